/*
 * Message carrying one settings or navigation action code from 100 to 107; a new instance's action
 * is 0, which matches none.
 */
package com.syvitia.im.core.eventbus.model;

public class SettingEvent {
    public static final int ACTION_SEARCH = 100;
    public static final int ACTION_PUBLISH = 101;
    public static final int ACTION_SETTING = 102;
    public static final int ACTION_HOME = 103;
    public static final int ACTION_SETTING_FORM_GUIDE = 104;
    public static final int ACTION_HOME_FIRST = 105;
    public static final int ACTION_VIP_BUY_DETAIL = 106;
    /**
     * Shares its name with TemplateEvent.ACTION_EDIT_VIDEO but holds 107 rather than 103, so the
     * code only makes sense within this class.
     */
    public static final int ACTION_EDIT_VIDEO = 107;
    public int action;
}

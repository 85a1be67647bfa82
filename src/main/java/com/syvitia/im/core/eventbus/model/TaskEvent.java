/*
 * Message for a task action, with button text, a onelink string and a task id.
 */
package com.syvitia.im.core.eventbus.model;

public class TaskEvent {
    public static final int ACTION_FOLLOW = 100;

    public int action;
    public String clickBtnText;
    public String onelink;
    public long taskId;

    public TaskEvent() {
    }
}

/*
 * Message with an action code and an activity type for notifications.
 */
package com.syvitia.im.core.eventbus.model;

public class NotificationEvent {
    /**
     * These two codes are static but not final, so any code can reassign them at runtime.
     */
    public static int EVENT_COUNT_MSG = 100;
    public static int EVENT_REQUEST_USER = 101;
    public int action;
    public int activityType;
}

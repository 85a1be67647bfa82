/*
 * Message carrying zone and verification strings plus a String action; compare action with equals
 * against the two constants.
 */
package com.syvitia.im.core.eventbus.model;

public class ZoneEvent {

    public static final String action_get_zone = "ACTION_GET_ZONE";
    public static final String action_get_verification = "ACTION_GET_VERIFICATION";

    public String zone;
    public String verification;
    public String action;
}

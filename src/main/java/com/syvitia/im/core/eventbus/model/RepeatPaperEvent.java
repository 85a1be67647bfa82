/*
 * Message carrying an action code; ACTION_REPEAT_PAPER is 111, matching WallPaperEvent's constant.
 */
package com.syvitia.im.core.eventbus.model;

public class RepeatPaperEvent {

    public static final int ACTION_REPEAT_PAPER = 111;

    public int action;
}

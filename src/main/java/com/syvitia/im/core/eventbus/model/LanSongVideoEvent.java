/*
 * Message for one video-editing step: action picks the step and the String fields carry that
 * step's payload, all null or 0 until set.
 */
package com.syvitia.im.core.eventbus.model;

public class LanSongVideoEvent {

    /**
     * ACTION_DESTROY == 106
     */
    public static final int ACTION_CANVAS = 100, ACTION_FILTER = 101, ACTION_STICKER = 102,
            ACTION_TEXT = 103, ACTION_EFFECT = 104, ACTION_COVER = 105, ACTION_DESTROY = 106;

    /**
     * Expected to hold one of the ACTION_ codes above, 100 to 106; the default 0 matches none.
     */
    public int action;
    public int position;

    public int drable;

    public int filterType;

    public String canvasType;

    public String langsonFilter;

    public String stickerType;

    public String textType;

    public String effectType;

    public String coverType;
}

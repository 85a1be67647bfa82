/*
 * Describes one emoji by type, resource id and name, with four type constants. Only getters exist,
 * so the fields are set directly.
 */
package com.syvitia.im.core.module.model;

public class EmojiChat {

    public final static int EMOJI_TYPE_SYS = 1;
    public final static int EMOJI_TYPE_STICKER = 2;
    public final static int EMOJI_TYPE_COLLECTION = 4;
    public final static int EMOJI_TYPE_DICE = 5;

    /**
     * Defaults to EMOJI_TYPE_SYS (1) until assigned.
     */
    public int EmojiType = EMOJI_TYPE_SYS;
    public int emojiResId;
    public String emojiName;

    public int getEmojiType() {
        return EmojiType;
    }

    public int getEmojiResId() {
        return emojiResId;
    }
}

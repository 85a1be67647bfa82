/*
 * Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkTimedText: one subtitle cue, built by
 * IjkMediaPlayer from android.media.TimedText.
 */
package tv.danmaku.ijk.media.player;

public final class IjkTimedText {
    private final String text;

    public IjkTimedText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

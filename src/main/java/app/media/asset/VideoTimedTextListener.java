/*
 * Shows the text of each timed text event from the player in the video view's subtitle display; a
 * null event leaves the display as it was.
 */
package app.media.asset;

import com.rendatia.android.livephoto.ui.widget.ijk.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

public class VideoTimedTextListener implements IMediaPlayer.OnTimedTextListener {
    public final IjkVideoView videoView;

    public VideoTimedTextListener(final IjkVideoView videoView) {
        super();
        this.videoView = videoView;
    }

    @Override
    public void onTimedText(IMediaPlayer mp, IjkTimedText text) {
        if (text != null) {
            IjkVideoView.getSubtitleDisplay(videoView).setText(text.getText());
        }
    }
}

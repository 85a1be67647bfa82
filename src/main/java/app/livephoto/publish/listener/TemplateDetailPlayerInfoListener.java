/*
 * Hides the static preview image once the player reports that video rendering has started, so the
 * placeholder stays until the first frame is drawn.
 */
package app.livephoto.publish.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.publish.TemplateDetailActivity;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class TemplateDetailPlayerInfoListener implements IMediaPlayer.OnInfoListener {

    private final TemplateDetailActivity activity;

    public TemplateDetailPlayerInfoListener(TemplateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int arg1, int arg2) {
        if (arg1 == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            TemplateDetailActivity.getImgPreview(activity).setVisibility(View.GONE);
        }
        // Returning false reports the info as not handled; other info codes are ignored.
        return false;
    }

}

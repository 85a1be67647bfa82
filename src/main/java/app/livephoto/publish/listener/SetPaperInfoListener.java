/*
 * Hides the play icon on the set-paper screen once the media player reports that rendering has
 * started. Other info codes are ignored.
 */
package app.livephoto.publish.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.publish.SetPaperActivity;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class SetPaperInfoListener implements IMediaPlayer.OnInfoListener {
    private final SetPaperActivity activity;

    public SetPaperInfoListener(SetPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        switch (what) {
            // video rendering started
            case 3: {
                SetPaperActivity.getPlayImage(activity).setVisibility(View.GONE);
                break;
            }
        }
        // false is returned for every info code, including the one handled above.
        return false;
    }
}

/*
 * Polls the activity's media player every 100 ms and keeps the rotate animation in step with
 * playback.
 */
package app.livephoto.publish.listener;

import android.view.animation.AnimationUtils;

import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;

public class PlaybackProgressRunnable implements Runnable {

    public final CreateVideoActivity activity;
    public int lastPosition;

    public PlaybackProgressRunnable(CreateVideoActivity activity) {
        this.activity = activity;
        lastPosition = 0;
    }

    @Override
    public void run() {
        int currentPosition = CreateVideoActivity.getMediaPlayer(activity).getCurrentPosition();
        // A position lower than the last one means playback went backwards, for example on a loop.
        // Backdating the start time by currentPosition makes the animation continue as if it had
        // run that long.
        if (currentPosition < lastPosition) {
            CreateVideoActivity.getRotateAnimation(activity).setStartTime(AnimationUtils.currentAnimationTimeMillis() - currentPosition);
        }
        lastPosition = currentPosition;
        // It reposts itself, so it keeps running until it is removed from this handler.
        CreateVideoActivity.getHandler(activity).postDelayed(this, 100);
    }
}

/*
 * Holds the lock-screen activity and finishes it when the animation this listener is attached to
 * ends.
 */
package app.main.core.base.ui.screenlock;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.rendatia.android.livephoto.ui.screenlock.ScreenLockActivity;

/**
 * Closes the lock screen once its clock has slid away.
 */
public class ScreenLockDismissListener extends AnimatorListenerAdapter {
    public final ScreenLockActivity activity;

    public ScreenLockDismissListener(ScreenLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A cancelled animation also ends here, because Android animators call onAnimationEnd
        // after a cancel.
        activity.finish();
    }
}

/*
 * After the opening slide of the guide loop ends, waits one second, then hides one image, starts
 * the slide-in animator and shows the image it moves. The wait is posted through triggerView, so
 * the animator callback returns at once.
 */
package app.setting.listener;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

public final class SamsungAutorunFirstAnimatorListener implements Animator.AnimatorListener {

    private final ImageView triggerView;
    private final ImageView hiddenView;
    private final ObjectAnimator nextAnimator;
    private final ImageView shownView;

    public SamsungAutorunFirstAnimatorListener(ImageView triggerView, ImageView hiddenView, ObjectAnimator nextAnimator,
            ImageView shownView) {
        this.triggerView = triggerView;
        this.hiddenView = hiddenView;
        this.nextAnimator = nextAnimator;
        this.shownView = shownView;
    }

    /**
     * The start, repeat and cancel callbacks are empty; the sequence advances from onAnimationEnd.
     */
    @Override
    public void onAnimationStart(Animator animator) {}
    @Override
    public void onAnimationRepeat(Animator animator) {}
    @Override
    public void onAnimationCancel(Animator animator) {}

    @Override
    public void onAnimationEnd(Animator animator) {
        ImageView triggerView = this.triggerView;
        ImageView hiddenView = this.hiddenView;
        ObjectAnimator nextAnimator = this.nextAnimator;
        ImageView shownView = this.shownView;
        // The hide, the start and the show happen in one posted action, so the incoming image is
        // made visible just as its slide begins.
        triggerView.postDelayed(() -> {
            hiddenView.setVisibility(View.INVISIBLE);
            nextAnimator.start();
            shownView.setVisibility(View.VISIBLE);
        }, 1000L);
    }
}

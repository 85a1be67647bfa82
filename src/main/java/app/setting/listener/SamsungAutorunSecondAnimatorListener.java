/*
 * Second stage of the guide loop: two seconds after the slide-in ends, it starts two animators
 * together and makes triggerView visible. In the runner that wires it, these are image four's
 * slide-in and image two's fade-out, so image four appears while image two fades.
 */
package app.setting.listener;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

public final class SamsungAutorunSecondAnimatorListener implements Animator.AnimatorListener {

    private final ImageView triggerView;
    private final ObjectAnimator firstAnimator;
    private final ObjectAnimator secondAnimator;

    public SamsungAutorunSecondAnimatorListener(ImageView triggerView, ObjectAnimator firstAnimator,
            ObjectAnimator secondAnimator) {
        this.triggerView = triggerView;
        this.firstAnimator = firstAnimator;
        this.secondAnimator = secondAnimator;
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
        ObjectAnimator firstAnimator = this.firstAnimator;
        ObjectAnimator secondAnimator = this.secondAnimator;
        // Both animators start in the same posted action, so they run side by side. The visibility
        // change follows them.
        triggerView.postDelayed(() -> {
            firstAnimator.start();
            secondAnimator.start();
            triggerView.setVisibility(View.VISIBLE);
        }, 2000L);
    }
}

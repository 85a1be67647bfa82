/*
 * Last stage of the guide loop. As soon as the slide-in ends, it hides hideView and starts
 * firstAnimator. Two seconds later it shows revealView, hides returnView and restarts the loop's
 * two opening animators. In the runner, thirdAnimator's end is wired to the first-stage listener,
 * so the whole sequence starts over each time this stage completes.
 */
package app.setting.listener;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

public final class SamsungAutorunThirdAnimatorListener implements Animator.AnimatorListener {

    private final ImageView hideView;
    private final ObjectAnimator firstAnimator;
    private final ImageView returnView;
    private final ImageView revealView;
    private final ObjectAnimator secondAnimator;
    private final ObjectAnimator thirdAnimator;

    public SamsungAutorunThirdAnimatorListener(ImageView hideView, ObjectAnimator firstAnimator, ImageView returnView,
            ImageView revealView, ObjectAnimator secondAnimator, ObjectAnimator thirdAnimator) {
        this.hideView = hideView;
        this.firstAnimator = firstAnimator;
        this.returnView = returnView;
        this.revealView = revealView;
        this.secondAnimator = secondAnimator;
        this.thirdAnimator = thirdAnimator;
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
        ImageView hideView = this.hideView;
        ObjectAnimator firstAnimator = this.firstAnimator;
        ImageView returnView = this.returnView;
        ImageView revealView = this.revealView;
        ObjectAnimator secondAnimator = this.secondAnimator;
        ObjectAnimator thirdAnimator = this.thirdAnimator;
        // Hidden before firstAnimator starts. In the runner, firstAnimator fades this same view
        // back to full opacity, so it is restored while out of sight and ready for the next cycle.
        hideView.setVisibility(View.INVISIBLE);
        firstAnimator.start();
        // The delay is posted on returnView, the view this action then hides. revealView is shown
        // before its slide restarts from 0, so the restart is visible.
        returnView.postDelayed(() -> {
            revealView.setVisibility(View.VISIBLE);
            returnView.setVisibility(View.INVISIBLE);
            secondAnimator.start();
            thirdAnimator.start();
        }, 2000L);
    }

}

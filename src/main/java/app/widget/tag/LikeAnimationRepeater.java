/*
 * Restarts the stored animator set each time an animation this listener watches comes to an end;
 * the LikeLayout passed to the constructor is not kept.
 */
package app.widget.tag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import com.rendatia.android.livephoto.ui.widget.flowlayout.LikeLayout;

public class LikeAnimationRepeater extends AnimatorListenerAdapter {
    public final AnimatorSet animatorSet;

    public LikeAnimationRepeater(final LikeLayout likeLayout, AnimatorSet animatorSet) {
        super();
        this.animatorSet = animatorSet;
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        super.onAnimationEnd(animation);
        animatorSet.start();
    }
}

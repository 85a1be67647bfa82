/*
 * Removes one image view from its like layout once an animation that this listener watches has
 * ended, so each animated view is taken out of the layout after playing.
 */
package app.widget.tag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.rendatia.android.livephoto.ui.widget.flowlayout.LikeLayout;

public class LikeRemoveListener extends AnimatorListenerAdapter {
    public final LikeLayout likeLayout;
    public final ImageView imageView;

    public LikeRemoveListener(final LikeLayout likeLayout, ImageView imageView) {
        super();
        this.likeLayout = likeLayout;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        super.onAnimationEnd(animation);
        likeLayout.removeView(imageView);
    }
}

/*
 * Builds and starts a looping guide animation over four images inside a horizontal scroll view.
 * run creates six animators, starts two at once, and wires three listeners so that the end of each
 * stage starts the next. The last stage restarts the first two animators, so the cycle repeats.
 * Widths are read when run executes, so it must run after layout, or the distances come out as
 * zero.
 */
package app.setting.listener;

import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.rendatia.android.livephoto.ui.setting.SamsungAutorunGuideActivity;

public final class SamsungAutorunAnimationRunner implements Runnable {

    private final SamsungAutorunGuideActivity activity;
    private final ImageView firstImage;
    private final ImageView secondImage;
    private final ImageView thirdImage;
    private final ImageView fourthImage;
    private final HorizontalScrollView scrollView;

    public SamsungAutorunAnimationRunner(SamsungAutorunGuideActivity activity, ImageView firstImage, ImageView secondImage,
            ImageView thirdImage, ImageView fourthImage, HorizontalScrollView scrollView) {
        this.activity = activity;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        ImageView firstImage = this.firstImage;
        ImageView secondImage = this.secondImage;
        ImageView thirdImage = this.thirdImage;
        ImageView fourthImage = this.fourthImage;
        HorizontalScrollView scrollView = this.scrollView;
        SamsungAutorunGuideActivity samsungAutorunGuideActivity = this.activity;

        // Image one slides left by half the scroll view's width over one second, slowing as it
        // goes.
        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(firstImage, "translationX", 0.0f,
                (float) (-scrollView.getWidth()) * 0.5f);
        firstAnimator.setInterpolator(new DecelerateInterpolator());
        firstAnimator.setDuration(1000L);
        firstAnimator.start();
        // Despite its name, this animates thirdImage a full width to the left over 1.5 s, and its
        // end starts the chain.
        ObjectAnimator fourthAnimator = ObjectAnimator.ofFloat(thirdImage, "translationX",
                0.0f, (float) (-scrollView.getWidth()));
        fourthAnimator.setDuration(1500L);
        fourthAnimator.start();
        // Image two enters from one image-width to the right; image four below uses image two's
        // width for the same offset.
        ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(secondImage, "translationX",
                (float) secondImage.getWidth(), 0.0f);
        secondAnimator.setDuration(500L);
        ObjectAnimator thirdAnimator = ObjectAnimator.ofFloat(fourthImage, "translationX",
                (float) secondImage.getWidth(), 0.0f);
        thirdAnimator.setDuration(500L);
        // Fades image two out; the next animator fades the same image back in.
        ObjectAnimator leAnimator = ObjectAnimator.ofFloat(secondImage, "alpha", 1.0f, 0.0f);
        leAnimator.setDuration(300L);
        ObjectAnimator enAnimator = ObjectAnimator.ofFloat(secondImage, "alpha", 0.0f, 1.0f);

        // One cycle: the first slides end by 1.5 s. A second later image one hides and image two
        // slides in, ending at 3 s. Two seconds after that, image four slides in while image two
        // fades out, ending at 5.5 s. Image two then hides and fades back in, and two seconds
        // later, at 7.5 s, image one returns and the opening slides restart.
        fourthAnimator.addListener(new SamsungAutorunFirstAnimatorListener(fourthImage,
                firstImage, secondAnimator, secondImage));
        secondAnimator.addListener(new SamsungAutorunSecondAnimatorListener(fourthImage,
                thirdAnimator, leAnimator));
        thirdAnimator.addListener(new SamsungAutorunThirdAnimatorListener(secondImage,
                enAnimator, fourthImage, firstImage, firstAnimator,
                fourthAnimator));
    }
}

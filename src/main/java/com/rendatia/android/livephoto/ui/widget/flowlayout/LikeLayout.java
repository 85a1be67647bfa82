/*
 * Frame layout that spots a double tap on ACTION_DOWN and plays a like animation at the tap point.
 * onTouchEvent compares each press time with the previous one in lastTapTime. On a double tap it
 * adds a randomly rotated ImageView of the icon and starts a short scale set. It hands a second
 * set to a LikeAnimationRepeater and attaches a LikeRemoveListener with the added view to that
 * second set.
 */
package com.rendatia.android.livephoto.ui.widget.flowlayout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rendatia.android.livephoto.R;

import app.widget.tag.LikeAnimationRepeater;
import app.widget.tag.LikeRemoveListener;

import java.util.Random;

public class LikeLayout extends FrameLayout {
    public long lastTapTime;
    public Drawable icon;
    /**
     * Double-tap window in milliseconds; two presses less than this apart count as a double tap.
     */
    public long doubleTapInterval = 500;

    public LikeLayout(Context context) {
        super(context);
        // Each constructor loads the icon so it is set before any touch arrives.
        icon = getResources().getDrawable(R.drawable.ic_comment_icon_like_1);
    }

    public LikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = getResources().getDrawable(R.drawable.ic_comment_icon_like_1);
    }

    public LikeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        icon = getResources().getDrawable(R.drawable.ic_comment_icon_like_1);
    }

    /**
     * 获取随机旋转
     */
    private float getRandomRotate() {
        // nextInt(20) yields 0..19, so the angle falls in -10..9 degrees.
        return (float) new Random().nextInt(20) - 10;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Float tapX = event.getX();
            Float tapY = event.getY();

            long thisTapTime = System.currentTimeMillis();
            // lastTapTime starts at 0, so the first press never qualifies. Presses at 1000 and
            // 1300 ms differ by 300 < 500, which is a double tap. Because the time is updated on
            // every press, a third press within 500 ms of the second also triggers.
            boolean doubleTap = thisTapTime - lastTapTime < doubleTapInterval;
            lastTapTime = thisTapTime;
            if (doubleTap) {
                FrameLayout.LayoutParams ivParams = new FrameLayout.LayoutParams(icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                // Centres the icon horizontally on the tap and puts its bottom edge at the tap.
                // For a 60×60 icon tapped at (200, 300), leftMargin is 170 and topMargin is 240.
                ivParams.leftMargin = (int) (tapX - icon.getIntrinsicWidth() / 2);
                ivParams.topMargin = (int) (tapY - icon.getIntrinsicHeight());
                ImageView animateImage = new ImageView(getContext());
                // MATRIX scale type is required for the image matrix rotation below to take
                // effect. postRotate without a pivot turns the image about its top-left corner.
                animateImage.setScaleType(ImageView.ScaleType.MATRIX);
                Matrix matrix10 = new Matrix();
                matrix10.postRotate(getRandomRotate());
                animateImage.setImageMatrix(matrix10);
                animateImage.setImageDrawable(icon);
                animateImage.setLayoutParams(ivParams);
                addView(animateImage);

                // 先缩放弹出，结束后再放大、淡出并上移
                ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(animateImage, "scaleX", 1.2f, 1f);
                ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(animateImage, "scaleY", 1.2f, 1f);
                AnimatorSet animatorSet0 = new AnimatorSet();
                animatorSet0.playTogether(scaleXAnim, scaleYAnim);
                animatorSet0.setDuration(100);

                ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(animateImage, "alpha", 1f, 0.1f);
                ObjectAnimator bottomScaleXAnim = ObjectAnimator.ofFloat(animateImage, "scaleX", 1f, 2f);
                ObjectAnimator bottomScaleYAnim = ObjectAnimator.ofFloat(animateImage, "scaleY", 1f, 2f);
                ObjectAnimator translationAnim = ObjectAnimator.ofFloat(animateImage, "translationY", 0f, -150f);
                AnimatorSet animatorSet1 = new AnimatorSet();
                animatorSet1.playTogether(alphaAnim, bottomScaleXAnim, bottomScaleYAnim, translationAnim);
                animatorSet1.setDuration(500);
                // animatorSet1 is never started here. It reaches the LikeAnimationRepeater
                // attached to the first set.
                animatorSet0.start();
                animatorSet0.addListener(new LikeAnimationRepeater(this, animatorSet1));
                animatorSet1.addListener(new LikeRemoveListener(this, animateImage));
            }
        }
        // Detection runs on every ACTION_DOWN whatever the superclass returns.
        return super.onTouchEvent(event);
    }
}

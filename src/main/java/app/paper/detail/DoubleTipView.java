/*
 * Builds a full-screen tip overlay with two looping guide animations, a pulsing circle and a hand
 * sliding upward, which closes when tapped. The constructor inflates the layout and starts both
 * animations at once. show wraps the view in a dialog. DoubleTipDismissListener uses the static
 * getters to stop the animations and dismiss that dialog.
 */
package app.paper.detail;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rendatia.android.livephoto.R;

import app.common.CommonUtil;

public class DoubleTipView extends RelativeLayout {

    public ImageView circleImage;
    public ImageView handImage;
    public Dialog dialog;

    public DoubleTipView(Context context) {
        super(context);

        inflate(getContext(), R.layout.dialog_detail_double_tip, this);
        circleImage = (ImageView) findViewById(R.id.img_detail_double_circle);
        handImage = (ImageView) findViewById(R.id.img_detail_double_hand);
        // 引导动画
        circleImage.setVisibility(View.VISIBLE);
        // Grows the circle from half to full size around its own centre, while the alpha animation
        // fades it in.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation_ = new AlphaAnimation(0f, 1f);
        AnimationSet set_ = new AnimationSet(true);
        // Fill-after keeps each image at its end state. The infinite repeat count is set only on
        // the scale and translate animations.
        set_.setFillAfter(true);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setDuration(600);
        set_.setDuration(600);
        set_.addAnimation(scaleAnimation);
        set_.addAnimation(alphaAnimation_);
        circleImage.setAnimation(set_);
        circleImage.startAnimation(set_);
        handImage.setVisibility(View.VISIBLE);
        // Y moves from one to 0.2 of the hand's own height below its place, so a 100 px tall hand
        // slides up from 100 px to 20 px.
        TranslateAnimation scaleAnimation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.2f);
        AlphaAnimation alphaAnimation1_1 = new AlphaAnimation(0f, 1f);
        AnimationSet set_2 = new AnimationSet(true);
        set_2.setFillAfter(true);
        scaleAnimation1.setRepeatCount(Animation.INFINITE);
        scaleAnimation1.setDuration(600);
        set_2.setDuration(600);
        set_2.addAnimation(scaleAnimation1);
        set_2.addAnimation(alphaAnimation1_1);
        handImage.setAnimation(set_2);
        handImage.startAnimation(set_2);
        findViewById(R.id.lay_detail_double_tip).setOnClickListener(new DoubleTipDismissListener(this));
    }

    public static ImageView getCircleImage(DoubleTipView doubleTip) {
        return doubleTip.circleImage;
    }

    public static ImageView getHandImage(DoubleTipView doubleTip) {
        return doubleTip.handImage;
    }

    public static Dialog getDialog(DoubleTipView doubleTip) {
        return doubleTip.dialog;
    }

    /**
     * The dialog is created on the first call and reused after that; until then getDialog returns
     * null.
     */
    public void show() {
        if (dialog == null) {
            dialog = CommonUtil.createFullScreenDialog(getContext(), this, true);
        }
        dialog.show();
    }
}

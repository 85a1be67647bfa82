/*
 * Loading indicator built from inflated children: onFinishInflate finds the image and two text
 * views, loads the rotate animation with a linear interpolator for constant speed, and starts
 * hidden. show makes it visible and spins the image, and hide stops the spin. setPromptTxt also
 * shows the view when it is not on screen. Child fields are null until inflation finishes, so
 * these methods need an inflated layout.
 */
package com.rendatia.android.livephoto.ui.photo.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendatia.android.livephoto.R;


/**
 * 旋转loading图
 */
public class LoadingRotateView extends LinearLayout {

    public ImageView loadingImage;
    public TextView rotateTextView;
    public Animation loadingAnimation;
    public TextView promptTextView;
    public Context context;

    public LoadingRotateView(Context context) {
        super(context);
        this.context = context;
    }

    public LoadingRotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public LoadingRotateView(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void hide() {
        setVisibility(View.GONE);
        // Clearing the animation stops the rotation, so it does not keep running while hidden.
        loadingImage.clearAnimation();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        loadingImage = (ImageView) findViewById(R.id.loadingview_loading_img);
        rotateTextView = (TextView) findViewById(R.id.loadingview_rotate_txt);
        promptTextView = (TextView) findViewById(R.id.loadingview_prompt_txt);
        loadingAnimation = AnimationUtils.loadAnimation(context,
                R.anim.anim_rotate);
        LinearInterpolator lirInterpolator = new LinearInterpolator();
        loadingAnimation.setInterpolator(lirInterpolator);
        setVisibility(View.GONE);
    }

    public void setPromptTxt(String msg) {
        promptTextView.setText(msg);
        // isShown is false when any ancestor is hidden as well, so this may call show again and
        // restart the spin.
        if (!isShown())
            show();
    }

    public void setRotateTxt(String txt) {
        rotateTextView.setText(txt);
    }

    public void show() {
        setVisibility(View.VISIBLE);
        if (null != loadingAnimation) {
            loadingImage.startAnimation(loadingAnimation);
        }
    }
}

/*
 * Stacks a spinner above a centered line of text, both created in code; show and hide switch the
 * whole view between VISIBLE and GONE.
 */
package com.syvitia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Busy indicator: a spinning progress bar with a line of text under it.
 */
public class LoadingView extends LinearLayout {
    public final ProgressBar progressBar;
    public final TextView textView;

    public LoadingView(Context context) {
        // Passes null attrs, so XML attributes apply only when the view is inflated.
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.tip_text_A_color));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Takes a string resource id; the text stays empty until this is called.
     */
    public void setText(int resId) {
        textView.setText(resId);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}

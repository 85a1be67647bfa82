/*
 * Image button whose alpha drops to half while it is pressed.
 */
package com.syvitia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Image button that dims while it is pressed.
 */
public class PressedImageButton extends ImageButton {

    public PressedImageButton(Context context) {
        super(context);
    }

    public PressedImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressedImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Alpha follows every pressed-state change, so releasing or cancelling a touch restores
        // full opacity.
        setAlpha(pressed ? 0.5f : 1.0f);
    }
}

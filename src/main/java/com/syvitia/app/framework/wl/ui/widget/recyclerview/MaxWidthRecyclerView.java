/*
 * A WrapRecyclerView whose measured width is capped at the screen width minus 250 pixels, while
 * height measurement passes through unchanged.
 */
package com.syvitia.app.framework.wl.ui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import app.log.DisplayUtils;

public class MaxWidthRecyclerView extends WrapRecyclerView {

    public MaxWidthRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public MaxWidthRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthSpec1, int heightSpec1) {
        // limit the width to the screen width minus 250px, ignoring the given width spec
        int widthSize = DisplayUtils.getScreenWidth() - 250;
        // AT_MOST lets content be narrower than the cap. A 1080-pixel screen gives an 830-pixel
        // limit, and the parent's width spec is discarded entirely.
        int widthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec1);
    }
}

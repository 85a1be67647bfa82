/*
 * A VideoView that takes its measured size straight from the parent's measure specs.
 */
package com.rendatia.android.livephoto.ui.main;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 按父布局给定的尺寸测量，不保持视频宽高比
 */
public class MyVideoView extends android.widget.VideoView {
    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED, so
        // an exact 1080x600 spec measures 1080x600 whatever the clip's shape.
        int moreWidth = getDefaultSize(0, widthMeasureSpec);
        int moreHeight = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(moreWidth, moreHeight);
    }
}

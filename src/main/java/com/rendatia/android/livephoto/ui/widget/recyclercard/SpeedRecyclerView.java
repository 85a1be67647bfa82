/*
 * RecyclerView that limits fling speed. Each axis velocity is clamped to the range from -8000 to
 * 8000 before the normal fling runs, so hard swipes scroll no faster than that cap and slower ones
 * are left unchanged.
 */
package com.rendatia.android.livephoto.ui.widget.recyclercard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedRecyclerView extends RecyclerView {
    public SpeedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // This constructor passes defStyleAttr 0 explicitly instead of using the default style
        // that RecyclerView's own two-argument constructor would apply.
        super(context, attrs, 0);
    }

    public SpeedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {

        //设置允许的最大速度
        int MAX_VEL_X = 8000;
        // Example: 12000 becomes 8000 and -9500 becomes -8000; a velocity of 0 takes the else
        // branch and stays 0.
        if (velocityX > 0) {
            velocityX = Math.min(velocityX, MAX_VEL_X);
        } else {
            velocityX = Math.max(velocityX, -MAX_VEL_X);
        }

        int MAX_VEL_Y = 8000;
        if (velocityY > 0) {
            velocityY = Math.min(velocityY, MAX_VEL_Y);
        } else {
            velocityY = Math.max(velocityY, -MAX_VEL_Y);
        }

        return super.fling(velocityX, velocityY);
    }
}

/*
 * Translate animation that can hold its position: while paused is true, each frame pushes the
 * start time forward so that the elapsed time stays where it was when the pause began.
 */
package app.widget.listener;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

/**
 * 功能描述：暂停动画
 */

public class PausableTranslateAnimation extends TranslateAnimation {
    public PausableTranslateAnimation(int fromXType, float fromXValue, int toXType, float toXValue,
                                      int fromYType, float fromYValue, int toYType, float toYValue) {
        super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
    }


    public long pauseOffset = 0;
    public boolean paused    = false;

    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation) {

        // The first paused frame records the elapsed time: starting at 1000 and pausing at 1600
        // stores 600, so each later frame restarts at currentTime minus 600 and stays at the 600
        // ms point.
        if (paused && pauseOffset == 0) {
            pauseOffset = currentTime -getStartTime();
        }

        if (paused) {
            setStartTime(currentTime - pauseOffset);
        }
        return super.getTransformation(currentTime, outTransformation);
    }

}

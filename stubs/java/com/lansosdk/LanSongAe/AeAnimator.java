/*
 * Stand-in for the LanSo video SDK's com.lansosdk.LanSongAe.AeAnimator (not served by a registry):
 * the animator of an AeDrawable: from 0 to 1 over the composition's duration.
 */
package com.lansosdk.LanSongAe;

import android.animation.ValueAnimator;


public class AeAnimator extends ValueAnimator {
    public AeAnimator() {
        setFloatValues(0f, 1f);
    }

    public float getCurrentValue() {
        Object value = getAnimatedValue();
        return value instanceof Float ? (Float) value : 0f;
    }
}

/*
 * On every animation tick, reads the current value from the drawable's own animator rather than
 * the passed ValueAnimator, and sets it as the composition layer's progress when that layer
 * exists.
 */
package ae.calvolor;

import android.animation.ValueAnimator;

import com.lansosdk.LanSongAe.AeDrawable;

public final  class TimeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public AeDrawable composition ;

    public TimeUpdateListener(AeDrawable comp){
        composition = comp;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {

       if(AeDrawable.getCompositionLayer(composition)!=null){
         AeDrawable.getCompositionLayer(composition).setProgress(AeDrawable.getAnimator(composition).getCurrentValue());
       }
    }
}

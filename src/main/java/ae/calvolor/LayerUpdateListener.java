/*
 * Animator callback that copies the AeDrawable's own animator value into its composition layer's
 * progress on each tick, and does nothing while that layer is null.
 */
package ae.calvolor;

import android.animation.ValueAnimator;

import com.lansosdk.LanSongAe.AeDrawable;

public final class LayerUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public AeDrawable composition ;

    public LayerUpdateListener(AeDrawable comp){
        composition = comp;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {

       if(AeDrawable.getCompositionLayer(composition)!=null){
         AeDrawable.getCompositionLayer(composition).setProgress(AeDrawable.getAnimator(composition).getCurrentValue());
       }
    }
}

/*
 * Animates a drawable's level from 0 to 10000 as the interpolated time runs from 0 to 1; halfway,
 * for example, sets level 5000.
 */
package app.ui.tracker;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class LevelAnimation extends Animation {
    public final Drawable drawable;

    public LevelAnimation(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        drawable.setLevel(Math.round(10000 * interpolatedTime));
    }
}

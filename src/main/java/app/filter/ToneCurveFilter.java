package app.filter;

import android.graphics.PointF;

/**
 * The "Tone curve" filter of the video editor: the filter seek bar moves the middle point of the
 * curve of all three channels from 0 to 1 (0.5 keeps the picture).
 */
public class ToneCurveFilter extends CurveHolder {

    @Override
    public boolean canAdjust() {
        return true;
    }

    @Override
    public void adjust(int percent) {
        float middle = Math.max(0, Math.min(100, percent)) / 100f;
        setRgbCompositeControlPoints(new PointF[]{new PointF(0f, 0f), new PointF(0.5f, middle), new PointF(1f, 1f)});
    }
}

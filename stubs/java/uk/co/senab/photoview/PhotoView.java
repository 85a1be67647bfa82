// Stand-in for the PhotoView fork the app was built with, in place of the served 1.2.4 class (the pom
// leaves that one out): a zoomable, draggable ImageView with the fork's extra members: setOverScroll
// (drag past the edges), adsorbEdge (snap the edges back inside the view after a drag) and
// setInnerTouchListener (sees each touch before the zoom and drag handling).
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The drawn matrix is baseMatrix (fit to the view) followed by suppMatrix (the user's pinch and
 * drag). Unlike PhotoView, there is no double-tap zoom and no fling, so a released drag stops at
 * once.
 */
public class PhotoView extends ImageView {

    public final Matrix baseMatrix = new Matrix();
    public final Matrix suppMatrix = new Matrix();
    public final Matrix drawMatrix = new Matrix();
    public ScaleType fitType = ScaleType.FIT_CENTER;
    public float minScale = 1f;
    public float maxScale = 3f;
    public boolean overScroll;
    public boolean adsorbEdge = true;
    public OnTouchListener innerTouchListener;
    public ScaleGestureDetector scaleDetector;
    public float lastX, lastY;

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                if (scale * factor < minScale) {
                    factor = minScale / scale;
                } else if (scale * factor > maxScale) {
                    factor = maxScale / scale;
                }
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    public void setMinimumScale(float minimumScale) {
        minScale = minimumScale;
    }

    public void setMaximumScale(float maximumScale) {
        maxScale = maximumScale;
    }

    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void setOverScroll(boolean overScroll) {
        this.overScroll = overScroll;
    }

    public void adsorbEdge(boolean adsorb) {
        adsorbEdge = adsorb;
    }

    public void setInnerTouchListener(OnTouchListener listener) {
        innerTouchListener = listener;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // ImageView's constructor applies a layout's scaleType before this class's fields exist.
        if (baseMatrix == null) {
            super.setScaleType(ScaleType.MATRIX);
            return;
        }
        // A MATRIX request is silently ignored here, whereas PhotoView rejects it with an
        // IllegalArgumentException.
        if (scaleType != ScaleType.MATRIX) {
            fitType = scaleType;
            updateBaseMatrix();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor sets a layout's src before this class's fields exist.
        if (suppMatrix != null) {
            suppMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    /** Fits the drawable into the view the way fitType says (centre-inside for every type but CENTER_CROP). */
    public void updateBaseMatrix() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float sx = getWidth() / (float) d.getIntrinsicWidth();
            float sy = getHeight() / (float) d.getIntrinsicHeight();
            // FIT_XY, FIT_START, FIT_END and CENTER all get this centred fit too, and
            // CENTER_INSIDE also enlarges a small image. PhotoView instead stretches, aligns or
            // keeps the intrinsic size for these types.
            float s = fitType == ScaleType.CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
            baseMatrix.postScale(s, s);
            baseMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * s) / 2f, (getHeight() - d.getIntrinsicHeight() * s) / 2f);
        }
        applyMatrix();
    }

    public RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    public void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    /** Moves the image back so that it covers the view where it can, or is centred where it is smaller. */
    public void keepInside() {
        RectF r = getDisplayRect();
        if (r == null) {
            return;
        }
        float dx = r.width() <= getWidth() ? (getWidth() - r.width()) / 2f - r.left
                : r.left > 0 ? -r.left : r.right < getWidth() ? getWidth() - r.right : 0;
        float dy = r.height() <= getHeight() ? (getHeight() - r.height()) / 2f - r.top
                : r.top > 0 ? -r.top : r.bottom < getHeight() ? getHeight() - r.bottom : 0;
        suppMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (innerTouchListener != null && innerTouchListener.onTouch(this, event)) {
            return true;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    suppMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                    if (!overScroll) {
                        keepInside();
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (adsorbEdge) {
                    keepInside();
                }
                break;
        }
        return true;
    }
}

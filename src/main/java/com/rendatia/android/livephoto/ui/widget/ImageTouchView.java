/*
 * Image view that centers its bitmap by translating a Matrix, holds drawing state (paths, paints,
 * and a copy of the bitmap on its own canvas) and hands touch handling to an ImageTouchListener
 * that is given this view. The two-argument constructor runs setupView, which reads the display
 * metrics and the drawable's bitmap, centers the bitmap, builds the cover bitmap and paints,
 * applies the matrix and attaches the listener, in that order. Fields are public, and the static
 * accessors expose the paths, the paints and the two-finger geometry, which the instance helpers
 * compute from pointers 0 and 1. onDraw reads mode and strokes drawPath with paint when mode is 2.
 */
package com.rendatia.android.livephoto.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.widget.listener.DrawConstants;
import app.widget.listener.ImageTouchListener;

/**
 * Image view whose touches are handled by an ImageTouchListener and which
 * draws the current path while in drawing mode.
 */
public class ImageTouchView extends ImageView {

    /**
     * Image matrix installed by setupView; centerImage adds its translation to it with
     * postTranslate.
     */
    public Matrix matrix = new Matrix();
    public Matrix auxMatrix = new Matrix();

    /**
     * This class acts only on the value 2: onDraw then strokes drawPath over the image.
     */
    public int mode = 0;
    public PointF prev = new PointF();
    public PointF midPoint = new PointF();
    public float scale = 1f;
    public float rotation = 0f;
    public float startScale = 1f;
    public float savedScale = 1f;
    
    /**
     * Set first in setupView; centerImage reads the screen size from it.
     */
    public DisplayMetrics displayMetrics;
    
    /**
     * The bitmap's copy, drawn into coverCanvas by setCoverBitmap; it stays null when the view had
     * no drawable.
     */
    public Bitmap coverBitmap = null;
    public Canvas coverCanvas = null;
    
    public Bitmap bitmap = null;
    
    public Paint paint;
    public Path path;
    public Path drawPath;
    public Paint strokePaint = null;

    /**
     * This constructor skips setupView, so the listener, paints, paths and display metrics stay
     * unset until setupView is called.
     */
    public ImageTouchView(Context context) {
        super(context);
    }

    /**
     * ImageView's constructor has already applied any drawable given in attrs, so setupView can
     * read it here.
     */
    public ImageTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }
    
    public void setActivity(Activity activity){
    }
    
    private void setCoverBitmap(Bitmap bitmap) {
        // The paints and paths are created even without a bitmap, so after setupView the static
        // accessors return non-null objects.
        paint = new Paint();
        coverCanvas = new Canvas();
        
        if (bitmap != null) {
            // The copy has the source's width and height and an ARGB_8888 alpha channel, and the
            // source is drawn into it at 0,0.
            coverBitmap =
                    Bitmap.createBitmap(
                            (int) bitmap.getWidth(), (int) bitmap.getHeight(),
                            Bitmap.Config.ARGB_8888);
            coverCanvas.setBitmap(coverBitmap);
            coverCanvas.drawBitmap(bitmap, 0, 0, null);
        }
        path = new Path();
        drawPath = new Path();
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // SRC_ATOP keeps the stroke only where the destination already has pixels, so a stroke
        // over transparent areas leaves no mark.
        strokePaint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.SRC_ATOP));
        // Blur radius of 5 pixels, with the blur style taken from DrawConstants.blurStyle.
        BlurMaskFilter bmf = new BlurMaskFilter(5,DrawConstants.blurStyle);
        strokePaint.setMaskFilter(bmf);
    }
    
    /** Centers the image, prepares the cover bitmap and attaches the touch listener. */
    public void setupView() {
        displayMetrics = this.getContext().getResources().getDisplayMetrics();
        
        // The cast requires a BitmapDrawable; with no drawable, bitmap stays null, centering is
        // skipped and setCoverBitmap leaves coverBitmap null.
        BitmapDrawable drawable = (BitmapDrawable) getDrawable();
        if (drawable != null) {
            bitmap = drawable.getBitmap();
            centerImage(true, true);
        }
       
        setCoverBitmap(bitmap);
        
        // ImageView uses this matrix only under the MATRIX scale type.
        this.setImageMatrix(matrix);
        this.setOnTouchListener(new ImageTouchListener(ImageTouchView.this));
    }

    /** Get position delta on x axis */
    public final float computeDeltaX(MotionEvent event) {
        // Pointer 0 minus pointer 1, so the event needs at least two pointers; with fingers at
        // (100,200) and (40,120), deltaX is 60.
        return event.getX(0) - event.getX(1);
    }

    /** Get position delta on the y axis */
    public final float computeDeltaY(MotionEvent event) {
        // The same fingers give deltaY = 200 - 120 = 80.
        return event.getY(0) - event.getY(1);
    }

    /** Calculate distance between two fingers */
    public final float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // The same fingers give sqrt(60 * 60 + 80 * 80) = 100.
        return (float) Math.sqrt(x * x + y * y);
    }

    /* Calculate the mid point of the first two fingers */
    public final void setMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        // The same fingers give the midpoint (70,160), which is written into the caller's point.
        point.set(x / 2, y / 2);
    }

    /** Calculate the angle of the line between the first two fingers.
     * 
     * @param event
     * @return Degrees */
    public final float computeAngle(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        // atan2 gives -180 to 180 degrees in screen coordinates, where y grows downward; the
        // example fingers give about 53.13.
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }
    
    /*
     * This method translates the image according to the parameters. If horizontal
     * is true, the image is aligned horizontally to the screen. If vertical is true,
     * the image is aligned vertically.
     */
    public void centerImage(boolean horizontal, boolean vertical) {

        // The rectangle is the bitmap's own size placed at the origin, not mapped through matrix,
        // so its top and left are 0 and only the size decides the shift; bitmap must be non-null.
        RectF rectf =
                new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        
        float height = rectf.height();
        float width = rectf.width();

        float deltaX = 0f;
        float deltaY = 0f;

        if (vertical) {
            int screenHeight = displayMetrics.heightPixels;
            if (height < screenHeight) {
                // Example: a bitmap 600 pixels tall on a screen 1920 pixels tall gives deltaY =
                // (1920 - 600) / 2 - 0 = 660.
                deltaY =
                        (screenHeight - height) / 2 - rectf.top;
            } else if (rectf.top > 0) {
                deltaY = -rectf.top;
            } else if (rectf.bottom < screenHeight) {
                deltaY = getHeight() - rectf.bottom;
            }
        }

        if (horizontal) {
            int screenWidth = displayMetrics.widthPixels;
            // Example: a bitmap 1200 pixels wide on a screen 1080 pixels wide is not narrower, has
            // left 0 and right 1200, so deltaX stays 0.
            if (width < screenWidth) {
                deltaX =
                        (screenWidth - width) / 2 - rectf.left;
            } else if (rectf.left > 0) {
                deltaX = -rectf.left;
            } else if (rectf.right < screenWidth) {
                deltaX = screenWidth - rectf.right;
            }
        }
        // postTranslate adds to the existing translation, so each call shifts the image again
        // instead of resetting it.
        matrix.postTranslate(deltaX, deltaY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // mode 2 draws the current path
        if (mode == 2) {
            // Drawn in view coordinates on top of the image, using paint rather than strokePaint.
            canvas.drawPath(drawPath, paint);
        }
    }
    
    public static Path getPath(ImageTouchView imgView){
    	return imgView.path;
    }
    
    public static Path getDrawPath(ImageTouchView imgView){
    	return imgView.drawPath;
    }
    
    public static Paint getStrokePaint(ImageTouchView imgView){
        return imgView.strokePaint;
    }

    public static Paint getPaint(ImageTouchView imgView){
        return imgView.paint;
    }
    
    /**
     * Replaces the paint that onDraw uses and returns the same object.
     */
    public static Paint setPaint(ImageTouchView imgView, Paint paint){
        imgView.paint = paint;
        return paint;
    }
    
    /**
     * Static forms of the two-finger helpers; the event needs at least two pointers here as well.
     */
    public static float getDeltaX(ImageTouchView imgView, MotionEvent event){
    	return imgView.computeDeltaX(event);
    }
    
    public static float getDeltaY(ImageTouchView imgView, MotionEvent event){
    	return imgView.computeDeltaY(event);
    }
    
    public static float getSpacing(ImageTouchView imgView, MotionEvent event){
    	return imgView.spacing(event);
    }
    
    public static float getAngle(ImageTouchView imgView, MotionEvent event){
    	return imgView.computeAngle(event);
    }
    
    public static void updateMidPoint(ImageTouchView imgView, PointF point, MotionEvent event){
    	imgView.setMidPoint(point, event);
    }
    
    
}

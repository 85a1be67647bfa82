/*
 * Handles touches on an ImageTouchView and keeps all gesture state on the view itself. With
 * DrawFlags.moveMode false, one finger pans the view matrix and two fingers scale it, and
 * optionally rotate it, relative to the matrix saved at gesture start. With moveMode true, moves
 * extend a pen path or erase along a line on the cover bitmap. Each event ends by applying the
 * matrix and redrawing.
 */
package app.widget.listener;

import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import com.rendatia.android.livephoto.ui.widget.ImageTouchView;

public class ImageTouchListener implements View.OnTouchListener {

    public final ImageTouchView touchView;

    public ImageTouchListener(ImageTouchView imageTouchView) {
        this.touchView = imageTouchView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A fresh inverted copy is made on each event, so it matches the matrix before this event
        // changes it; it maps screen points to bitmap points, which is how strokes line up under
        // zoom and pan.
        Matrix currentInvertedMatrix = new Matrix();
        currentInvertedMatrix.set(touchView.matrix);
        currentInvertedMatrix.invert(currentInvertedMatrix);
        // ACTION_MASK drops the pointer index bits, so POINTER_DOWN and POINTER_UP match whichever
        // finger changes.
        int action = event.getAction();
        // mode: 0 无操作, 1 拖动, 2 缩放或绘制
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // auxMatrix saves the matrix and prev saves the touch point; each MOVE rebuilds
                // from both, so a drag applies one total offset rather than summing per-event
                // deltas.
                touchView.auxMatrix.set(touchView.matrix);
                touchView.prev.set(event.getX(), event.getY());

                float prevPointArray[] = new float[2];
                prevPointArray[0] = touchView.prev.x;
                prevPointArray[1] = touchView.prev.y;

                currentInvertedMatrix.mapPoints(prevPointArray);
                // Both paths start here: the first in bitmap coordinates and the second in screen
                // coordinates.
                ImageTouchView.getPath(touchView).moveTo(prevPointArray[0], prevPointArray[1]);
                ImageTouchView.getDrawPath(touchView).moveTo(event.getX(), event.getY());
                touchView.mode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // scale keeps the starting finger spacing and rotation the starting angle;
                // startScale and savedScale keep getDeltaX and getDeltaY, which are later compared
                // to pick the scale axis.
                touchView.scale = ImageTouchView.getSpacing(touchView,event);
                touchView.rotation = ImageTouchView.getAngle(touchView, event);
                touchView.startScale = ImageTouchView.getDeltaX(touchView, event);
                touchView.savedScale = ImageTouchView.getDeltaY(touchView, event);
                // A second finger within a spacing of 10 leaves mode at 1, so the gesture stays a
                // drag.
                if (ImageTouchView.getSpacing(touchView, event) > 10f) {
                    touchView.auxMatrix.set(touchView.matrix);
                    ImageTouchView.updateMidPoint(touchView, touchView.midPoint, event);
                    touchView.mode = 2;
                }

                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either of two fingers stops the gesture, and the remaining finger moves
                // nothing until a new ACTION_DOWN.
                touchView.mode = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                // When moveMode is false the move pans or zooms; otherwise it draws or erases.
                if (!DrawConstants.DrawFlags.moveMode) {
                    if (touchView.mode == 1) {
                        touchView.matrix.set(touchView.auxMatrix);
                        // For example, a touch down at (100, 100) followed by a move to (130, 90)
                        // translates the saved matrix by (30, -10).
                        touchView.matrix.postTranslate(event.getX() - touchView.prev.x, event.getY() - touchView.prev.y);
                    } else if (touchView.mode == 2) {
                        float newRotationDegree = ImageTouchView.getAngle(touchView, event);
                        float rotation = (newRotationDegree - touchView.rotation) / 2;
                        float newDeltaX = ImageTouchView.getDeltaX(touchView, event);
                        float newDelteaY = ImageTouchView.getDeltaY(touchView, event);
                        float dX = newDeltaX - touchView.startScale;
                        float dY = newDelteaY - touchView.savedScale;

                        float newLength = ImageTouchView.getSpacing(touchView, event);
                        if (newLength > 10f) {
                            touchView.matrix.set(touchView.auxMatrix);
                            float scale = newLength / touchView.scale;
                            // Both branches below reduce to (1 + scale) / 2, which halves the
                            // change: a spacing of 200 at pointer-down and 300 now gives scale 1.5
                            // and finalScale 1.25, while 100 now gives 0.5 and 0.75.
                            float finalScale = 1.0f;
                            if (scale > 1) {
                                finalScale = 1 + (scale - 1) / 2;
                            } else {
                                finalScale = 1 - (1 - scale) / 2;
                            }
                            // With scaleUniform false, only the axis whose delta changed more
                            // since pointer-down is scaled.
                            if (DrawConstants.DrawFlags.scaleUniform) {
                                touchView.matrix.postScale(finalScale, finalScale, touchView.midPoint.x, touchView.midPoint.y);
                            } else if (Math.abs(dX) >= Math.abs(dY)) {
                                touchView.matrix.postScale(finalScale, 1, touchView.midPoint.x, touchView.midPoint.y);
                            } else {
                                touchView.matrix.postScale(1, finalScale, touchView.midPoint.x, touchView.midPoint.y);
                            }
                            if (DrawConstants.DrawFlags.rotateEnabled) {
                                touchView.matrix.postRotate(rotation, touchView.midPoint.x, touchView.midPoint.y);
                            }
                        }
                    }
                } else {
                    float[] pts = new float[2];
                    pts[0] = touchView.prev.x;
                    pts[1] = touchView.prev.y;

                    float[] toDraw = new float[2];
                    toDraw[0] = event.getX();
                    toDraw[1] = event.getY();

                    // The previous and current points are both mapped into bitmap coordinates for
                    // the path and the eraser line.
                    currentInvertedMatrix.mapPoints(pts);
                    currentInvertedMatrix.mapPoints(toDraw);

                    if (DrawConstants.DrawFlags.penMode) {
                        touchView.mode = 2;
                        // The pen paint is rebuilt on every move, and the later color and width
                        // calls override the red, width-1 values set first.
                        ImageTouchView.getPaint(touchView).reset();
                        ImageTouchView.setPaint(touchView, new Paint(Paint.DITHER_FLAG));
                        ImageTouchView.getPaint(touchView).setColor(Color.RED);
                        ImageTouchView.getPaint(touchView).setStyle(Paint.Style.STROKE);
                        ImageTouchView.getPaint(touchView).setStrokeWidth(1);
                        ImageTouchView.getPaint(touchView).setAntiAlias(true);
                        ImageTouchView.getPaint(touchView).setDither(true);
                        ImageTouchView.getPaint(touchView).setColor(DrawConstants.strokeColor);
                        ImageTouchView.getPaint(touchView).setStrokeWidth(DrawConstants.strokeWidth);

                        // prev is the control point and the new touch is the end point of each
                        // quadratic segment; prev then advances, so the next segment continues
                        // from here.
                        ImageTouchView.getPath(touchView).quadTo(pts[0], pts[1], toDraw[0], toDraw[1]);
                        ImageTouchView.getDrawPath(touchView).quadTo(touchView.prev.x, touchView.prev.y, event.getX(), event.getY());
                        touchView.prev.set(event.getX(), event.getY());
                        touchView.setImageBitmap(touchView.coverBitmap);

                    } else if (DrawConstants.DrawFlags.eraserMode) {
                        touchView.mode = 2;
                        ImageTouchView.getPaint(touchView).reset();
                        ImageTouchView.getPaint(touchView).setColor(Color.TRANSPARENT);
                        ImageTouchView.getPaint(touchView).setAntiAlias(false);
                        ImageTouchView.getPaint(touchView).setStyle(Paint.Style.STROKE);
                        ImageTouchView.getPaint(touchView).setStrokeWidth(16);
                        ImageTouchView.getPaint(touchView).setStrokeJoin(Paint.Join.ROUND);
                        ImageTouchView.getPaint(touchView).setStrokeCap(Paint.Cap.ROUND);
                        ImageTouchView.getPaint(touchView).setAlpha(Color.TRANSPARENT);
                        // A transparent color and alpha 0 with DST_IN keep destination pixels only
                        // in proportion to the source alpha, so the line clears the cover bitmap;
                        // the final width is eraserWidth.
                        ImageTouchView.getPaint(touchView).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                        ImageTouchView.getPaint(touchView).setStrokeWidth(DrawConstants.eraserWidth);
                        touchView.prev.set(event.getX(), event.getY());
                        // Eraser lines reach coverCanvas immediately, whereas pen strokes are
                        // drawn there only on ACTION_UP.
                        touchView.coverCanvas.drawLine(pts[0], pts[1], toDraw[0], toDraw[1], ImageTouchView.getPaint(touchView));
                        touchView.setImageBitmap(touchView.coverBitmap);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // In mode 2 the bitmap-space path is committed to the cover with the stroke color
                // and width, alpha DrawConstants.TRANSPARENT out of 255, and a blur radius of 5;
                // both paths are then cleared for the next stroke.
                if (touchView.mode == 2) {
                    ImageTouchView.getStrokePaint(touchView).setColor(DrawConstants.strokeColor);
                    ImageTouchView.getStrokePaint(touchView).setStrokeWidth(DrawConstants.strokeWidth);
                    ImageTouchView.getStrokePaint(touchView).setAlpha(DrawConstants.TRANSPARENT);
                    ImageTouchView.getStrokePaint(touchView).setMaskFilter(new BlurMaskFilter(5, DrawConstants.blurStyle));
                    touchView.coverCanvas.drawPath(ImageTouchView.getPath(touchView), ImageTouchView.getStrokePaint(touchView));
                    ImageTouchView.getPath(touchView).reset();
                    ImageTouchView.getDrawPath(touchView).reset();
                }
                break;
        }
        touchView.setImageMatrix(touchView.matrix);
        touchView.invalidate();
        // Returning true consumes every event, so this view keeps receiving the MOVE and UP events
        // of the gesture.
        return true;
    }
}

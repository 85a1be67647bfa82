/*
 * Implements a SurfaceView photo editing board: freehand strokes, mosaic and eraser strokes,
 * rectangles, ovals, bitmaps and text over a loaded image, with pinch zoom, panning, cropping and
 * undo. Edits are kept as an ordered list of ShapeItem entries whose first entry draws the source
 * image. drawItems replays that list into an offscreen result bitmap, sending mosaic and eraser
 * runs through a mask bitmap, and the result reaches the screen through a display matrix holding
 * the zoom and margins. A snapshot of the last full replay is kept in a base bitmap, so touch
 * moves only redraw the snapshot plus the stroke in progress. loadImage must run first, because it
 * sizes and allocates the bitmaps and canvases and sets the ready flag that rendering checks. In
 * select mode, touches are not drawn; they are hit-tested against shape items and reported through
 * SelectModeCallback.
 */
package com.rendatia.android.livephoto.ui.photo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import app.log.DisplayUtils;
import app.log.UiLog;
import app.draw.listener.ShapeItem;

import androidx.collection.SparseArrayCompat;

import java.util.ArrayList;

public class DrawBoardView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {
    // mode操作模式
    public static int modeDraw = 0;// 绘图模式
    /**
     * Compared against modeDraw in onTouch; any other value, such as modeSelect, gets select-mode
     * handling.
     */
    public int mode;
    public static int modeSelect = 1;// 选择模式
    /**
     * View size in pixels, set in loadImage from the screen size; the image is fitted inside it
     * and the view is laid out at exactly this size.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * True when the image fills the view width and is centred vertically; false when it fills the
     * height and is centred horizontally. getOutRect relies on it.
     */
    public boolean fitWidth;
    /**
     * Fingers counted in draw mode. A second finger is only counted when scaling is enabled, so
     * with scaling off, moves keep extending the stroke.
     */
    public int pointerCount;

    /**
     * Screen offset of the image's top-left corner. It is set by the fit in loadImage and crop,
     * moved by two-finger panning, and put into displayMatrix on every render.
     */
    public int topMargin;// 图片实际显示的边距
    public int leftMargin;

    public int startLeftMargin; //双指放大时图片的起始边距
    public int startTopMargin;

    /**
     * The mask, result and base bitmaps are all created at this size, and the image item is
     * stretched to it, so this is the coordinate space of the items.
     */
    public int outWidth, outHeight; //原始输出图片尺寸
    public Paint paint = new Paint(); //画笔
    public Paint maskPaint = new Paint(); //马赛克和橡皮画笔
    public Paint mosaicPaint = new Paint(); //马赛克和橡皮画笔
    public Paint bitmapPaint = new Paint(); //图片画笔
    /**
     * srcBitmap is the decoded image (or the crop), drawn by the first item and used to restore
     * erased pixels. resultBitmap receives each replay, baseBitmap is a snapshot of the last one,
     * maskBitmap collects mosaic and eraser strokes, and mosaicBitmap is the pixelated picture of
     * the current mosaic run.
     */
    public Bitmap maskBitmap, mosaicBitmap, srcBitmap, resultBitmap, baseBitmap;
    public Path path = new Path();
    /**
     * drawCanvas and compositeCanvas both draw into resultBitmap, maskCanvas and blendCanvas into
     * maskBitmap, and baseCanvas into baseBitmap. Only drawCanvas gets the filter that turns on
     * antialiasing and bitmap filtering.
     */
    public Canvas drawCanvas, maskCanvas, blendCanvas, compositeCanvas, baseCanvas;
    /**
     * Screen point where the current touch went down, updated in draw mode each time the path is
     * extended. Stroke smoothing, pan offsets and tap distance are measured from it.
     */
    public float touchX, touchY;
    /**
     * Committed zoom; the pinch handling in onTouch keeps it at 1 or more.
     */
    public float scale = 1; //屏幕IMAGE缩放比例
    /**
     * Zoom shown while a pinch is in progress; setZoomResult copies it into scale when one finger
     * lifts.
     */
    public float bufferScale = 1; //双指缩放缓存,计算累积变化量
    public Matrix displayMatrix = new Matrix();//图片显示时动态改变的matrix,用于缩放拖动的图形显示
    /**
     * Only recomputed in loadImage, crop and setZoomResult, so during a pinch touches are still
     * mapped with the zoom committed last.
     */
    public Matrix inverseMatrix = new Matrix();//displayMatrix的逆矩阵
    /**
     * Holds just the centring margins from loadImage or crop. getOutRect inverts it to turn the
     * unzoomed image rectangle back into bitmap coordinates.
     */
    public Matrix baseMatrix = new Matrix();//实际显示时的基本变换
    public float startSpacing;//双指缩放开始时指间间距
    /**
     * Block edge in pixels passed to pixelate; loadImage sets it to 7dp converted to pixels.
     */
    public int mosaicSize = 7;

    /**
     * mosaicPending and eraserPending mean a mode was switched on and its first stroke is not
     * committed yet. This class only sets mosaicDrawn and pathDrawn to true, after a mosaic or
     * plain stroke is committed. ready gates all surface rendering, and suppressUp stops the
     * remaining finger drawing after a pinch.
     */
    public boolean ready, mosaicMode = false, mosaicDrawn, mosaicPending = false,
        eraserMode = false, eraserPending = false, pathDrawn, scaleEnabled = false, suppressUp;
    /**
     * Ordered drawing list replayed by drawItems. Index 0 is the image item created by loadImage
     * or crop, and the hit tests in onTouch stop before it.
     */
    public ArrayList<ShapeItem> items = new ArrayList<ShapeItem>();
    public SelectModeCallback callback;
    /**
     * Pixelated pictures keyed by the index of the item that opens a mosaic run, or by -1 for a
     * run whose first stroke is still being drawn. Each entry was pixelated from the picture as it
     * stood then, so it is cleared whenever earlier content changes.
     */
    public SparseArrayCompat<Bitmap> mosaicCache = new SparseArrayCompat<Bitmap>();
    /**
     * Reused buffers: mapPoint writes into mappedPoint and returns it, so each result must be read
     * or copied before the next call.
     */
    public float[] mappedPoint = new float[2], rawPoint = new float[2];
    /**
     * Holds the down time, then on up is overwritten with how long the press lasted in
     * milliseconds.
     */
    public long downTime; //检查点击

    /**
     * Registers for surface callbacks and as its own touch listener, so surface creation triggers
     * a refresh and every touch goes through onTouch.
     */
    public DrawBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        setOnTouchListener(this);
    }

    /**
     * Builds a new Paint carrying over only colour, text size, stroke width, style, join and cap;
     * other settings of p, such as an xfermode, are not copied. Used so committed items keep their
     * own paint when the current one is later changed.
     */
    public static Paint copyPaint(Paint p) {
        Paint np = new Paint();
        np.setColor(p.getColor());
        np.setTextSize(p.getTextSize());
        np.setStrokeWidth(p.getStrokeWidth());
        np.setStyle(p.getStyle());
        np.setStrokeJoin(p.getStrokeJoin());
        np.setStrokeCap(p.getStrokeCap());

        return np;
    }

    /**
     * Antialiased stroke paint with round ends and joins, used for the pen and for the mask and
     * mosaic paints.
     */
    public static Paint createPaint(int color, int width) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(width);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        return paint;
    }

    /**
     * Replaces the snapshot in baseBitmap with the current resultBitmap. It clears first so
     * transparent areas do not keep old pixels, so it only makes sense right after a render into
     * resultBitmap.
     */
    public void redrawBase() {
        baseCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        baseCanvas.drawBitmap(resultBitmap, 0, 0, null);
    }

    /**
     * Turning the eraser off first closes its run before the mosaic state flips. Returns the new
     * mosaic state.
     */
    public boolean toggleMosaicMode() {
        if (eraserMode) {
            setEraserMode(false);
        }
        setMossicMode(!mosaicMode);
        return mosaicMode;
    }

    /**
     * Replays every item onto the surface, copies the result into baseBitmap so later touch moves
     * can draw from the snapshot, then updates the undo state.
     */
    public void refresh() {
        renderToSurface(false);
        redrawBase();
        notifyRevocable();
    }

    /**
     * Removes the newest drawing step and redraws. A run closer (isEraser for mosaic, isText for
     * eraser) is undone together with the stroke before it. An item with none of the checked flags
     * and neither path nor bitmap is dropped, and the loop goes on to the next older item.
     */
    public void undo() {
        // Nothing is removed once only the image item is left.
        while (items.size() > 1) {
            ArrayList<ShapeItem> items = DrawBoardView.this.items;
            ShapeItem item = items.remove(items.size() - 1);
            // Drops the pixelated picture of an open mosaic run so it is rebuilt from the picture
            // after this undo.
            if (mosaicMode) {
                mosaicCache.remove(-1);
            }
            // A closed mosaic run. If the item before the closer opened the run, the run had one
            // stroke and both go: [image, stroke(isFilled), closer] leaves [image] and cache key 1
            // is removed. Otherwise only that last stroke goes and the closer is put back at the
            // end.
            if (item.isEraser) {
                if (items.get(items.size() - 1).isFilled) {
                    items.remove(items.size() - 1);
                    if (mosaicMode) {
                        mosaicPending = true;
                    }
                    // items.size() now equals the index the removed opener had, which is its cache
                    // key.
                    mosaicCache.remove(items.size());
                } else {
                    items.remove(items.size() - 1);
                    items.add(item);
                }
                break;
            }
            // The eraser counterpart of the case above, for a closer marked isText and a run
            // opened by an isStroke item.
            if (item.isText) {
                if (items.get(items.size() - 1).isStroke) {
                    //多次擦除合成时
                    items.remove(items.size() - 1);
                    if (eraserMode) {
                        eraserPending = true;
                    }
                } else {
                    items.remove(items.size() - 1);
                    items.add(item);
                }
                break;
            }
            // Removing the stroke that opened a mosaic run. If mosaic is still on, the next stroke
            // must open the run again, hence mosaicPending.
            if (item.isFilled) {
                if (mosaicMode) {
                    mosaicPending = true;
                }
                mosaicCache.remove(items.size());
                break;
            }
            // Same for the opening stroke of an eraser run.
            if (item.isStroke) {
                if (eraserMode) {
                    eraserPending = true;
                }
                break;
            }
            // Plain strokes, shapes and bitmap items end the loop after one removal.
            if (item.bitmap != null) {
                break;
            }
            if (item.path != null) {
                break;
            }
        }
        refresh();
    }

    /**
     * Frees all bitmaps and empties the list. srcBitmap has no null check, so loadImage must have
     * run; the image item's bitmap is that same srcBitmap and is skipped later as already
     * recycled.
     */
    public void release() {
        srcBitmap.recycle();
        if (mosaicBitmap != null) {
            mosaicBitmap.recycle();
        }
        if (maskBitmap != null) {
            maskBitmap.recycle();
        }
        if (resultBitmap != null) {
            resultBitmap.recycle();
        }
        if (baseBitmap != null) {
            baseBitmap.recycle();
        }
        clearMosaicCache();
        recycleItemBitmaps();
        items.clear();
    }

    /**
     * Recycles every cached mosaic and empties the cache; drawItems rebuilds entries on demand.
     */
    private void clearMosaicCache() {
        for (int i = 0; i < mosaicCache.size(); i++) {
            mosaicCache.valueAt(i).recycle();
        }
        mosaicCache.clear();
    }

    /**
     * Skips items without a bitmap and bitmaps already recycled, so a bitmap freed just before,
     * such as srcBitmap, is not recycled twice.
     */
    public void recycleItemBitmaps() {
        for (int i = 0; i < items.size(); i++) {
            Bitmap b = items.get(i).bitmap;
            if (b == null || b.isRecycled()) {
                continue;
            }
            b.recycle();
        }
    }

    /**
     * Reports that undo is possible when anything besides the image item is in the list.
     */
    public void notifyRevocable() {
        if (callback == null) {
            return;
        }
        callback.onCanRevoke(items.size() > 1);
    }

    /**
     * Crops to a rectangle given in view coordinates. It cuts that area out of the rendered
     * picture, makes it the new source image, refits the output size and margins to its aspect
     * ratio, and restarts the item list, so earlier steps cannot be undone.
     */
    public void crop(RectF f) {
        // f is changed in place; each edge is truncated to a whole pixel and moved from view to
        // displayed-image coordinates.
        f.left = (int) f.left - leftMargin;
        f.right = (int) f.right - leftMargin;
        f.top = (int) f.top - topMargin;
        f.bottom = (int) f.bottom - topMargin;

        int w = (int) f.right - (int) f.left;
        int h = (int) f.bottom - (int) f.top;

        // radio is (current bitmap / out bitmap)
        float radio = (float) resultBitmap.getWidth() / outWidth;

        float outRadio = (float) h / w;
        float viewRadio = (float) viewHeight / viewWidth;
        // Same fit as loadImage. A 540 by 540 crop in a 1080 by 1920 view has ratio 1, below 1.78,
        // so it fills the width: outHeight is 540*1080/540 = 1080 and topMargin is (1920-1080)/2 =
        // 420.
        if (outRadio > viewRadio) {
            fitWidth = false;
            outHeight = viewHeight;
            outWidth = w * viewHeight / h;
        } else {
            fitWidth = true;
            outWidth = viewWidth;
            outHeight = h * viewWidth / w;
        }
        if (fitWidth) {
            leftMargin = 0;
            topMargin = (viewHeight - outHeight) / 2;
        } else {
            topMargin = 0;
            leftMargin = (viewWidth - outWidth) / 2;
        }

        // Order matters: the new srcBitmap is copied from resultBitmap, which holds every edit, so
        // resultBitmap is recycled only after that copy. The edits thereby become part of the new
        // source.
        maskBitmap.recycle();
        maskBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);

        srcBitmap.recycle();
        // One pixel is taken off each size, and a result of 0 is raised to 1 because createBitmap
        // rejects a zero size. With radio 1 and w 540 the width is 539.
        int safeWidth = (int) (radio * w) - 1;
        safeWidth = safeWidth == 0 ? 1 : safeWidth;
        int safeHeight = (int) (radio * h) - 1;
        safeHeight = safeHeight == 0 ? 1 : safeHeight;
        srcBitmap = Bitmap.createBitmap(resultBitmap, (int) (radio * f.left), (int) (radio * f.top),
            safeWidth, safeHeight);
        resultBitmap.recycle();
        resultBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        baseBitmap.recycle();
        baseBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(resultBitmap);
        drawCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        compositeCanvas = new Canvas(resultBitmap);
        maskCanvas = new Canvas(maskBitmap);
        blendCanvas = new Canvas(maskBitmap);
        baseCanvas = new Canvas(baseBitmap);

        // The old image item's bitmap was recycled above and is skipped by the isRecycled check.
        // The new srcBitmap is only added after the list is cleared, so it survives.
        clearMosaicCache();
        recycleItemBitmaps();
        items.clear();

        // The list restarts with only the cropped image, stretched to the new output size.
        ShapeItem shapeItem = new ShapeItem(null, paint, false, false);
        shapeItem.bounds = new RectF(0, 0, outWidth, outHeight);
        shapeItem.bitmap = srcBitmap;
        items.add(shapeItem);

        // Zoom goes back to 1 and the matrices to the new centring margins before the full redraw.
        displayMatrix.setTranslate(leftMargin, topMargin);
        baseMatrix.setTranslate(leftMargin, topMargin);
        displayMatrix.invert(inverseMatrix);
        scale = 1;
        refresh();
    }

    /**
     * Shrinks the displayed image rectangle, with each factor capped at 1. Left and top move in by
     * scaleX times the width and height; right and bottom move in by scaleY times the width and
     * height.
     */
    public Rect getZoomRect(float scaleX, float scaleY) {
        if (scaleX > 1f) {
            scaleX = 1f;
        }
        if (scaleY > 1f) {
            scaleY = 1f;
        }
        Rect rect = getOutRect();
        int width = rect.width();
        int height = rect.height();

        rect.left += width * scaleX;
        rect.top += scaleX * height;
        rect.right -= width * scaleY;
        rect.bottom -= scaleY * height;

        return rect;
    }

    /**
     * Turns a screen point into bitmap coordinates with inverseMatrix; the returned array is the
     * shared mappedPoint.
     */
    public float[] mapPoint(float x, float y) {
        rawPoint[0] = x;
        rawPoint[1] = y;
        inverseMatrix.mapPoints(mappedPoint, rawPoint);
        return mappedPoint;
    }

    /**
     * Returns a copy, so callers can change it without touching displayMatrix.
     */
    public Matrix getCurrentChangeMatrix() {
        Matrix matrix = new Matrix();
        matrix.set(displayMatrix);
        return matrix;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Screen rectangle the image occupies. Without zoom it uses centring margins recomputed from
     * the output size, so panning is not reflected. A 1080 by 810 output in a 1080 by 1920 view
     * gives top (1920-810)/2 = 555 and rect (0, 555, 1080, 1365).
     */
    public Rect getOutRect() {
        Rect r = new Rect();
        int resW = 0, resH = 0, topMargin = 0, leftMargin = 0;

        if (fitWidth) {
            topMargin = (viewHeight - outHeight) / 2;
            resW = viewWidth;
            resH = viewHeight - topMargin;

        } else {
            leftMargin = (viewWidth - outWidth) / 2;
            resW = viewWidth - leftMargin;
            resH = viewHeight;
        }

        RectF rawRect = new RectF(leftMargin, topMargin, resW, resH);
        // When zoomed, the rectangle goes back to bitmap coordinates through the inverse of
        // baseMatrix, forward to the screen through displayMatrix, and is then clipped to the
        // view.
        if (scale > 1) {
            RectF outRect = new RectF();
            Matrix matrix = new Matrix();
            baseMatrix.invert(matrix);
            matrix.mapRect(outRect, rawRect);
            rawRect = new RectF();
            displayMatrix.mapRect(rawRect, outRect);

            if (rawRect.left + rawRect.width() > viewWidth) {
                rawRect.right = viewWidth;
            }
            if (rawRect.left < 0) {
                rawRect.left = 0;
            }
            if (rawRect.top + rawRect.height() > viewHeight) {
                rawRect.bottom = viewHeight;
            }
            if (rawRect.top < 0) {
                rawRect.top = 0;
            }

            r.set((int) rawRect.left, (int) rawRect.top, (int) rawRect.right, (int) rawRect.bottom);
        } else {
            r.set((int) rawRect.left, (int) rawRect.top, (int) rawRect.right, (int) rawRect.bottom);
        }

        return r;
    }

    public Bitmap getResultBitmap() {
        return resultBitmap;
    }

    public int getTopMargin() {
        return topMargin;
    }

    /**
     * Grows the displayed image rectangle: left and top by leftPadding, right and bottom by
     * rightPadding.
     */
    public Rect getPaddedRect(int leftPadding, int rightPadding) {
        Rect rect = getOutRect();
        rect.left -= leftPadding;
        rect.top -= leftPadding;
        rect.right += rightPadding;
        rect.bottom += rightPadding;

        return rect;
    }

    /**
     * Draw mode builds the stroke and handles pinch and pan; any other mode hit-tests items and
     * forwards touches to the callback. Every path returns true, so the event is always consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mode == modeDraw) {
            // The action is masked so that secondary-pointer down and up events can be told apart.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_DOWN:
                    pointerCount = 1;
                    touchX = event.getX();
                    touchY = event.getY();
                    // Paths are kept in bitmap coordinates, so they stay in place under zoom and
                    // pan.
                    mapPoint(touchX, touchY);
                    path.moveTo(mappedPoint[0], mappedPoint[1]);
                    // loadImage does not fill baseBitmap, and the moves below draw from it, so a
                    // full refresh is done first when only the image item is present.
                    if (items.size() == 1) {
                        refresh();
                    }

                    break;
                case MotionEvent.ACTION_MOVE:
                    // The first mapPoint gives the current finger position, copied out before the
                    // shared array is reused for the previous point.
                    if (pointerCount == 1) {
                        if (!suppressUp) {
                            mapPoint(event.getX(), event.getY());
                            float oldX = mappedPoint[0];
                            float oldY = mappedPoint[1];

                            mapPoint(touchX, touchY);
                            float dx = Math.abs(oldX - mappedPoint[0]);
                            float dy = Math.abs(mappedPoint[1] - oldY);

                            // Moves under 4 bitmap pixels on both axes are ignored. Otherwise a
                            // quadratic curve runs to the midpoint, with the previous point as
                            // control; from (100,100) to (110,104) it ends at (105,102), which
                            // smooths the stroke.
                            if (dx >= 4 || dy >= 4) {
                                path.quadTo(mappedPoint[0], mappedPoint[1],
                                    (oldX + mappedPoint[0]) / 2, (oldY + mappedPoint[1]) / 2);
                                touchX = event.getX();
                                touchY = event.getY();
                            }

                            // Live preview only: draws the snapshot plus the path without updating
                            // baseBitmap.
                            commit(false);
                        }
                    } else {
                        if (scaleEnabled) {
                            float newSpacing = spacing(event);
                            // A spacing change of more than 10 pixels zooms: going from 200 to 300
                            // at scale 1 shows 1.5, and a result below 1 is shown as 1. Smaller
                            // changes pan instead.
                            if (Math.abs(newSpacing - startSpacing) > 10f) {
                                float newScale = scale * newSpacing / startSpacing;
                                if (newScale > 1) {
                                    //图片显示比例
                                    setZoomBuffer(newScale);
                                } else {
                                    setZoomBuffer(1);
                                }

                            } else {
                                // Pan moves the margins by the first finger's offset from touchX
                                // and touchY, keeping the zoom currently shown.
                                int dx = (int) (event.getX() - touchX);
                                int dy = (int) (event.getY() - touchY);
                                leftMargin = startLeftMargin + dx;
                                topMargin = startTopMargin + dy;
                                setZoomBuffer(bufferScale);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    pointerCount = 0;
                    if (!suppressUp) {
                        // Renders the finished stroke and copies the result into baseBitmap before
                        // the stroke becomes an item.
                        commit(true);
                        // remember last line
                        ShapeItem last = new ShapeItem(path, this.paint, mosaicPending, eraserPending);
                        items.add(last);
                        if (mosaicPending) {
                            if (!mosaicDrawn) {
                                mosaicDrawn = true;
                            }
                            mosaicPending = false;
                        }
                        if (eraserPending) {
                            eraserPending = false;
                        }

                        if (!mosaicMode && !eraserMode && !pathDrawn) {
                            pathDrawn = true;
                        }

                        // A new Path and a copied Paint, so the stored item keeps its own path and
                        // paint when drawing continues or the colour changes.
                        path = new Path();
                        this.paint = copyPaint(paint);
                    } else {
                        // After a pinch, the remaining finger's stroke is discarded.
                        path.reset();
                    }
                    suppressUp = false;
                    notifyRevocable();
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    // When the second finger lands, the start spacing and margins become the
                    // reference for zoom and pan.
                    if (scaleEnabled) {
                        pointerCount++;
                        if (pointerCount == 2) {
                            startSpacing = spacing(event);
                            startLeftMargin = leftMargin;
                            startTopMargin = topMargin;
                        }
                    }

                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    if (scaleEnabled) {
                        pointerCount--;
                        // Back to one finger: the shown zoom is committed, and suppressUp keeps
                        // the remaining finger from drawing until it lifts.
                        if (pointerCount == 1) {
                            setZoomResult(bufferScale);
                            suppressUp = true;
                        }
                    }
                    break;
            }

        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchX = event.getX();
                    touchY = event.getY();
                    downTime = System.currentTimeMillis();
                    mapPoint(touchX, touchY);

                    // Searches newest first, down to index 1. addRect, addOval, addBitmap and
                    // addText set color to 1 through 4, which makes those items hittable. A hit
                    // consumes the down without calling onTouchDown.
                    for (int i = items.size() - 1; i > 0; i--) {
                        ShapeItem item = items.get(i);
                        if ((item.color > 0) && (item.isHide == false) && item.bounds
                            .contains(mappedPoint[0], mappedPoint[1])) {
                            return true;
                        }
                    }
                    if (callback != null) {
                        callback.onTouchDown((int) mappedPoint[0], (int) mappedPoint[1]);
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    mapPoint(event.getX(), event.getY());
                    float x = mappedPoint[0], y = mappedPoint[1];
                    mapPoint(touchX, touchY);

                    // A tap is an up within 20 bitmap pixels of the down point and under 300 ms;
                    // down at (100,100) and up at (110,112) are about 15.6 pixels apart.
                    double distance = Math.sqrt((mappedPoint[0] - x) * (mappedPoint[0] - x)
                        + (mappedPoint[1] - y) * (mappedPoint[1] - y));
                    downTime = System.currentTimeMillis() - downTime;
                    if ((distance < 20) && (downTime < 300)) {
                        //倒序点击
                        for (int j = items.size() - 1; j > 0; j--) {
                            ShapeItem item = items.get(j);
                            if ((item.color > 0) && (item.isHide == false) && item.bounds.contains(x, y)) {
                                if (callback != null) {
                                    callback.onClickPath((int) x, (int) y, item);
                                    return true;
                                }
                            }
                        }
                        if (callback != null) {
                            callback.onClickBackground((int) x, (int) y);
                            return true;
                        }
                    }
                    notifyRevocable();
                    if (callback != null) {
                        callback.onTouchUp((int) x, (int) y);
                        return true;
                    }

                    break;
                case MotionEvent.ACTION_MOVE:
                    if (callback != null) {
                        // Moves are reported in bitmap coordinates.
                        mapPoint(event.getX(), event.getY());
                        callback.onTouchMove((int) mappedPoint[0], (int) mappedPoint[1]);
                        return true;
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Changes the pen colour in place, then leaves mosaic and eraser mode, closing any run they
     * opened.
     */
    public void setColor(int color) {
        paint.setColor(color);
        if (mosaicMode) {
            setMossicMode(false);
        }
        if (eraserMode) {
            setEraserMode(false);
        }
    }

    public void setEnableScale(boolean enabled) {
        scaleEnabled = enabled;
    }

    // 橡皮擦
    public void setEraserMode(boolean eraserMode) {
        this.eraserMode = eraserMode;
        ShapeItem lastItem;
        // Mode flags go on a marker item with no path. If the last item is a stroke, or a marker
        // that closes an eraser run being turned on again, a new marker is appended so the flag
        // does not change how that item draws; otherwise the existing marker is reused. This
        // needs at least the base item, so it must be called after loadImage.
        if (items.get(items.size() - 1).path != null || eraserMode && items.get(items.size() - 1).isText) {
            lastItem = new ShapeItem(null, paint, false, false);
            items.add(lastItem);
        } else {
            lastItem = items.get(items.size() - 1);
        }

        // Turning on opens an eraser run: the next committed stroke carries eraserPending, and the
        // marker is no longer a closer.
        if (this.eraserMode) {
            eraserPending = true;
            lastItem.isText = false;
        } else {
            // Turning off marks the marker as the run's closer only when a stroke was committed in
            // the run; if none was, nothing is closed.
            if (!eraserPending) {
                lastItem.isText = true;
            }
            eraserPending = false;
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMossicMode(boolean mosaicModel) {
        this.mosaicMode = mosaicModel;
        ShapeItem lastItem;
        // As for the eraser: a marker that closes the last mosaic run is kept when mosaic is
        // turned on again.
        if (items.get(items.size() - 1).path != null || mosaicMode && items.get(items.size() - 1).isEraser) {
            lastItem = new ShapeItem(null, paint, false, false);
            items.add(lastItem);
        } else {
            lastItem = items.get(items.size() - 1);
        }
        // Turning on also drops the -1 cache, so the live mosaic is pixelated from the current
        // picture.
        if (mosaicMode) {
            mosaicPending = true;
            if (mosaicCache.indexOfKey(-1) != -1) {
                mosaicCache.remove(-1);
            }
            lastItem.isEraser = false;
        } else {
            // Closes the run only when at least one mosaic stroke was committed.
            if (!mosaicPending) {
                lastItem.isEraser = true;
            }
            mosaicPending = false;
        }
    }

    public void setSelectModeCallback(SelectModeCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows a zoom without committing it; scale and inverseMatrix stay unchanged.
     */
    public void setZoomBuffer(float margin) {
        bufferScale = margin;
        renderZoom(margin);
    }

    /**
     * Commits the zoom. It rebuilds displayMatrix from the zoom and margins, refreshes
     * inverseMatrix so touches map correctly, then reports margins and scale.
     */
    public void setZoomResult(float margin) {
        scale = margin;
        displayMatrix.setScale(scale, scale);
        displayMatrix.postTranslate(leftMargin, topMargin);
        displayMatrix.invert(inverseMatrix);

        renderZoom(margin);
        if (callback != null) {
            callback.onChangeMargin(leftMargin, topMargin, scale);
        }
    }

    /**
     * Distance between the first two pointers; the event must hold at least two.
     */
    public final float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Redraws once the surface becomes available.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        refresh();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Draws resultBitmap to the surface at the committed zoom and margins. With transparent true
     * it draws the baseBitmap snapshot plus the live path; with false it replays every item. It
     * does nothing before loadImage sets ready or when no canvas can be locked.
     */
    public void renderToSurface(boolean transparent) {
        if (!ready) {
            return;
        }
        Canvas canvas = getHolder().lockCanvas();
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        drawItems(transparent);
        displayMatrix.setScale(scale, scale);
        displayMatrix.postTranslate(leftMargin, topMargin);
        canvas.drawBitmap(resultBitmap, displayMatrix, null);
        getHolder().unlockCanvasAndPost(canvas);
    }

    /**
     * Always renders from the snapshot. With true, the result is also copied into baseBitmap,
     * which is how a finished stroke or shape enters the snapshot.
     */
    public void commit(boolean transparent) {
        renderToSurface(true);
        if (transparent) {
            redrawBase();
        }
    }

    /**
     * Rebuilds resultBitmap. An isFilled item opens a mosaic run and an isStroke item opens an
     * eraser run. Paths inside a run go into the mask instead of the picture. An isEraser item
     * (mosaic) or isText item (eraser) closes the run by compositing the masked pixels onto the
     * picture.
     */
    public void drawItems(boolean transparent) {//绘制图片及所有绘图内容(矩形,画笔,文字),并绑定图层图片
        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        drawCanvas.save();
        maskCanvas.save();
        // Track whether a mosaic run or an eraser run is open while walking the list.
        boolean pathFilling = false, pathStroking = false;
        if (!transparent) {
            for (int i = 0; i < items.size(); i++) {
                ShapeItem item = items.get(i);
                if (item.isFilled) {
                    maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    // resultBitmap now holds all earlier items, so the mosaic is of the picture
                    // before the run; it is cached under this item's index.
                    mosaicBitmap = mosaicCache.get(i);
                    pathFilling = true;
                    if (mosaicBitmap == null) {
                        try {
                            mosaicBitmap = pixelate(resultBitmap, mosaicSize);
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onMemoryErrorFinish();
                            }

                            return;
                        }
                        mosaicCache.put(i, mosaicBitmap);
                    }
                }
                // Opens an eraser run with an empty mask.
                if (item.isStroke) {
                    maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    pathStroking = true;
                }
                if (item.isHide == false) {
                    if (item.bitmap != null) {
                        if (item.bounds != null) {
                            drawCanvas.drawBitmap(item.bitmap, null, item.bounds, bitmapPaint);
                        } else {
                            drawCanvas.drawBitmap(item.bitmap, 0, 0, bitmapPaint);
                        }
                    }
                    if (item.text != null) {
                        drawCanvas.save();
                        // Works on a copy so the offset to the item's bounds does not build up in
                        // the stored matrix. Drawing at minus the ascent puts the top of the text
                        // at the top of the bounds.
                        Matrix copy = new Matrix();
                        Matrix rawMatrix = item.matrix;
                        copy.set(rawMatrix);
                        copy.postTranslate(item.bounds.left + 1, item.bounds.top + 1);
                        drawCanvas.concat(copy);

                        if (item.bounds != null) {
                            drawCanvas.drawText(
                                item.text,
                                0,
                                -item.paint.getFontMetrics().ascent,
                                item.paint);
                        }
                        drawCanvas.restore();
                    }
                    if (item.path != null) {
                        // Inside either run the path is stroked into the mask with mosaicPaint,
                        // whatever the item's own paint.
                        if (pathFilling) {
                            maskCanvas.drawPath(item.path, mosaicPaint);
                        } else if (pathStroking) {
                            maskCanvas.drawPath(item.path, mosaicPaint);
                        } else {
                            drawCanvas.drawPath(item.path, item.paint);
                        }

                    }
                }
                if (item.isEraser) {
                    pathFilling = false;
                    // SRC_IN keeps the mosaic only where the mask holds stroke pixels; the masked
                    // result is then drawn over the picture.
                    blendCanvas.drawBitmap(mosaicBitmap, 0, 0, maskPaint);
                    compositeCanvas.drawBitmap(maskBitmap, 0, 0, null);
                }
                //橡皮擦
                if (item.isText) {
                    // Eraser closer: the same masking, with srcBitmap stretched to the output
                    // size, so erased areas show the source image again.
                    pathStroking = false;
                    blendCanvas.drawBitmap(srcBitmap, null,
                        new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight()), maskPaint);
                    compositeCanvas.drawBitmap(maskBitmap, 0, 0, null);
                }
            }
        } else {
            // Snapshot path: only baseBitmap, with no run open, so a live mosaic or eraser stroke
            // is handled below.
            drawCanvas.drawBitmap(baseBitmap, 0, 0, null);
            pathFilling = false;
            pathStroking = false;
        }
        // Mosaic mode with no open run means its first stroke is still in progress. That stroke
        // uses the -1 cache, pixelated from the picture drawn so far.
        if (mosaicMode && !pathFilling) {
            maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            pathFilling = true;
            mosaicBitmap = mosaicCache.get(-1);
            if (mosaicBitmap == null) {
                try {
                    mosaicBitmap = pixelate(resultBitmap, mosaicSize);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onMemoryErrorFinish();
                    }

                    return;
                }
                mosaicCache.put(-1, mosaicBitmap);
            }
        }
        if (eraserMode && !pathStroking) {
            pathStroking = true;
            maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        // The path in progress goes through the open run, with mosaic taking precedence over
        // eraser, or else straight onto the picture with the current paint.
        if (pathFilling) {
            maskCanvas.drawPath(path, mosaicPaint);
            blendCanvas.drawBitmap(mosaicBitmap, 0, 0, maskPaint);
            compositeCanvas.drawBitmap(maskBitmap, 0, 0, null);
        } else if (pathStroking) {
            maskCanvas.drawPath(path, mosaicPaint);
            blendCanvas.drawBitmap(srcBitmap, null,
                new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight()), maskPaint);
            compositeCanvas.drawBitmap(maskBitmap, 0, 0, null);
        } else {
            drawCanvas.drawPath(path, paint);
        }
        drawCanvas.restore();
        maskCanvas.restore();
        notifyRevocable();
    }

    // 马赛克
    public static Bitmap pixelate(Bitmap mBitmap, int pixel) throws OutOfMemoryError {
        // Returns a new bitmap in which each block of pixel by pixel pixels (at least 4) takes the
        // colour of its centre pixel, clamped to the image edge. Throws on a null, empty or
        // recycled bitmap; drawItems catches the OutOfMemoryError.
        if ((mBitmap == null) || (mBitmap.getWidth() == 0) || (mBitmap.getHeight() == 0) || (mBitmap.isRecycled())) {
            throw new RuntimeException("bad bitmap to add mosaic");
        }
        int mosaicSize = pixel;
        if (pixel < 4) {
            mosaicSize = 4;
        }

        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        int[] col = new int[w * h];
        mBitmap.getPixels(col, 0, w, 0, 0, w, h);

        // Block counts round up, so partial blocks at the right and bottom edges are covered.
        int rh = (int) Math.ceil((float) h / mosaicSize);
        int rw = (int) Math.ceil((float) w / mosaicSize);
        for (int i = 0; i < rh; i++) // 分块替换像素
        {
            for (int j = 0; j < rw; j++) {
                // Coordinates here are 1-based, hence the minus one when indexing col. With w 10
                // and block 4, the last column block runs 9 to 12, clipped to 10, and samples x
                // 11, clipped to 10, which is index 9.
                int startX = 1 + j * mosaicSize;
                int startY = 1 + i * mosaicSize;
                int endX = startX + mosaicSize - 1;
                int endY = startY + mosaicSize - 1;
                if (endX > w) {
                    endX = w;
                }
                if (endY > h) {
                    endY = h;
                }
                int x = startX + mosaicSize / 2;// 取中间点
                int y = startY + mosaicSize / 2;
                if (x > w) {
                    x = w;
                }
                if (y > h) {
                    y = h;
                }
                int pos = (y - 1) * w + x - 1;
                int pix = col[pos];

                for (int m = startY; m <= endY; m++) {
                    for (int n = startX; n <= endX; n++) {
                        int pos2 = (m - 1) * w + n - 1;
                        col[pos2] = pix;
                    }
                }
            }
        }

        Bitmap out = Bitmap.createBitmap(col, w, h, Bitmap.Config.ARGB_8888);
        return out;
    }

    /**
     * Like renderToSurface(true) but at the given zoom; used while a pinch is in progress, and
     * logs when the canvas cannot be locked.
     */
    public void renderZoom(float scale) {
        if (!ready) {
            return;
        }
        Canvas canvas = getHolder().lockCanvas();
        if (canvas == null) {
            UiLog.error("DBV", "lock canvas return null?");
            return;
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        drawItems(true);
        displayMatrix.setScale(scale, scale);
        displayMatrix.postTranslate(leftMargin, topMargin);
        canvas.drawBitmap(resultBitmap, displayMatrix, null);

        getHolder().unlockCanvasAndPost(canvas);
    }

    /**
     * Adds an oval, or replaces the path of item when one is given. It leaves mosaic and eraser
     * mode first so the shape is not drawn into a run. The shape's paint replaces the current
     * paint only while commit draws it, then a copy of the previous pen is restored.
     */
    public void addOval(RectF bounds, RectF clipBounds, Paint paint, ShapeItem item) {
        if (eraserMode) {
            setEraserMode(false);
        }
        if (mosaicMode) {
            setMossicMode(false);
        }

        path = new Path();
        path.addOval(bounds, Path.Direction.CCW);

        Paint saveLast = copyPaint(this.paint);
        this.paint = paint;
        if (item == null) {
            item = new ShapeItem(this.path, paint, false, false);
            items.add(item);
        } else {
            item.path = this.path;
            item.isHide = false;
            // Editing an existing item changes the picture under any later mosaic, so cached
            // mosaics are dropped.
            clearMosaicCache();
        }
        // color 2 makes the oval hittable in select mode.
        item.color = 2;
        item.clipBounds = clipBounds;
        item.bounds = bounds;

        // Draws the snapshot plus this path and copies the result into baseBitmap, without a full
        // replay.
        commit(true);

        path = new Path();
        this.paint = saveLast;
        notifyRevocable();
    }

    /**
     * Adds or updates a bitmap item drawn into bounds, then redraws everything; color 3 makes it
     * hittable.
     */
    public void addBitmap(Bitmap bitmap, RectF bounds, RectF clipBounds, Paint paint, ShapeItem item) {
        if (eraserMode) {
            setEraserMode(false);
        }
        if (mosaicMode) {
            setMossicMode(false);
        }

        if (item == null) {
            item = new ShapeItem(null, paint, false, false);
            items.add(item);
        } else {
            item.isHide = false;
            clearMosaicCache();
        }
        item.bitmap = bitmap;
        item.clipBounds = clipBounds;
        item.bounds = bounds;
        item.color = 3;

        refresh();
    }

    /**
     * 加载原图，fullscreen == false 时高度减去状态栏和48dp
     */
    public void loadImage(String imagePath, boolean fullscreen) throws OutOfMemoryError {
        // The first pass reads only the image size, without decoding pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        // View size comes from the screen; when not fullscreen, the status bar and 48dp are taken
        // away.
        viewWidth = DisplayUtils.getScreenWidth();
        if (!fullscreen) {
            viewHeight = DisplayUtils.getScreenHeight() - DisplayUtils.getStatusBarHeight() - DisplayUtils.dp2px(48f);
        } else {
            viewHeight = DisplayUtils.getScreenHeight();
        }

        int bmpHeight = options.outHeight, bmpWidth = options.outWidth;
        float bmpRadio = (float) bmpHeight / bmpWidth;
        float viewRadio = (float) viewHeight / viewWidth;
        // An image proportionally taller than the view fills the height; otherwise it fills the
        // width. For 3000 by 4000 in 1080 by 1920, 1.33 is below 1.78, so outWidth is 1080,
        // outHeight 4000*1080/3000 = 1440, and topMargin (1920-1440)/2 = 240.
        if (bmpRadio > viewRadio) {
            fitWidth = false;
            outHeight = viewHeight;
            outWidth = bmpWidth * viewHeight / bmpHeight;
        } else {
            fitWidth = true;
            outWidth = viewWidth;
            outHeight = bmpHeight * viewWidth / bmpWidth;
        }

        if (fitWidth) {
            leftMargin = 0;
            topMargin = (viewHeight - outHeight) / 2;
        } else {
            topMargin = 0;
            leftMargin = (viewWidth - outWidth) / 2;
        }

        // Lays the view out at exactly the computed view size.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        setLayoutParams(param);

        // Full-resolution decode; the image item stretches it to the output size.
        srcBitmap = BitmapFactory.decodeFile(imagePath);

        maskBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        resultBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        baseBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(resultBitmap);
        drawCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        compositeCanvas = new Canvas(resultBitmap);
        maskCanvas = new Canvas(maskBitmap);
        blendCanvas = new Canvas(maskBitmap);
        baseCanvas = new Canvas(baseBitmap);

        // The image item is added to the list first, which is the index 0 that undo,
        // notifyRevocable and hit testing expect.
        ShapeItem shapeItem = new ShapeItem(null, this.paint, false, false);
        shapeItem.bounds = new RectF(0, 0, outWidth, outHeight);
        shapeItem.bitmap = srcBitmap;
        items.add(shapeItem);

        displayMatrix.setTranslate(leftMargin, topMargin);
        baseMatrix.setTranslate(leftMargin, topMargin);
        displayMatrix.invert(inverseMatrix);
        scale = 1;
        mosaicSize = DisplayUtils.dp2px(7f);

        paint = createPaint(Color.BLACK, DisplayUtils.dp2px(6f));

        // maskPaint uses SRC_IN, so drawing a bitmap with it keeps pixels only where the mask
        // already has strokes; mosaicPaint is the plain 15dp brush that paints those strokes.
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        maskPaint = createPaint(Color.BLACK, DisplayUtils.dp2px(15f));
        maskPaint.setAlpha(0xff);
        maskPaint.setXfermode(xfermode);
        mosaicPaint = createPaint(Color.BLACK, DisplayUtils.dp2px(15f));
        createPaint(Color.BLACK, DisplayUtils.dp2px(15f));

        // Only from here on do renderToSurface and renderZoom draw.
        ready = true;
        DisplayUtils.dp2px(16f);
        notifyRevocable();
    }

    /**
     * Adds or updates a text item placed by matrix and offset to bounds, then redraws everything;
     * color 4 makes it hittable.
     */
    public void addText(String text, Matrix matrix, RectF bounds, RectF clipBounds, Paint paint, ShapeItem item) {
        if (eraserMode) {
            setEraserMode(false);
        }
        if (mosaicMode) {
            setMossicMode(false);
        }

        if (item == null) {
            item = new ShapeItem(null, paint, false, false);
            items.add(item);
        } else {
            item.isHide = false;
            clearMosaicCache();
        }
        item.text = text;
        item.clipBounds = clipBounds;
        item.bounds = bounds;
        item.matrix = matrix;
        item.color = 4;

        refresh();
    }

    /**
     * Hiding or showing an item changes what later mosaics sample, so the cache is dropped before
     * the full redraw.
     */
    public void setHidden(ShapeItem shapeItem, boolean isHide) {
        shapeItem.isHide = isHide;
        clearMosaicCache();
        refresh();
    }

    /**
     * Same flow as addOval, with a rectangle path and color 1; r also becomes the item's hit
     * bounds.
     */
    public void addRect(RectF r, RectF bound, Paint paint, ShapeItem item) {
        if (eraserMode) {
            setEraserMode(false);
        }
        if (mosaicMode) {
            setMossicMode(false);
        }

        path = new Path();
        path.addRect(r, Path.Direction.CCW);

        Paint saveLast = copyPaint(this.paint);
        this.paint = paint;
        if (item == null) {
            item = new ShapeItem(path, paint, false, false);
            items.add(item);
        } else {
            item.path = path;
            item.isHide = false;
            clearMosaicCache();
        }
        item.bounds = r;
        item.color = 1;
        item.clipBounds = bound;
        commit(true);

        path = new Path();
        this.paint = saveLast;
        notifyRevocable();
    }

    /**
     * Removes item from the list without recycling its bitmap, then redraws.
     */
    public void removeItem(ShapeItem item) {
        items.remove(item);
        refresh();
    }

    /**
     * Receives undo availability, the committed zoom, select-mode touches in bitmap coordinates,
     * and an out-of-memory notice from drawItems.
     */
    public interface SelectModeCallback {

        /**
         * Called with true when anything besides the image item is in the list.
         */
        void onCanRevoke(boolean canRevoke);

        /**
         * Called after a pinch is committed, with the margins and new scale.
         */
        void onChangeMargin(int leftMargin, int topMargin, float scale);

        /**
         * Called for a tap on a hittable item.
         */
        void onClickPath(int x, int y, ShapeItem shapeItem);

        void onClickBackground(int x, int y);

        /**
         * Pixelating ran out of memory, and that render was abandoned.
         */
        void onMemoryErrorFinish();

        /**
         * Called on down only when no hittable item is under the finger.
         */
        void onTouchDown(int x, int y);

        void onTouchMove(int x, int y);

        void onTouchUp(int x, int y);
    }
}

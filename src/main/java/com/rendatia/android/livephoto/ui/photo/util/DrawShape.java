/*
 * Builds one editable overlay shape (rectangle, oval, picture or text) inside the board layout and
 * keeps its geometry in public fields that the drag, resize and delete listeners read and change.
 * Each add* call inflates a layout and sizes it from a RectF. It then clamps the position into
 * boundsRect and places it with LayoutParams margins. Finally it wires the delete, zoom and move
 * listeners and adds the view to the board. getInnerRect and getOuterRect turn the current margins
 * back into caller coordinates by subtracting offsetX/offsetY. boundsRect must be set before any
 * add* call, and shapeView must exist before either rect getter runs.
 */
package com.rendatia.android.livephoto.ui.photo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rendatia.android.livephoto.R;

import app.log.DisplayUtils;
import app.draw.listener.DragTouchListener;
import app.draw.listener.DrawShapeDeleteListener;
import app.draw.listener.DrawShapeResizeListener;

/**
 * 绘制图片 插入文字 插入图片 圆 矩形 等内容
 */
public class DrawShape {
    public View shapeView;       //绘制的view

    public boolean shapeAdded;
    public DrawShapeCallback callback;
    public float lastTouchX;
    public float lastTouchY;
    public int startX;
    public int startY;
    /**
     * Shift between caller coordinates and board margins: add* adds it to the incoming rect, and
     * the rect getters subtract it, so both sides use the same space.
     */
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;
    public int type;//1:矩形，2：圆，3：图片，4：文字

    public int defaultColor;
    /**
     * Clamp area for the shape's top-left margin, in board pixels; it is dereferenced by every
     * add* call.
     */
    public Rect boundsRect;
    public int defaultWidth;
    public int defaultHeight;
    /**
     * Set by addOval, addRect and addText (the view's paint, the RectView's unscaled outline copy,
     * or the text paint). Pictures leave it untouched, which is why getInnerRect never reads it
     * for type 3.
     */
    public Paint strokePaint;    //笔画
    public float widthLimit;
    public float heightLimit;
    public float minInnerX;
    public float minInnerY;
    /**
     * Pixel size reserved for the zoom handle; subtracted from width/height for the limits and
     * added to measured text size.
     */
    public int handleSize;
    public long lastEditTime;
    public Context mContext;
    public int minWidth;
    public int minHeight;
    public int dp25;
    public float startScaleY;
    public float startScaleX;

    /**
     * 移动方法监听
     */
    public View.OnTouchListener moveListener = new DragTouchListener(this);

    /**
     * 缩放方法监听
     */
    public View.OnTouchListener zoomListener = new DrawShapeResizeListener(this);
    public ImageView zoomButton;

    public boolean controlsVisible;
    public RelativeLayout rl_board;

    /**
     * 删除监听
     */
    public View.OnClickListener deleteListener = new DrawShapeDeleteListener(this);
    public ImageView deleteButton;
    public StrokeTextView textView;
    public float textSize;
    public float downX;
    public float downY;
    public String text;
    public int textPadding;

    /**
     * Converts the fixed dp sizes to pixels once, so later layout math works purely in pixels.
     */
    public DrawShape(Context mContext, RelativeLayout rl_board) {
        this.rl_board = rl_board;
        this.mContext = mContext;
        defaultWidth = DisplayUtils.dp2px(150f);
        defaultHeight = DisplayUtils.dp2px(150f);
        handleSize = DisplayUtils.dp2px(40f);
        dp25 = DisplayUtils.dp2px(25f);
        textPadding = DisplayUtils.dp2px(32f);
    }

    public int pictureResId;
    /**
     * Returns the drawn content area without the border padding and button area, in caller
     * coordinates. At density 2, leftMargin 100, offsetX 20, stroke 6 on a rectangle, left = 100 +
     * 30 + 4 − 20 = 114.
     */
    public RectF getInnerRect() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shapeView.getLayoutParams();
        int borderOffset = DisplayUtils.dp2px(15f);
        int buttonOffset = DisplayUtils.dp2px(25f);

        RectF rect = new RectF();

        if (type != 3) {
            // Half the stroke plus one pixel, because a stroke is centred on its path. A width of
            // 6 gives 4.
            int strokeOffset = (int) (strokePaint.getStrokeWidth() / 2f) + 1;
            int diamondStrokeOffset = (int) (strokePaint.getStrokeWidth() + 1);

            if (type == 1) {
                rect.set(
                        (params.leftMargin + borderOffset + strokeOffset) - offsetX,
                        (params.topMargin + borderOffset + strokeOffset) - offsetY,
                        params.leftMargin + params.width - buttonOffset - strokeOffset - offsetX,
                        params.topMargin + params.height - buttonOffset - strokeOffset - offsetY);
            } else if (type == 2) {
                // Ovals are inset by the whole stroke width plus one, matching OvalView, which
                // insets its oval by a full stroke width.
                rect.set(
                        (params.leftMargin + borderOffset + diamondStrokeOffset) - offsetX,
                        (params.topMargin + borderOffset + diamondStrokeOffset) - offsetY,
                        params.leftMargin + params.width - buttonOffset - diamondStrokeOffset - offsetX,
                        params.topMargin + params.height - buttonOffset - diamondStrokeOffset - offsetY);
            } else {
                // Text (type 4) lands here and gets no stroke inset, although strokePaint holds
                // the text paint.
                rect.set(
                        params.leftMargin + borderOffset - offsetX,
                        params.topMargin + borderOffset - offsetY,
                        params.leftMargin + params.width - buttonOffset - offsetX,
                        params.topMargin + params.height - buttonOffset - offsetY);
            }
        } else {
            // Pictures use a fixed one-pixel inset, so strokePaint, which add* never sets for
            // them, is not needed.
            rect.set(
                    params.leftMargin + borderOffset + 1 - offsetX,
                    params.topMargin + borderOffset + 1 - offsetY,
                    params.leftMargin + params.width - buttonOffset - 1 - offsetX,
                    params.topMargin + params.height - buttonOffset - 1 - offsetY);
        }

        return rect;
    }

    /**
     * Full view bounds including border and buttons, shifted back into caller coordinates.
     */
    public RectF getOuterRect() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shapeView.getLayoutParams();
        RectF rect = new RectF();
        rect.set(
                params.leftMargin - offsetX,
                params.topMargin - offsetY,
                params.leftMargin + params.width - offsetX,
                params.topMargin + params.height - offsetY);

        return rect;
    }

    public void setScale(float scale) {
    }

    /**
     * After this, shapeView is null, so the rect getters would throw until another add* call
     * creates a new view.
     */
    public void removeShape() {
        rl_board.removeView(shapeView);
        shapeView = null;
        shapeAdded = false;
    }

    /**
     * The buttons are null until an add* call has run, hence the checks; GONE also drops them from
     * layout.
     */
    public void setControlsVisible(boolean visible) {
        this.controlsVisible = visible;
        if (deleteButton != null)
            deleteButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (zoomButton != null)
            zoomButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    /**
     * Oval variant: sizes from rect, clamps into boundsRect, colours with paint's colour or
     * defaultColor, and exposes the view's own paint as strokePaint.
     */
    public void addOval(RectF rect, Paint paint) {
        minWidth = DisplayUtils.dp2px(50f);
        minHeight = DisplayUtils.dp2px(50f);
        type = 2;
        shapeView = View.inflate(mContext, R.layout.layout_oval, null);
        width = (int) rect.width();
        height = (int) rect.height();
        // Rect coordinates become board margins here; example with offsetX 20 and rect.left 80
        // gives startX 100.
        startX = ((int) rect.left) + offsetX;
        startY = ((int) rect.top) + offsetY;
        // Limits record the initial size minus the handle area.
        widthLimit = width - handleSize;
        heightLimit = height - handleSize;
        // Right/bottom clamping runs before left/top, so a shape wider than boundsRect ends up at
        // boundsRect.left and overflows right. Example: bounds 0..1000, width 300, startX 800
        // becomes 700.
        if (startX + width > boundsRect.right) {
            startX = boundsRect.right - width;
        }
        if (startY + height > boundsRect.bottom) {
            startY = boundsRect.bottom - height;
        }
        if (startX < boundsRect.left) {
            startX = boundsRect.left;
        }
        if (startY < boundsRect.top) {
            startY = boundsRect.top;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.leftMargin = startX;
        layoutParams.topMargin = startY;
        deleteButton = (ImageView) shapeView.findViewById(R.id.iv_delete);
        zoomButton = (ImageView) shapeView.findViewById(R.id.iv_zoom);
        OvalView ovalView = (OvalView) shapeView.findViewById(R.id.ov_oval);
        if (paint != null) {
            ovalView.setColor(paint.getColor());
        }else
            ovalView.setColor(defaultColor);
        // The same Paint instance is shared, so later changes through strokePaint affect the drawn
        // oval.
        strokePaint = ovalView.getPaint();
        deleteButton.setOnClickListener(deleteListener);
        ovalView.setOnTouchListener(moveListener);
        zoomButton.setOnTouchListener(zoomListener);
        rl_board.addView(shapeView, layoutParams);
        shapeAdded = true;
    }
    /**
     * Same flow as addOval but with RectView. Its getPaint returns the outline copy, whose stroke
     * width setScale does not change.
     */
    public void addRect(RectF rect, Paint paint) {
        minWidth = DisplayUtils.dp2px(50f);
        minHeight = DisplayUtils.dp2px(50f);
        type = 1;
        shapeView = View.inflate(mContext, R.layout.layout_rect, null);
        width = (int) rect.width();
        height = (int) rect.height();
        startX = ((int) rect.left) + offsetX;
        startY = ((int) rect.top) + offsetY;
        widthLimit = width - handleSize;
        heightLimit = height - handleSize;
        if (startX + width > boundsRect.right) {
            startX = boundsRect.right - width;
        }
        if (startY + height > boundsRect.bottom) {
            startY = boundsRect.bottom - height;
        }
        if (startX < boundsRect.left) {
            startX = boundsRect.left;
        }
        if (startY < boundsRect.top) {
            startY = boundsRect.top;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.leftMargin = startX;
        layoutParams.topMargin = startY;
        deleteButton = (ImageView) shapeView.findViewById(R.id.iv_delete);
        zoomButton = (ImageView) shapeView.findViewById(R.id.iv_zoom);
        RectView rectView = (RectView) shapeView.findViewById(R.id.rv_rect);
        if (paint != null) {
            rectView.setColor(paint.getColor());
        }else
            rectView.setColor(defaultColor);
        strokePaint = rectView.getPaint();
        deleteButton.setOnClickListener(deleteListener);
        rectView.setOnTouchListener(moveListener);
        zoomButton.setOnTouchListener(zoomListener);
        rl_board.addView(shapeView, layoutParams);
        shapeAdded = true;
    }

    /**
     * 插入圖片
     */
    public void addPicture(Bitmap bitmap, RectF rect) {
        // Bitmap picture: same size and clamp flow as the shapes, but with no colour and no
        // strokePaint.
        minWidth = DisplayUtils.dp2px(50f);
        minHeight = DisplayUtils.dp2px(50f);
        type = 3;
        shapeView = View.inflate(mContext, R.layout.layout_pic, null);
        width = (int) rect.width();
        height = (int) rect.height();
        startX = ((int) rect.left) + offsetX;
        startY = ((int) rect.top) + offsetY;
        widthLimit = width - handleSize;
        heightLimit = height - handleSize;
        if (startX + width > boundsRect.right) {
            startX = boundsRect.right - width;
        }
        if (startY + height > boundsRect.bottom) {
            startY = boundsRect.bottom - height;
        }
        if (startX < boundsRect.left) {
            startX = boundsRect.left;
        }
        if (startY < boundsRect.top) {
            startY = boundsRect.top;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.leftMargin = startX;
        layoutParams.topMargin = startY;
        deleteButton = (ImageView) shapeView.findViewById(R.id.iv_delete);
        zoomButton = (ImageView) shapeView.findViewById(R.id.iv_zoom);
        StrokeImageView imageView = (StrokeImageView) shapeView.findViewById(R.id.iv_pic);
        imageView.setImageBitmap(bitmap);
        deleteButton.setOnClickListener(deleteListener);
        imageView.setOnTouchListener(moveListener);
        zoomButton.setOnTouchListener(zoomListener);
        rl_board.addView(shapeView, layoutParams);
        shapeAdded = true;
    }

    /**
     * 插入圖片
     */
    public void addPictureRes(int pictureRes, RectF rect) {
        minWidth = DisplayUtils.dp2px(50f);
        minHeight = DisplayUtils.dp2px(50f);
        type = 3;
        shapeView = View.inflate(mContext, R.layout.layout_pic, null);
        width = (int) rect.width();
        height = (int) rect.height();
        startX = ((int) rect.left) + offsetX;
        startY = ((int) rect.top) + offsetY;
        widthLimit = width - handleSize;
        heightLimit = height - handleSize;
        if (startX + width > boundsRect.right) {
            startX = boundsRect.right - width;
        }
        if (startY + height > boundsRect.bottom) {
            startY = boundsRect.bottom - height;
        }
        if (startX < boundsRect.left) {
            startX = boundsRect.left;
        }
        if (startY < boundsRect.top) {
            startY = boundsRect.top;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.leftMargin = startX;
        layoutParams.topMargin = startY;
        deleteButton = (ImageView) shapeView.findViewById(R.id.iv_delete);
        zoomButton = (ImageView) shapeView.findViewById(R.id.iv_zoom);
        StrokeImageView imageView = (StrokeImageView) shapeView.findViewById(R.id.iv_pic);
        // Passing -1 reuses the previously stored pictureResId, so a re-added picture keeps its
        // image.
        if (pictureRes != -1) {
            pictureResId = pictureRes;
        }
        imageView.setImageResource(pictureResId);
        deleteButton.setOnClickListener(deleteListener);
        imageView.setOnTouchListener(moveListener);
        zoomButton.setOnTouchListener(zoomListener);
        rl_board.addView(shapeView, layoutParams);
        shapeAdded = true;
    }

    /**
     * 添加文字
     */
    public void addText(String content, RectF rect, Paint textPaint) {
        // Text box: a larger minimum, text and paint retained across calls when null is passed,
        // and size measured from the text itself.
        minWidth = DisplayUtils.dp2px(75f);
        minHeight = DisplayUtils.dp2px(75f);
        type = 4;
        shapeView = View.inflate(mContext, R.layout.layout_txt, null);
        deleteButton = (ImageView) shapeView.findViewById(R.id.iv_delete);
        zoomButton = (ImageView) shapeView.findViewById(R.id.iv_zoom);
        textView = (StrokeTextView) shapeView.findViewById(R.id.stv_txt);
        // A null content keeps the previous text, which the edit path relies on when only the
        // paint changes.
        if (content != null) {
            text = content;
        }
        textView.text = text;
        // A non-null textPaint marks an edit of existing text. Otherwise the view's paint, or a
        // new Paint, is given defaultColor.
        if (textPaint != null) {
            textView.textPaint = textPaint;
        } else {
            if (textView.textPaint == null) {
                textView.textPaint = new Paint();
            }
            textView.textPaint.setColor(defaultColor);
        }
        textSize = textView.textPaint.getTextSize();
        strokePaint = textView.textPaint;
        deleteButton.setOnClickListener(deleteListener);
        textView.setOnTouchListener(moveListener);
        zoomButton.setOnTouchListener(zoomListener);

        // Width is the measured text width plus one, plus handle and padding.
        // designWidth/designHeight exclude the handle, so the text view knows its content area.
        width = (int) (1 + textView.textPaint.measureText(text)) + handleSize + textPadding;
        height = getTextHeight(textView.textPaint) + handleSize + textPadding;
        textView.designWidth = width - handleSize;
        textView.designHeight = height - handleSize;
        // When editing, the stored box size and position from rect replace the measured size, but
        // the design sizes keep the measured values.
        if (textPaint != null) {//编辑文字时位置不变
            width = (int) rect.width();
            height = (int) rect.height();
            startX = ((int) rect.left) + offsetX;
            startY = ((int) rect.top) + offsetY;
        } else {
            // New text is centred on the rect's top-left point, then moved dp25 right and down.
            // Width 300 and rect.left 400 give startX 400 − 150 + dp25 plus offsetX.
            startX = ((int) rect.left) + offsetX - width / 2 + dp25;
            startY = ((int) rect.top) + offsetY - height / 2 + dp25;
        }
        if (startX + width > boundsRect.right) {
            startX = boundsRect.right - width;
        }
        if (startY + height > boundsRect.bottom) {
            startY = boundsRect.bottom - height;
        }
        if (startX < boundsRect.left) {
            startX = boundsRect.left;
        }
        if (startY < boundsRect.top) {
            startY = boundsRect.top;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.leftMargin = startX;
        layoutParams.topMargin = startY;
        rl_board.addView(shapeView, layoutParams);
        shapeAdded = true;
    }
    public int getTextHeight(Paint textpaint) {
        Paint.FontMetrics fontMetrics = textpaint.getFontMetrics();
        // Ascent is negative and descent positive, so their difference is the line height, rounded
        // up to whole pixels.
        return (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    public interface DrawShapeCallback {
        void onClick();

        void onDelete();
    }
}

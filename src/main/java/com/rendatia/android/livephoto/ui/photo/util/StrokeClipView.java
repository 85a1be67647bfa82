/*
 * Draws a crop overlay: the whole view is dimmed, the area inside clipRect is erased, and a 3×3
 * grid and a border are stroked on it, while four corner frames taken from the view's own children
 * mark its corners. On the first size change the rectangles are created to fill the view (unless
 * setClipRect ran earlier), the corner children are looked up and given the shared corner touch
 * listener, and the view itself gets a drag listener. The static accessors expose the view's state
 * to those listeners. moveCorner reads touchX/touchY, reshapes clipRect with a minimum side of
 * cornerSize, repositions the frames through layoutCorners and redraws.
 */
package com.rendatia.android.livephoto.ui.photo.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rendatia.android.livephoto.R;

import app.draw.listener.StrokeClipCornerTouchListener;
import app.draw.listener.StrokeClipDragListener;
import app.draw.listener.StrokeClipRefreshTask;
import app.log.DisplayUtils;

public class StrokeClipView extends RelativeLayout {

    /**
     * Area left undimmed and framed by onDraw; the corner frames are positioned around its
     * corners.
     */
    public RectF clipRect;// 裁剪框
    /**
     * Set to the same value as clipRect by setClipRect; otherwise created empty on first layout.
     */
    public RectF lastRect;

    /**
     * Filled to the view's bounds on first layout, or copied from setLimitRect.
     */
    public RectF limitRect;// 边界框

    /**
     * Indexed 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, matching the ids looked up
     * in onSizeChanged.
     */
    public ImageView cornerImages[];// 选框角落图片
    public FrameLayout cornerFrames[];// 选框角落容器
    /**
     * -1 means no corner; otherwise one of the corner indices 0–3.
     */
    public int selectedIndex = -1;

    public int strokeWidth;// 裁剪框边线宽度
    public int statusBarHeight;// 状态栏高度
    /**
     * cornerSize is the normal side of a corner image and also the smallest width or height
     * moveCorner lets clipRect shrink to; cornerTouchSize is the enlarged side of a selected
     * corner and twice the offset used to place the frames.
     */
    public int cornerSize;
    public int cornerTouchSize;

    public View.OnTouchListener cornerTouchListener = new StrokeClipCornerTouchListener(this);

    public Paint paint = new Paint();
    public Paint clearPaint = new Paint();

    /**
     * Guards the one-time setup in onSizeChanged; until it is set, setClipRect only stores the
     * rectangle because the corner views have not been found yet.
     */
    public boolean isLaidOut;
    /**
     * Target point for the dragged corner, read by moveCorner.
     */
    public float touchX;
    public float touchY;
    public boolean isTouching;
    /**
     * When true, onDraw draws nothing beyond the layout's own drawing.
     */
    public boolean skipDraw = false;

    public StrokeClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StrokeClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Static accessors that take the view as an argument; the setters return the value they store.
     */
    public static int getSelectedIndex(StrokeClipView view) {
        return view.selectedIndex;
    }

    public static int setSelectedIndex(StrokeClipView view, int selectedIndex) {
        view.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    public static FrameLayout[] getCornerFrames(StrokeClipView view) {
        return view.cornerFrames;
    }

    public static ImageView[] getCornerImages(StrokeClipView view) {
        return view.cornerImages;
    }

    public static RectF getLimitRect(StrokeClipView view) {
        return view.limitRect;
    }

    public static RectF getClipRectOf(StrokeClipView view) {
        return view.clipRect;
    }

    public static RectF getLastRect(StrokeClipView view) {
        return view.lastRect;
    }

    public static boolean isTouching(StrokeClipView view) {
        return view.isTouching;
    }

    public static boolean accessSetTouching(StrokeClipView view, boolean touching) {
        view.isTouching = touching;
        return touching;
    }

    public static int selectCornerOf(StrokeClipView view, View corner, boolean select) {
        return view.selectCorner(corner, select);
    }

    public static void layoutCornersOf(StrokeClipView view, int index, boolean select, boolean move) {
        view.layoutCorners(index, select, move);
    }

    public RectF getClipRect() {
        return clipRect;
    }

    /**
     * Sets sizes, paints and the two arrays before any layout, so that onSizeChanged can fill the
     * arrays and onDraw has its paints ready.
     */
    public void initView() {
        int circleRadius = DisplayUtils.dp2px(2.5f);
        strokeWidth = DisplayUtils.dp2px(1f);
        int cornerPadding = DisplayUtils.dp2px(9f);
        this.cornerSize = DisplayUtils.dp2px(24f);
        cornerTouchSize = DisplayUtils.dp2px(42f);
        statusBarHeight = DisplayUtils.getStatusBarHeight();
        paint.setColor(Color.WHITE);
        // The border and grid are stroked 2dp wide, while onDraw insets the border by strokeWidth
        // (1dp), so half the stroke lies on each side of the inset line and its outer edge meets
        // the clipRect edges.
        paint.setStrokeWidth(DisplayUtils.dp2px(2f));
        paint.setStyle(Paint.Style.STROKE);
        // Erases whatever lies beneath it, which is how onDraw cuts the undimmed hole.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        cornerImages = new ImageView[4];
        cornerFrames = new FrameLayout[4];

        // With a software layer the view draws into its own bitmap, so the CLEAR paint leaves
        // transparent pixels in that bitmap instead of clearing through to what lies below.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A layout without a background skips onDraw unless told otherwise.
        setWillNotDraw(false);
        setOnTouchListener(new StrokeClipDragListener(this));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Runs once; later size changes keep the current clipRect and corner positions.
        if (!isLaidOut) {
            // If setClipRect ran first, the rectangles already exist and keep that value;
            // limitRect is then left as setLimitRect made it, or null.
            if (clipRect == null) {
                clipRect = new RectF(0, 0, getWidth(), getHeight());
                limitRect = new RectF(0, 0, getWidth(), getHeight());
                lastRect = new RectF();
            }

            // The children must carry these ids; otherwise the lookups return null and the
            // listener calls below throw.
            cornerImages[0] = findViewById(R.id.iv_zoomlt);
            cornerImages[1] = findViewById(R.id.iv_zoomrt);
            cornerImages[2] = findViewById(R.id.iv_zoomrb);
            cornerImages[3] = findViewById(R.id.iv_zoomlb);
            cornerFrames[0] = findViewById(R.id.fl_zoomlt);
            cornerFrames[1] = findViewById(R.id.fl_zoomrt);
            cornerFrames[2] = findViewById(R.id.fl_zoomrb);
            cornerFrames[3] = findViewById(R.id.fl_zoomlb);
            cornerFrames[0].setOnTouchListener(cornerTouchListener);
            cornerFrames[1].setOnTouchListener(cornerTouchListener);
            cornerFrames[2].setOnTouchListener(cornerTouchListener);
            cornerFrames[3].setOnTouchListener(cornerTouchListener);

            // Posted so it runs on the UI thread after the current layout pass rather than inside
            // onSizeChanged.
            post(new StrokeClipRefreshTask(this));
            postInvalidate();
            isLaidOut = true;
        }
    }

    /**
     * Places every corner frame through layout margins measured from the sides nearest that
     * corner, shifted by half of cornerTouchSize. With clipRect.left 100 and cornerTouchSize 84,
     * the top-left leftMargin is 100 − 42 = 58; with width 1080 and clipRect.right 900, the
     * top-right rightMargin is 1080 − 900 − 42 = 138. Margins go negative when a crop edge lies
     * within 42 of the view edge.
     */
    public final void layoutCorners(int index, boolean select, boolean move) {
        int cornerImgHalfSize = cornerTouchSize / 2;
        for (int i = 0; i < 4; i++) {
            LayoutParams frameLayoutParams = (LayoutParams) this.cornerFrames[i].getLayoutParams();
            switch (i) {
                case 0:
                    frameLayoutParams.leftMargin = (int) (clipRect.left - cornerImgHalfSize);
                    frameLayoutParams.topMargin = (int) (clipRect.top - cornerImgHalfSize);
                    break;
                case 1:
                    frameLayoutParams.rightMargin = (int) (getWidth() - clipRect.right - cornerImgHalfSize);
                    frameLayoutParams.topMargin = (int) (clipRect.top - cornerImgHalfSize);
                    break;
                case 2:
                    frameLayoutParams.rightMargin = (int) (getWidth() - clipRect.right - cornerImgHalfSize);
                    frameLayoutParams.bottomMargin = (int) (getHeight() - clipRect.bottom - cornerImgHalfSize);
                    break;
                case 3:
                    frameLayoutParams.leftMargin = (int) (clipRect.left - cornerImgHalfSize);
                    frameLayoutParams.bottomMargin = (int) (getHeight() - clipRect.bottom - cornerImgHalfSize);
                    break;
            }
            cornerFrames[i].setLayoutParams(frameLayoutParams);

            ViewGroup.LayoutParams cornerLayoutParams = cornerImages[i].getLayoutParams();

            // When move is true the image sizes are left as they are, so a corner enlarged on
            // selection stays enlarged during the drag. Otherwise the corner at index gets
            // cornerTouchSize and the rest get cornerSize, and an index of -1 shrinks them all.
            if (!move) {
                if (i == index) {
                    cornerLayoutParams.height = cornerLayoutParams.width = cornerTouchSize;
                } else {
                    cornerLayoutParams.height = cornerLayoutParams.width = cornerSize;
                }


            }

            // Setting the params again requests a new layout so the changes take effect.
            cornerImages[i].setLayoutParams(cornerLayoutParams);
        }
    }

    // 选中时放大被触摸的角，返回其序号；未选中时全部还原并返回 -1
    public final int selectCorner(View corner, boolean select) {
        if (select) {
            for (int i = 0; i < 4; i++) {
                // Matched by view id, so only the four corner frames count; any other view falls
                // through to return -1 with no relayout.
                if (cornerFrames[i].getId() == corner.getId()) {
                    layoutCorners(i, true, false);
                    return i;
                }
            }
        } else {
            layoutCorners(-1, false, false);
        }
        return -1;
    }

    // 按触摸点移动对应的角，裁剪框宽高不小于 cornerSize
    public static void moveCorner(StrokeClipView view, View corner) {
        float minSize = view.cornerSize;
        int id = corner.getId();
        if (id == R.id.fl_zoomlt) {
            // With clipRect.right 500 and cornerSize 72, maxLeft is 428, so a touchX of 450 sets
            // left to 428 and a touchX of 300 sets it to 300. Only this minimum size is enforced
            // here, on both axes.
            float maxLeft = view.clipRect.right - minSize;
            if (view.touchX >= maxLeft) {
                view.clipRect.left = maxLeft;
            } else {
                view.clipRect.left = view.touchX;
            }
            float maxTop = view.clipRect.bottom - minSize;
            if (view.touchY >= maxTop) {
                view.clipRect.top = maxTop;
            } else {
                view.clipRect.top = view.touchY;
            }
            // move is true, so the corner frames follow the new edges while the image sizes stay
            // as set by selection.
            view.layoutCorners(0, false, true);
        } else if (id == R.id.fl_zoomrt) {
            float minRight = view.clipRect.left + minSize;
            if (view.touchX <= minRight) {
                view.clipRect.right = minRight;
            } else {
                view.clipRect.right = view.touchX;
            }
            float maxTop = view.clipRect.bottom - minSize;
            if (view.touchY >= maxTop) {
                view.clipRect.top = maxTop;
            } else {
                view.clipRect.top = view.touchY;
            }
            view.layoutCorners(1, false, true);
        } else if (id == R.id.fl_zoomrb) {
            float minRight = view.clipRect.left + minSize;
            if (view.touchX <= minRight) {
                view.clipRect.right = minRight;
            } else {
                view.clipRect.right = view.touchX;
            }
            float minBottom = view.clipRect.top + minSize;
            if (view.touchY <= minBottom) {
                view.clipRect.bottom = minBottom;
            } else {
                view.clipRect.bottom = view.touchY;
            }
            view.layoutCorners(2, false, true);
        } else if (id == R.id.fl_zoomlb) {
            float maxLeft = view.clipRect.right - minSize;
            if (view.touchX >= maxLeft) {
                view.clipRect.left = maxLeft;
            } else {
                view.clipRect.left = view.touchX;
            }
            float minBottom = view.clipRect.top + minSize;
            if (view.touchY <= minBottom) {
                view.clipRect.bottom = minBottom;
            } else {
                view.clipRect.bottom = view.touchY;
            }
            view.layoutCorners(3, false, true);
        }
        // Redraws the overlay for the new clipRect.
        view.postInvalidate();
    }


    /**
     * Can be called before layout. The rectangle is copied into both clipRect and lastRect, and
     * once the view is laid out the corners move to it at normal size and the view redraws.
     */
    public void setClipRect(Rect rect) {
        if (clipRect == null) {
            clipRect = new RectF();
            lastRect = new RectF();
        }
        clipRect.set(rect);
        lastRect.set(rect);
        if (isLaidOut) {
            layoutCorners(-1, false, false);
            postInvalidate();
        }
    }

    /**
     * Copies rect into limitRect, creating it if needed; no relayout or redraw follows.
     */
    public void setLimitRect(Rect rect) {
        if (limitRect == null) {
            limitRect = new RectF();
        }
        limitRect.set(rect);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (skipDraw)
            return;

        // Skips drawing until the view has a size, since clipRect is only created at the first
        // size change unless setClipRect came first.
        if (getWidth() == 0 || getHeight() == 0) return;

        // Black with alpha 0x7F, about half opacity, covering the whole view.
        int color = 0x7F000000;
        canvas.drawColor(color);
        canvas.drawRect(clipRect, clearPaint);
        // The four grid lines sit at one and two thirds of the height and width; with top 0 and
        // bottom 300 the horizontal lines fall at y 100 and 200.
        canvas.drawLine(clipRect.left, clipRect.top + (clipRect.bottom - clipRect.top) / 3.0f, clipRect.right, clipRect.top + (clipRect.bottom - clipRect.top) / 3.0f, paint);
        canvas.drawLine(clipRect.left, clipRect.top + 2 * (clipRect.bottom - clipRect.top) / 3.0f, clipRect.right, clipRect.top + 2 * (clipRect.bottom - clipRect.top) / 3.0f, paint);
        canvas.drawLine(clipRect.left + (clipRect.right - clipRect.left) / 3.0f, clipRect.top, clipRect.left + (clipRect.right - clipRect.left) / 3.0f, clipRect.bottom, paint);
        canvas.drawLine(clipRect.left + 2 * (clipRect.right - clipRect.left) / 3.0f, clipRect.top, clipRect.left + 2 * (clipRect.right - clipRect.left) / 3.0f, clipRect.bottom, paint);
        // 边线（加在最后，盖住九宫格边线）
        canvas.drawRect(clipRect.left + strokeWidth, clipRect.top + strokeWidth, clipRect.right - strokeWidth, clipRect.bottom - strokeWidth, paint);
    }







    /**
     * Same as accessSetTouching, without a return value.
     */
    public static void setTouching(StrokeClipView owner, boolean value) {
        owner.isTouching = value;
    }
}

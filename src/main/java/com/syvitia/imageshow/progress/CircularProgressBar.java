/*
 * Draws a circular progress indicator. onDraw paints a background circle, filled or as a ring,
 * then optional centered percentage text, then a clockwise arc from twelve o'clock that sweeps
 * mProgress over mDuration. The XML constructor reads text size, colors and fill mode by their
 * index in sAttrs, and initView then pushes the stroke width into the paint and the half-width
 * used for geometry. setProgress clamps to the max, reports to the listener, schedules a redraw
 * and, at the max, hides the view on the main thread. Only the text setters redraw right away; the
 * other setters just store values.
 */
package com.syvitia.imageshow.progress;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.syvitia.imageshow.R;

/**
 * 圆环进度条：半透明背景，白色进度圆弧，居中绘制
 */
public class CircularProgressBar extends View {

    /**
     * Called on every setProgress with the max, the clamped progress and the rate.
     */
    public static interface OnProgressChangeListener {
        void onChange(int max, int progress, float percent);
    }

    public OnProgressChangeListener mOnChangeListener;

    /**
     * Serves as the maximum progress; setMax keeps it at zero or above.
     */
    public int mDuration = 100;                    // 持续时长，默认100
    public int mProgress = 0;                      // 起始进度
    public Paint mPaint = new Paint();             // 画笔
    public RectF mRectF = new RectF();             // 进度条占用区域

    /**
     * Integer.MIN_VALUE read as ARGB is 0x80000000, black at half alpha.
     */
    public int mBackgroundColor = Integer.MIN_VALUE; // 背景色:加点透明
    public float mHalfStrokeWidth;                 // 一半画笔宽度，辅助计算
    /**
     * Half of ascent plus descent; subtracting it from centerY moves the baseline so the text sits
     * vertically centered.
     */
    public float mTextBottom;


    public int mPrimaryColor = 0xFFFFFFFF;         // 进度主色：白色不透明
    public int mTextColor = 0x00000000;            //默认不显示

    public float mStrokeWidth = dp2px(3);          // 画笔宽度:3dp
    public boolean mBackgroundFill = true;         // 背景填充，还是圆环

    public boolean mEnable = true;
    /**
     * Only suppresses the percentage text; the circle and arc still draw.
     */
    public boolean mEnableRage = true;

    /**
     * The constructor reads these by position, so reordering the array changes which attribute
     * each getter reads.
     */
    public static int[] sAttrs = {
            android.R.attr.textSize,
            android.R.attr.textColor,
            R.attr.circleProgressColor,
            R.attr.circleBackgroundColor,
            R.attr.circleBackgroundFill
    };

    public CircularProgressBar(Context context) {
        super(context);
        initView();
    }

    /**
     * Uses system display metrics rather than a context, which lets the mStrokeWidth field
     * initializer call it before any constructor runs; 3 dp at density 2.0 gives 6 px, truncated
     * to int.
     */
    public static int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getDisplayMetrics());
    }

    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    private void initView() {
        mPaint.setDither(true);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mStrokeWidth);
        // setCircleWidth also derives mHalfStrokeWidth, which onDraw uses to inset the ring and
        // arc.
        setCircleWidth(mStrokeWidth);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, sAttrs);
        float typeSize = typedArray.getDimension(0, 0);
        // A missing or zero text size leaves the paint's default size and mTextBottom at 0.
        if (typeSize != 0) {
            setTextSize(typeSize);
        }
        // A color of 0 turns off the percentage text in onDraw.
        mTextColor = typedArray.getColor(1, 0); //default no text
        mPrimaryColor = typedArray.getColor(2, mPrimaryColor);
        mBackgroundColor = typedArray.getColor(3, mBackgroundColor);
        mBackgroundFill = typedArray.getBoolean(4, mBackgroundFill);
        typedArray.recycle();
        initView();
    }

    /**
     * 进度条显隐
     */
    public void enableProgress(boolean enable) {
        this.mEnable = enable;
    }

    /**
     * 进度条最大值
     */
    public int getMax() {
        return mDuration;
    }

    /**
     * 当前进度
     */
    public int getProgress() {
        return mProgress;
    }

    /**
     * 当前进度百分比
     *
     * @return 0～1 f
     */
    public float getRateOfProgress() {
        // For example, 30 of 100 gives 0.3.
        return (float) mProgress / (float) mDuration;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /**
     * 进度绘制
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!mEnable) return;

        // 要处理padding!!!!!!
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float centerX = width / 2f;
        float centerY = height / 2f;
        // Half the smaller side, so a 200 x 120 view gets a circle of radius 60 centered at (100,
        // 60).
        float radius = Math.min(centerX, centerY);
        float rate = getRateOfProgress();

        /*背景圆*/
        mPaint.setColor(mBackgroundColor);
        mPaint.setStyle(mBackgroundFill ? Paint.Style.FILL : Paint.Style.STROKE);
        // 外径 = 半径 - 1/2画笔宽度
        canvas.drawCircle(centerX, centerY, mBackgroundFill ? radius : (radius - mHalfStrokeWidth), mPaint);

        /*文字*/
        if (mTextColor != 0 && mEnableRage) {
            mPaint.setColor(mTextColor);
            mPaint.setStyle(Paint.Style.FILL);
            // Truncates the percentage, so a rate of 0.456 shows "45".
            String text = String.valueOf((int) (100 * rate)); // 百分比
            // drawText takes the left edge, so subtracting half the measured width centers the
            // text horizontally.
            canvas.drawText(text, centerX - mPaint.measureText(text) / 2.0f, centerY - mTextBottom, mPaint);
        }

        /*进度圆弧*/
        if (rate > 0) {
            mPaint.setColor(mPrimaryColor);
            mPaint.setStyle(Paint.Style.STROKE);
            // The oval spans the whole view inset by half a stroke, so the arc lines up with the
            // background circle only when the view is square.
            mRectF.left = mHalfStrokeWidth;                                 // 左上角，1/2画笔宽度
            mRectF.right = width - mHalfStrokeWidth;                        // 右下角
            mRectF.top = mHalfStrokeWidth;                                  // 圆弧外切矩形左上角
            mRectF.bottom = height - mHalfStrokeWidth;                      // 圆弧外切矩形右下角
            // -90 degrees starts at twelve o'clock; a rate of 0.25 sweeps 90 degrees clockwise.
            canvas.drawArc(mRectF, -90, (360 * rate), false, mPaint);
        }
    }

    /**
     * Sets GONE whatever progress value is passed.
     */
    public void resetVisibility(int progress) {
        setVisibility(GONE);
    }

    /**
     * 背景色
     */
    @Override
    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public void setBackgroundStyle(boolean fill) {
        mBackgroundFill = fill;
    }

    /**
     * 画笔宽度
     */
    public void setCircleWidth(float circleWidth) {
        mStrokeWidth = circleWidth;
        mHalfStrokeWidth = circleWidth / 2f; // 1/2画笔宽度，便于计算Arc半径或外切矩形
    }

    public void setEnableRageText(boolean enable) {
        mEnableRage = enable;
    }

    /**
     * 最大值，负数按0处理
     */
    public void setMax(int max) {
        // For example, setMax(-5) stores 0.
        this.mDuration = max < 0 ? 0 : max;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        mOnChangeListener = listener;
    }

    /**
     * 前景色
     */
    public void setPrimaryColor(int color) {
        mPrimaryColor = color;
    }

    /**
     * 设置进度，刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public void setProgress(int progress) {
        // Only the upper bound is clamped; a negative progress is stored as is, gives a negative
        // rate, and onDraw then draws no arc.
        if (progress > mDuration) {
            progress = mDuration;
        }
        mProgress = progress;
        if (mOnChangeListener != null) {
            mOnChangeListener.onChange(mDuration, mProgress, getRateOfProgress());
        }
        // postInvalidate can be called from any thread, unlike invalidate.
        postInvalidate();
        // Reaching the max hides the view through resetVisibility, on the UI thread.
        if (progress >= mDuration) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                resetVisibility(progress);
            } else {
                post(() -> resetVisibility(mProgress));
            }
        }
    }

    public void setTextColor(int color) {
        mTextColor = color;
        // Unlike setProgress, this uses invalidate, so it must be called on the UI thread.
        invalidate();
    }

    public void setTextSize(float typeSize) {
        mPaint.setTextSize(typeSize);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // With ascent -30 and descent 8 this is -11, so text drawn at centerY + 11 appears
        // centered.
        mTextBottom = (fontMetrics.ascent + fontMetrics.descent) / 2;
        invalidate();
    }
}

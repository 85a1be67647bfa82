/*
 * Draws text scaled to the view's current size relative to a design size, then a white border.
 * getCurrentDrawMatrix scales by how far width and height exceed minSize compared with designWidth
 * and designHeight, then shifts by contentPadding. onDraw applies that matrix around drawText, and
 * a size change triggers a redraw so the scale follows.
 */
package com.rendatia.android.livephoto.ui.photo.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.log.DisplayUtils;

public class StrokeTextView extends FrameLayout {

    /**
     * Start at 0 and are set only from outside this class; they must exceed minSize for
     * getCurrentDrawMatrix to give a positive, finite scale.
     */
    public int designWidth;// 设计宽度
    public int designHeight;// 设计高度
    public int minSize;// 最小宽高
    public int contentPadding;// 内容和边框的间距
    public int strokeWidth;// 边线宽度
    public int borderWidth;

    public Paint paint = new Paint();// 边框
    public Paint textPaint;// 文字
    public String text;// 文本

    public boolean skipDraw = false;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public void initView() {
        // 计算简单变量
        contentPadding = DisplayUtils.dp2px(16f);
        minSize = DisplayUtils.dp2px(32f);
        strokeWidth = DisplayUtils.dp2px(1f);
        borderWidth = DisplayUtils.dp2px(2f);

        // 边框画笔
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(DisplayUtils.dp2px(2f));
        paint.setStyle(Paint.Style.STROKE);

        // 文字画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DisplayUtils.dp2px(25f));

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A layout without a background skips onDraw unless told otherwise.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (skipDraw)
            return;

        if (getWidth() == 0 || getHeight() == 0)
            return;

        // 文字
        if (this.text != null && textPaint != null) {
            Matrix matrix = getCurrentDrawMatrix();
            canvas.save();
            canvas.concat(matrix);
            // Ascent is negative, so using its negation as the baseline puts the top of the text
            // at y 0 before scaling and padding.
            float offsetY = -textPaint.getFontMetrics().ascent;// 文字偏移

            canvas.drawText(text, 0, offsetY, textPaint);

            canvas.restore();
        }

        // 边线
        canvas.drawRect(strokeWidth, strokeWidth, getWidth() - borderWidth, getHeight() - borderWidth, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Redraws because the text scale depends on width and height.
        postInvalidate();
    }

    /**
     * 画布当前的变化矩阵
     */
    public Matrix getCurrentDrawMatrix() {
        Matrix matrix = new Matrix();// 变换矩阵

        // With minSize 96, designWidth 396 and a width of 696, scaleX is (696 − 96) / (396 − 96) =
        // 2.
        float scaleX = (getWidth() - minSize) * 1.0f / (designWidth - minSize);
        float scaleY = (getHeight() - minSize) * 1.0f / (designHeight - minSize);
        matrix.setScale(scaleX, scaleY);// 先缩放

        int translateX = contentPadding;
        int translateY = contentPadding;
        // Applied after the scale, so the padding itself is not scaled.
        matrix.postTranslate(translateX, translateY);// 再平移

        return matrix;
    }

    /**
     * 文本
     */
    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }

    /**
     * 文本大小
     */
    public void setTextSize(int size) {
        // The size is in pixels, as Paint.setTextSize takes it.
        textPaint.setTextSize(size);
        postInvalidate();
    }

}

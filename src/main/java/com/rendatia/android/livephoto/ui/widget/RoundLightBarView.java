/*
 * An ImageView that draws a ring over its image, stroked with a sweep gradient that fades in from
 * transparent. The ring's start angle and its gradient turn by one degree on each draw.
 * onSizeChanged fixes the size and centre that onDraw uses, and the ring is inset from the edges
 * by the stroke width plus interval.
 */
package com.rendatia.android.livephoto.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.log.DisplayUtils;

/**
 * 炫彩光圈
 */

public class RoundLightBarView extends ImageView {

    public int centerX;
    public int centerY;
    /**
     * Start angle in degrees for both the arc and the gradient rotation; it stays between 1 and
     * 359 after the first wrap.
     */
    public int angle = 120;
    public Paint paint;
    public int strokeWidth;
    public SweepGradient sweepGradient;
    /**
     * Width from onSizeChanged or setWidth. It is used for both sides of the ring, so a taller
     * view still gets a circle sized by its width.
     */
    public int viewSize;
    /**
     * Both this inset and strokeWidth are converted from dp to px in the three-argument constructor.
     */
    public float interval;//光圈的左右上下空出多少 单位px

    public RoundLightBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLightBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        interval = DisplayUtils.dp2px(10.0F);
        strokeWidth = DisplayUtils.dp2px(3.0F);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setStyle(Paint.Style.STROKE);//设置画笔样式为空心
        paint.setStrokeCap(Paint.Cap.ROUND);  //设置画笔笔触的形状
        paint.setStrokeWidth(strokeWidth);          //设置画笔的粗细
        // SRC_ATOP keeps the stroke only where the canvas already has content, such as the image
        // drawn by super.onDraw.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));//抗锯齿
        int colors[] = {0x00000000, Color.parseColor("#ff25e3"), Color.parseColor("#14f7f1")};

        sweepGradient = new SweepGradient(centerX, centerY, colors, null);//计算颜色的渐变点
        Matrix gradientMatrix = new Matrix(); //矩阵
        // Rotating the gradient by the same angle the arc starts at keeps its transparent end at
        // the arc's start, so the fade travels with the ring. The colours sit evenly around the
        // circle because positions are null.
        gradientMatrix.setRotate(angle, centerX, centerY); //从cx,cy 旋转angle 矩阵变换
        sweepGradient.setLocalMatrix(gradientMatrix);// 本地矩阵设置 颜色分布
        paint.setShader(sweepGradient);//shader设置颜色

        // E.g. viewSize 300, strokeWidth 9 and interval 30 give the square from 39 to 261 on both
        // axes.
        canvas.drawArc(new RectF(0 + strokeWidth + interval, 0 + strokeWidth + interval,
                viewSize - strokeWidth - interval, viewSize - strokeWidth - interval),
                angle, 360, false, paint);

        // The angle advances once per draw, so it moves only when the view is redrawn. At 360 it
        // wraps to 1, not 0.
        angle++;
        if (angle == 360) {
            angle = 1;
        }
        Path path = new Path();
        path.addArc(new RectF(0 + strokeWidth + (interval), 0 + strokeWidth + (interval), viewSize - strokeWidth - (interval), viewSize - strokeWidth - (interval)), angle, 360);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewSize = w;
        // The centre follows the width only, matching the square used for the ring.
        centerX = centerY = viewSize / 2;
    }

    /**
     * Sets the ring size without moving the centre; the next size change overwrites it.
     */
    public void setWidth(int viewSize) {
        this.viewSize = viewSize;
    }
}

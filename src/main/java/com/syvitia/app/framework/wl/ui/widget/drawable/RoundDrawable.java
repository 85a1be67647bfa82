package com.syvitia.app.framework.wl.ui.widget.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.syvitia.app.framework.wl.R;

/**
 * Clips a wrapped drawable to a rounded rect through two offscreen layers. Nothing is drawn until
 * setBounds has run.
 */
public class RoundDrawable extends Drawable {

    public static PorterDuffXfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    public Drawable drawable;
    public RectF mRectF;
    public Paint mPaint;
    public int cornerRadius;

    public RoundDrawable(Context ctx, int res) {
        // The corner radius comes from R.dimen.avatar_radius_corners.
        this(ContextCompat.getDrawable(ctx, res), ctx.getResources().getDimensionPixelOffset(R.dimen.avatar_radius_corners));
    }

    public RoundDrawable(Drawable drawable, int cornerRadius) {
        this.drawable = drawable;
        this.cornerRadius = cornerRadius;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mRectF == null || drawable == null) {
            return;
        }

        int count = canvas.saveLayer(mRectF, mPaint, Canvas.ALL_SAVE_FLAG);

        onDraw(canvas);
        // The DST_IN mode is set before the second saveLayer, so the inner layer is merged with
        // that mode on restore and keeps content only under the rounded rect.
        mPaint.setXfermode(dstInXfermode);

        // the rounded rect drawn into this layer masks the content through DST_IN
        int id = canvas.saveLayer(mRectF, mPaint, Canvas.ALL_SAVE_FLAG);
        // Reset so the rounded rect draws normally into the inner layer. It also leaves the paint
        // without a mode for the outer layer on the next draw.
        mPaint.setXfermode(null);
        canvas.drawRoundRect(mRectF, cornerRadius, cornerRadius, mPaint);

        // The inner layer is restored first so it masks the content before the outer layer is
        // merged.
        canvas.restoreToCount(id);
        canvas.restoreToCount(count);
    }

    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public void onDraw(Canvas canvas) {
        drawable.draw(canvas);
    }

    public void onSetBounds(int left, int top, int right, int bottom) {
        if (drawable != null) {
            drawable.setBounds(left, top, right, bottom);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // mRectF is replaced on every bounds change, and the wrapped drawable gets the same
        // bounds.
        mRectF = new RectF(left, top, right, bottom);
        onSetBounds(left, top, right, bottom);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }
}

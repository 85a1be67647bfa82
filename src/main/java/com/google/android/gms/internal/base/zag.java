/*
 * A drawable that draws nothing and reports itself as transparent. zacg returns the single shared
 * instance ws, and getConstantState returns the shared xs state, so every caller gets the same two
 * objects.
 */
package com.google.android.gms.internal.base;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import app.play.services.common.internal.base.TransparentConstantState;

public final class zag extends Drawable {

    public static final zag ws = new zag();
    public static final TransparentConstantState xs = new TransparentConstantState(null);


    public static zag zacg() {
        return ws;
    }

    @Override
    public final ConstantState getConstantState() {
        return xs;
    }

    @Override
    public final void draw(Canvas canvas) {
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}

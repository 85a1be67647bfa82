/*
 * Glide Resource wrapper around a NinePatchDrawable, created through obtain so a null drawable
 * yields a null resource instead of failing the constructor's null check. getSize gives an
 * estimate for cache accounting, and recycle releases nothing.
 */
package com.syvitia.imageshow.ninepatch;

import android.graphics.drawable.NinePatchDrawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class NinePatchDrawableResource implements Resource<NinePatchDrawable> {

    public final NinePatchDrawable drawable;

    public NinePatchDrawableResource(NinePatchDrawable drawable) {
        this.drawable = Preconditions.checkNotNull(drawable, "Bitmap must not be null");
    }

    public static NinePatchDrawableResource obtain(NinePatchDrawable drawable){
        if(drawable == null) {
            return null;
        }
        return new NinePatchDrawableResource(drawable);
    }

    @Override
    public Class<NinePatchDrawable> getResourceClass() {
        return NinePatchDrawable.class;
    }

    @Override
    public int getSize() {
        // Estimated at four bytes per pixel of the intrinsic size; a 100 x 50 drawable counts as
        // 20000 bytes.
        return drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth() * 4;
    }

    @Override
    public NinePatchDrawable get() {
        return drawable;
    }

    @Override
    public void recycle() {

    }
}

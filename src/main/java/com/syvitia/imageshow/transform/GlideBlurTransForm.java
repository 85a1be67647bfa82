/*
 * Glide bitmap transformation that center-crops an image to the requested size and then hands it
 * to a shared blur helper with the configured blur size. The blur size also feeds the disk cache
 * key, hashCode and equals, so images blurred by different amounts are cached apart.
 */
package com.syvitia.imageshow.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import app.common.CommonUtil;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class GlideBlurTransForm extends BitmapTransformation {

    public static final String ID = "com.bumptech.glide.load.resource.bitmap.GlideBlurTransForm";
    /**
     * These bytes are hashed first into the disk cache key, so this transformation's entries stay
     * apart from other transformations' entries.
     */
    public static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    public int blurSize = 10;

    public GlideBlurTransForm(Context context, int size) {
        this.blurSize = size;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return blur(source);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The blur size is added as four big-endian bytes, so 10 becomes 00 00 00 0A and each size
        // yields its own cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(blurSize).array());
    }

    @Override
    public int hashCode() {
        return Util.hashCode(ID.hashCode(), Util.hashCode(blurSize));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GlideBlurTransForm) {
            GlideBlurTransForm other = (GlideBlurTransForm) obj;
            return blurSize == other.blurSize;
        }
        return false;
    }

    private Bitmap blur(Bitmap source) {
        if (null == source) {
            return null;
        }
        Bitmap blurBitmap = null;
        try {
            // If the blur runs out of memory, the result falls back to null instead of the error
            // propagating.
            blurBitmap = CommonUtil.blurBitmap(source, blurSize);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            blurBitmap = null;
        }
        return blurBitmap;
    }

    public String getId() {
        return GlideBlurTransForm.class.getName() + Math.round(blurSize);
    }
}

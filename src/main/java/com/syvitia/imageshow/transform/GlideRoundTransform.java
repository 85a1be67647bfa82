/*
 * Glide bitmap transformation that center-crops an image to the target size and redraws it with
 * rounded corners. The corner radius is given in dp and converted to pixels once, at construction.
 * The pixel radius is hashed into the disk cache key and drives hashCode and equals, so transforms
 * with equal radii share cached results.
 */
package com.syvitia.imageshow.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {

    public static final String ID = "com.bumptech.glide.load.resource.bitmap.GlideRoundTransform";
    public static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    public float radius = 0;

    public GlideRoundTransform(Context context, int dp) {
        // Uses the system display density, so 8 dp on a density of 2.0 gives a 16 px radius.
        float density = Resources.getSystem().getDisplayMetrics().density;
        this.radius = dp * density;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, source);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The float radius is written as its four IEEE-754 bytes, so 16.0f and 16.5f produce
        // different cache keys.
        byte[] radiusData = ByteBuffer.allocate(4).putFloat(radius).array();
        messageDigest.update(radiusData);
    }

    @Override
    public int hashCode() {
        return Util.hashCode(ID.hashCode(), Util.hashCode(radius));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundTransform) {
            GlideRoundTransform that = (GlideRoundTransform) o;
            return this.radius == that.radius;
        }
        return false;
    }


    public String getId() {
        return GlideRoundTransform.class.getName() + Math.round(radius);
    }


    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (null == source) {
            return null;
        }
        Bitmap result = null;
        try {
            // Reuses a same-sized ARGB_8888 bitmap from Glide's pool when one is available, and
            // allocates a new bitmap otherwise.
            result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader paints the source pixels inside the rounded rectangle. CLAMP only matters
            // at the edges, because the rectangle matches the source size exactly.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // If allocation or drawing runs out of memory, the method yields null rather than
            // throwing.
            result = null;
        }
        return result;
    }
}

/*
 * Decodes image streams into NinePatchDrawables for the two Glide decoders. decode scales the
 * bitmap from xxhdpi to the screen density and keeps the padding rect BitmapFactory fills in. It
 * wraps the result only when the bitmap carries a valid nine-patch chunk. Both handles overloads
 * return true, so every input reaches decode.
 */
package com.syvitia.imageshow.ninepatch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class NinePatchDownsampler {
    public final Resources resources;

    public static final Option<Integer> DENSITY = Option.memory("com.syvitia.imageshow.ninepatch.NinePatchDownsampler.DENSITY",-1);

    public NinePatchDownsampler(Resources resources) {
        this.resources = resources;
    }

    public Resource<NinePatchDrawable> decode(InputStream is, int width, int height, Options options) throws IOException{
        BitmapFactory.Options realOptions = new BitmapFactory.Options();
        realOptions.inScaled = true;
        // The source is treated as 480 dpi, so on a 320 dpi screen a 96-pixel-wide bitmap is
        // scaled to 64 pixels.
        realOptions.inDensity = DisplayMetrics.DENSITY_XXHIGH;
        realOptions.inTargetDensity = resources.getDisplayMetrics().densityDpi;

        Rect rect = new Rect();

        // BitmapFactory writes the image's padding into rect, or -1 on every side when there is
        // none.
        Bitmap bitmap = BitmapFactory.decodeStream(is,rect,realOptions);
        if(bitmap != null) {
            byte[] chunk = bitmap.getNinePatchChunk();
            if (NinePatch.isNinePatchChunk(chunk)) {
                return NinePatchDrawableResource.obtain(new NinePatchDrawable(resources, bitmap, chunk, rect, null));
            }
        }

        // Null tells Glide this decoder produced nothing, whether decoding failed or the bitmap
        // had no nine-patch chunk.
        return null;
    }

    public boolean handles(final InputStream is) {
        return true;
    }

    public boolean handles(final ByteBuffer byteBuffer) {
        return true;
    }
}

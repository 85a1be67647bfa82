package app.filter;

import android.graphics.Bitmap;

/**
 * The picture a frame buffer draws; the previous one is recycled when it was handed over with
 * recycle set.
 */
public class BitmapHolder {

    public Bitmap bitmap;
    public boolean recycle;

    public void setBitmap(Bitmap newBitmap, boolean recycleOld) {
        if (bitmap != null && bitmap != newBitmap && recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = newBitmap;
        recycle = recycleOld;
    }
}

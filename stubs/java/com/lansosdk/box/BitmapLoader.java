/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.BitmapLoader (not served by a registry):
 * loads a picture: "assets://name" from the app's assets, else a file path, scaled down to fit width x height when both are positive.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;


import java.io.InputStream;

public class BitmapLoader {
    public static Bitmap load(Context context, String path, int width, int height) {
        try {
            Bitmap bitmap;
            if (path.startsWith("assets://")) {
                try (InputStream in = context.getAssets().open(path.substring("assets://".length()))) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } else {
                bitmap = BitmapFactory.decodeFile(path);
            }
            if (bitmap != null && width > 0 && height > 0 && (bitmap.getWidth() > width || bitmap.getHeight() > height)) {
                float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            }
            return bitmap;
        } catch (Exception e) {
            LSOLog.e("BitmapLoader cannot load " + path, e);
            return null;
        }
    }
}

package app.image;

import android.content.Context;
import android.text.TextUtils;

import app.image.delete.DeleteCacheTask;

import bolts.Task;

import com.syvitia.im.core.listener.IImageCacheProxy;
import com.syvitia.imageshow.ImageShow;

import java.io.File;

public class ImageCacheProxy implements IImageCacheProxy {
    @Override
    public void preLoadToCache(Context context, String str) {
        ImageShow.getInstance().downloadImage(context, str);
    }

    @Override
    public File get(Context context, String str) {
        // A null or empty key returns null without asking ImageShow.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return ImageShow.getInstance().getFile(context, str);
    }

    @Override
    public void preLoadToCache(Context context, String str, OnLoadListener onLoadListener) {
        // Success or failure reaches onLoadListener through ImageLoadListener.
        ImageShow.getInstance().downloadImageByFile(context, str, new ImageLoadListener(this, onLoadListener));
    }

    @Override
    public void remove(Context context, String str) {
        if (!TextUtils.isEmpty(str)) {
            // Deletion runs on a bolts background thread, so this returns before the file is
            // removed. Empty keys are ignored.
            Task.callInBackground(new DeleteCacheTask(null, context, str));
        }
    }
}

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
    public void preLoadToCache(Context context, String imgUrl) {
        ImageShow.getInstance().downloadImage(context, imgUrl);
    }

    @Override
    public File get(Context context, String imgUrl) {
        // A null or empty imgUrl returns null without asking ImageShow.
        if (TextUtils.isEmpty(imgUrl)) {
            return null;
        }
        return ImageShow.getInstance().getFile(context, imgUrl);
    }

    @Override
    public void preLoadToCache(Context context, String imgUrl, OnLoadListener onLoadListener) {
        // Success or failure reaches onLoadListener through ImageLoadListener.
        ImageShow.getInstance().downloadImageByFile(context, imgUrl, new ImageLoadListener(this, onLoadListener));
    }

    @Override
    public void remove(Context context, String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            // Deletion runs on a bolts background thread, so this returns before the file is
            // removed. Empty URLs are ignored.
            Task.callInBackground(new DeleteCacheTask(null, context, imgUrl));
        }
    }
}

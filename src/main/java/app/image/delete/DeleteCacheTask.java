/*
 * Deletes the cached file that ImageShow resolves for imageKey in runBackground, then hands the
 * Boolean outcome and the key to the listener's onDeleteCacheImage in onResultUI.
 */
package app.image.delete;

import android.content.Context;

import com.syvitia.app.framework.util.img.ImageShowUtils;
import com.syvitia.im.core.thread.AsyncResultCallable;
import com.syvitia.imageshow.ImageShow;

import app.common.CommonUtil;

import java.io.File;

/**
 * 删除缓存图片异步任务
 * 
 */
public final class DeleteCacheTask extends AsyncResultCallable {
    public final Context context;
    public final String  imageKey;

    public DeleteCacheTask(ImageShowUtils.OnImageShowDeleteListener listener, Context context, String imageKey) {
        super(listener);
        this.context = context;
        this.imageKey = imageKey;
    }

    @Override
    public void onResultUI(Object result) {
        final Boolean bResult = (Boolean) result;
        // Reads the listener back from param, which the constructor passed to the superclass; a
        // null listener means the result is dropped.
        final ImageShowUtils.OnImageShowDeleteListener listener = (ImageShowUtils.OnImageShowDeleteListener) this.param;
        if (listener != null) {
            listener.onDeleteCacheImage(bResult, imageKey);
        }
    }

    @Override
    public Object runBackground(Object param) {
        final ImageShowUtils.OnImageShowDeleteListener listener = (ImageShowUtils.OnImageShowDeleteListener) param;
        boolean result = false;
        final File imgFile = ImageShow.getInstance().getFile(context, imageKey);
        // The result is true only when an existing file was passed to CommonUtil.delete; a null or
        // missing file yields false.
        if (imgFile != null && imgFile.exists()) {
            CommonUtil.delete(imgFile);
            result = true;
        }
        return result;
    }
}

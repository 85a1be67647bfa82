/*
 * Bridges Glide request results to an IImageCacheProxy.OnLoadListener. On success it passes the
 * loaded resource as a File, and on failure it passes the exception message or null. Both
 * callbacks return false, so Glide goes on with its own handling of the request.
 */
package app.image;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvitia.im.core.listener.IImageCacheProxy;

import java.io.File;

public class ImageLoadListener implements RequestListener {
    public final IImageCacheProxy.OnLoadListener listener;

    /**
     * The ImageCacheProxy argument is not kept; only the listener is stored.
     */
    public ImageLoadListener(ImageCacheProxy imageCacheProxy, IImageCacheProxy.OnLoadListener onLoadListener) {
        this.listener = onLoadListener;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        String errorMessage = null;
        if (glideException != null) {
            errorMessage = glideException.getMessage();
        }
        this.listener.onDownComplete(false, null, errorMessage, isFirstResource);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // A resource that is not a File throws ClassCastException here, before the listener is
        // told anything.
        this.listener.onDownComplete(true, (File) resource, null, isFirstResource);
        return false;
    }
}

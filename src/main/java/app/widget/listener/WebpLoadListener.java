/*
 * Acts as a Glide request listener for one WebP player view and URL. It logs failed and successful
 * loads together with the view and URL, and on success it makes the view fully opaque. Both
 * callbacks return false, so Glide still carries out its normal failure and resource handling on
 * the target.
 */
package app.widget.listener;

import android.graphics.drawable.Drawable;

import com.rendatia.android.livephoto.ui.widget.WebpPlayerView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.log.UiLog;
import app.text.StringUtils;

public final class WebpLoadListener implements RequestListener {
    public final WebpPlayerView webpPlayerView;
    public final String url;

    public WebpLoadListener(final WebpPlayerView webpPlayerView, String url) {
        super();
        this.webpPlayerView = webpPlayerView;
        this.url = url;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // String.valueOf keeps the log line from failing when the exception is null, since it
        // prints "null" instead.
        UiLog.debug(WebpPlayerView.getTagName(webpPlayerView), StringUtils.newBuilder("onLoadFailed  ").append(webpPlayerView).append("  ").append(String.valueOf(e)).append("  ").append(url).toString());
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable res = (Drawable) resource;
        // Opacity is restored on every successful load, whatever the data source was.
        webpPlayerView.setAlpha(1f);
        UiLog.debug(WebpPlayerView.getTagName(webpPlayerView), StringUtils.newBuilder("onResourceReady ").append(webpPlayerView).append("   ").append(url).toString());
        return false;
    }
}

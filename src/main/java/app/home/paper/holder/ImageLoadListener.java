/*
 * Glide request listener that calls DetailPaperHolder.prefetchAround with its holder, adapter and
 * position once an image request finishes, whether it succeeded or failed.
 */
package app.home.paper.holder;

import com.rendatia.android.livephoto.ui.home.adapter.DetailPaperAdapter;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener {
    private final DetailPaperAdapter adapter;
    private final int                position;
    private final DetailPaperHolder  holder;

    public ImageLoadListener(DetailPaperHolder holder, DetailPaperAdapter adapter, int position) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        DetailPaperHolder.prefetchAround(holder, adapter, position);
        // Returning false keeps Glide's default handling, so the target still gets its error
        // drawable on failure and the resource on success.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        DetailPaperHolder.prefetchAround(holder, adapter, position);
        return false;
    }
}

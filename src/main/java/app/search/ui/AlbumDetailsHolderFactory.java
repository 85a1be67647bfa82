/*
 * Tells the grid layout manager to use PaperViewHolder from the home paper package as the view
 * holder class for album detail items.
 */
package app.search.ui;

import com.rendatia.android.livephoto.ui.search.AlbumDetailsActivity;
import com.rendatia.android.livephoto.ui.widget.WebpGridLayoutManager;

import app.home.paper.holder.PaperViewHolder;

public class AlbumDetailsHolderFactory extends WebpGridLayoutManager.DefaultCallback {

    public AlbumDetailsHolderFactory(AlbumDetailsActivity albumDetailsActivity) {
    }

    @Override
    public Class<?> getHolderClass() {
        return PaperViewHolder.class;
    }
}

/*
 * Tells the grid layout manager to use the search package's PaperViewHolder for video search
 * items, not the home paper holder of the same name.
 */
package app.search.ui;

import com.rendatia.android.livephoto.ui.search.SearchVideoActivity;
import com.rendatia.android.livephoto.ui.widget.WebpGridLayoutManager;

import app.search.holders.PaperViewHolder;

public class SearchVideoHolderFactory extends WebpGridLayoutManager.DefaultCallback {
    public SearchVideoHolderFactory(SearchVideoActivity activity) {

    }

    @Override
    public Class<?> getHolderClass() {
        return PaperViewHolder.class;
    }
}

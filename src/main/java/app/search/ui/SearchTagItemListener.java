/*
 * Opens the tag paper screen for a tag tapped on the tag activity. It passes the tag's id and
 * display text and uses the activity as the starting context.
 */
package app.search.ui;

import com.rendatia.android.livephoto.ui.search.SearchTagActivity;
import com.rendatia.android.livephoto.ui.search.SearchTagPaperActivity;
import com.rendatia.android.livephoto.ui.search.adapter.SearchTagAdapter;
import com.syvitia.im.core.module.model.SearchTagInfo;

public class SearchTagItemListener implements SearchTagAdapter.IItemListener {
    private final SearchTagActivity activity;

    public SearchTagItemListener(SearchTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, SearchTagInfo info) {
        SearchTagPaperActivity.start(activity, info.getId(), info.getDisplayContent());
    }
}

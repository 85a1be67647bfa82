/*
 * Opens the tag paper screen for a tag tapped in the tag fragment. It passes the tag's id and
 * display text and starts from the fragment's activity.
 */
package app.search.ui;

import com.rendatia.android.livephoto.ui.search.SearchTagFragment;
import com.rendatia.android.livephoto.ui.search.SearchTagPaperActivity;
import com.rendatia.android.livephoto.ui.search.adapter.SearchTagAdapter;
import com.syvitia.im.core.module.model.SearchTagInfo;

public class SearchTagFragmentItemListener implements SearchTagAdapter.IItemListener {
    private final SearchTagFragment fragment;

    public SearchTagFragmentItemListener(SearchTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, SearchTagInfo info) {
        SearchTagPaperActivity.start(SearchTagFragment.getActivityFrom(fragment), info.getId(),
                info.getDisplayContent());
    }
}

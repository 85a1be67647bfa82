/*
 * Runs a keyword search when a hot tag on the search screen is tapped, using the tag's display
 * text as the keyword.
 */
package app.search.ui;

import com.rendatia.android.livephoto.ui.search.SearchActivity;
import com.rendatia.android.livephoto.ui.search.adapter.SearchHotTagAdapter;
import com.syvitia.im.core.module.model.SearchTagInfo;
import com.syvitia.language.R;

import app.common.CommonUtil;
import app.ui.tracker.ToastUtil;

public class SearchHotTagItemListener implements SearchHotTagAdapter.IItemListener {
    private final SearchActivity activity;

    public SearchHotTagItemListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int pos, SearchTagInfo item) {
        // When offline, a tap only shows the network tip; no event is tracked and no search
        // starts.
        if (!CommonUtil.isNetworkConnected(this.activity)) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            return;
        }
        // The fixed event code is recorded before the search starts.
        SearchActivity.trackEvent("03030000");
        SearchActivity.searchByKeyword(this.activity, item.getDisplayContent());
    }
}

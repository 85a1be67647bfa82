/*
 * Click listener bound to one keyword. A click runs searchWithoutHistoryOf with that keyword, or
 * shows the network tip when there is no connection.
 */
package app.search.ui;

import android.view.View;

import com.rendatia.android.livephoto.ui.search.SearchActivity;
import com.syvitia.language.R;

import app.common.CommonUtil;
import app.ui.tracker.ToastUtil;

public class SearchKeyClickListener implements View.OnClickListener {
    private final SearchActivity activity;
    /**
     * Fixed for the listener's lifetime, so each keyword view needs its own instance.
     */
    private final String key;

    public SearchKeyClickListener(SearchActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtil.isNetworkConnected(this.activity)) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            return;
        }
        SearchActivity.searchWithoutHistoryOf(this.activity, this.key);
    }
}

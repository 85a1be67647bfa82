/*
 * Handles a tap on a video in the video search list. It logs an enter event for the tapped
 * content, stores the adapter's whole item list as JSON in app preferences under
 * key_detail_paper_list, and opens the detail screen at the tapped position. When offline it only
 * shows a network tip.
 */
package app.search.ui;

import com.rendatia.android.livephoto.ui.search.SearchVideoActivity;
import com.rendatia.android.livephoto.ui.search.adapter.SearchPaperAdapter;
import com.syvitia.im.core.agent.TagContentEnterEvent;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.utils.GsonUtil;
import com.syvitia.language.R;

import app.detail.PaperListDetailLauncher;
import app.common.CommonUtil;
import app.stats.Agent;
import app.ui.tracker.ToastUtil;
import app.billing.AppPrefs;

public class SearchVideoItemListener implements SearchPaperAdapter.IItemListener {
    private final SearchVideoActivity activity;

    public SearchVideoItemListener(SearchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int pos, ContentListInfo item) {
        if (!CommonUtil.isNetworkConnected(this.activity)) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            return;
        }

        // Any exception, including one from pos falling outside the adapter's items, is caught and
        // dropped, and the tap then does nothing visible.
        try {
            Agent instance = Agent.instance;
            // The content id comes from the adapter's item at pos, not from the item argument.
            TagContentEnterEvent tagContentEnterEvent = new TagContentEnterEvent(SearchVideoActivity.getAdapter(this.activity).items.get(pos).getContent().getId(), "wallpaper", "searchResult", "contentList");
            instance.onEvent(tagContentEnterEvent);
            // Hand the whole result list to the detail screen, then open it at the tapped position.
            AppPrefs.putPocketLiveValue(this.activity, "key_detail_paper_list",
                    GsonUtil.gson.toJson(SearchVideoActivity.getAdapter(this.activity).items));
            PaperListDetailLauncher.openDetail(this.activity, pos, 1, 105, 9, 0L);
        } catch (Exception unused) {
        }
    }
}

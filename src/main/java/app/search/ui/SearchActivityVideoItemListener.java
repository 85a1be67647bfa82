/*
 * Handles a tap on a video in the search screen's grid. It logs an enter event for the tapped
 * content, stores that single item as JSON in app preferences under key_detail_paper_list, and
 * opens the detail screen. Without a network connection it only shows a tip.
 */
package app.search.ui;

import com.rendatia.android.livephoto.ui.search.SearchActivity;
import com.rendatia.android.livephoto.ui.search.adapter.SearchGridVideoAdapter;
import com.syvitia.im.core.agent.TagContentEnterEvent;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.utils.GsonUtil;
import com.syvitia.language.R;

import app.detail.PaperListDetailLauncher;
import app.common.CommonUtil;
import app.stats.Agent;
import app.ui.tracker.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import app.billing.AppPrefs;

public class SearchActivityVideoItemListener implements SearchGridVideoAdapter.IItemListener {
    private final SearchActivity activity;

    public SearchActivityVideoItemListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int pos, ContentListInfo item) {
        if (!CommonUtil.isNetworkConnected(this.activity)) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            return;
        }

        List<ContentListInfo> contentList = new ArrayList<>();
        contentList.add(item);
        try {
            // Any exception thrown while logging, serialising or launching is caught and dropped,
            // so the user stays on the search screen and sees no message.
            Agent instance = Agent.instance;

            TagContentEnterEvent tagContentEnterEvent = new TagContentEnterEvent(item.getContent().getId(), "wallpaper", "searchResult", "contentList");
            instance.onEvent(tagContentEnterEvent);
            // The detail screen gets only the tapped item.
            AppPrefs.putPocketLiveValue(this.activity,
                    "key_detail_paper_list", GsonUtil.gson.toJson(contentList));
            // Index 0 points at the one item stored just above; the remaining arguments are fixed
            // values.
            PaperListDetailLauncher.openDetail(this.activity, 0, 1, 105, 9, 0L);
        } catch (Exception unused) {
        }
    }
}

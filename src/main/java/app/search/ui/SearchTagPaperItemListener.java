/*
 * Opens the detail view for a tapped item on the tag paper screen. With no network it shows a tip
 * and does nothing else. Otherwise, when the adapter holds a list, it logs a content-enter event
 * for the item at position. It then saves the list as JSON under key_detail_paper_list and
 * launches the detail screen at that position.
 */
package app.search.ui;

import com.rendatia.android.livephoto.ui.search.SearchTagPaperActivity;
import com.rendatia.android.livephoto.ui.search.adapter.SearchClassAdapter;
import com.syvitia.im.core.agent.TagContentEnterEvent;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.utils.GsonUtil;
import com.syvitia.language.R;

import app.common.CommonUtil;
import app.stats.Agent;
import app.ui.tracker.ToastUtil;
import app.detail.PaperListDetailLauncher;
import app.billing.AppPrefs;

import java.util.List;

public class SearchTagPaperItemListener implements SearchClassAdapter.IItemListener {
    private final SearchTagPaperActivity activity;

    public SearchTagPaperItemListener(SearchTagPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, ContentListInfo info) {
        if (!CommonUtil.isNetworkConnected(activity)) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            return;
        }
        List<ContentListInfo> items = SearchTagPaperActivity.getAdapter(activity).items;
        // A null list skips the event, the save and the launch without showing any tip.
        if (items != null) {
            // The JSON is built before the event is logged and is saved just before openDetail
            // runs.
            String data = GsonUtil.gson.toJson(items);
            TagContentEnterEvent event = new TagContentEnterEvent(
                    SearchTagPaperActivity.getAdapter(activity).items.get(position).getContent().getId(),
                    "wallpaper", "tag", "contentList");
            Agent.instance.onEvent(event);
            AppPrefs.putPocketLiveValue(activity, "key_detail_paper_list", data);
            PaperListDetailLauncher.openDetail(activity, position, 1, 104, 9, 0L);
        }
    }
}

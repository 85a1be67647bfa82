/*
 * Opens the detail view for a tapped item in the search class list. It stops early when the
 * fragment has no host activity, or shows a tip and stops when the network is down. Otherwise it
 * logs a content-enter event, saves the whole adapter list as JSON in preferences and launches the
 * detail screen at the tapped position.
 */
package app.search.ui;

import android.util.Log;

import com.rendatia.android.livephoto.ui.search.SearchClassFragment;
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

/**
 * 搜索内容列表点击回调
 */
public class SearchClassItemListener implements SearchClassAdapter.IItemListener {
    private final SearchClassFragment fragment;

    public SearchClassItemListener(SearchClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, ContentListInfo info) {
        if (fragment.getHostActivity() == null) {
            return;
        }
        if (!CommonUtil.isNetworkConnected(SearchClassFragment.getParentActivity(fragment))) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            return;
        }
        // Any exception here, such as a position outside the list, is logged, and the later
        // steps are skipped.
        try {
            // The event takes the id from the adapter's item at position, not from the info
            // argument.
            TagContentEnterEvent event = new TagContentEnterEvent(
                    SearchClassFragment.getAdapter(fragment).items.get(position).getContent().getId(),
                    "wallpaper", "featured", "contentList");
            Agent.instance.onEvent(event);
            // The full list is saved under key_detail_paper_list before openDetail is called, and
            // only the position is passed with it.
            AppPrefs.putPocketLiveValue(SearchClassFragment.getOwnerActivity(fragment), "key_detail_paper_list",
                    GsonUtil.gson.toJson(SearchClassFragment.getAdapter(fragment).items));
            PaperListDetailLauncher.openDetail(SearchClassFragment.getContextActivity(fragment), position, 1, 105, 6, 0L);
        } catch (Exception e) {
            Log.e("SearchClassItemListener", "onItemClick failed at position " + position, e);
        }
    }
}

/*
 * Handles taps on recommended search categories. A plain tap opens the search screen for that
 * category, and a tap on the top control toggles whether the category is pinned. Pinned ids are
 * kept in preferences as a JSON list of strings, newest first. After each toggle the list is saved
 * and the fragment reorders its items by it.
 */
package app.search.ui;

import android.text.TextUtils;

import com.rendatia.android.livephoto.ui.search.SearchNewActivity;
import com.rendatia.android.livephoto.ui.search.SearchRecommendFragment;
import com.rendatia.android.livephoto.ui.search.adapter.SearchRecommendAdapter;
import com.syvitia.im.core.module.model.ContentCategoryInfo;
import com.syvitia.im.core.utils.GsonUtil;

import app.billing.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class SearchRecommendItemListener implements SearchRecommendAdapter.IItemListener {
    private final SearchRecommendFragment fragment;

    public SearchRecommendItemListener(SearchRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, ContentCategoryInfo data) {
        if (data != null) {
            SearchNewActivity.start(fragment.getHostActivity(), data.getId());
        }
    }

    @Override
    public void onItemTopClick(int position, ContentCategoryInfo data) {
        if (fragment.getHostActivity() == null) {
            return;
        }
        String json = AppPrefs.getString2(fragment.getHostActivity(),
                "key_search_recommend_rank", "");
        List<String> rankList = new ArrayList<>();
        // A missing or empty value leaves an empty list. JSON that fails to parse is printed and
        // also leaves the list empty.
        if (!TextUtils.isEmpty(json)) {
            try {
                rankList = GsonUtil.gson.fromJson(json, new SearchRecommendRankTypeToken(this).getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (data.getRankTop()) {
            SearchRecommendFragment.trackEvent("03000001");
            data.setRankTop(false);
            int pos = -1;
            // The loop keeps the last match. With ids ["7", "3", "7"] and id 7, pos ends at 2 and
            // only that entry is removed.
            for (int i = 0; i < rankList.size(); i++) {
                if (rankList.get(i).equals(String.valueOf(data.getId()))) {
                    pos = i;
                }
            }
            if (pos >= 0) {
                rankList.remove(pos);
            }
            SearchRecommendAdapter adapter = SearchRecommendFragment.getRecommendAdapter(fragment);
            // The changed object is written back to its slot and only that row is redrawn.
            adapter.items.set(position, data);
            adapter.notifyItemChanged(position);
        } else {
            SearchRecommendFragment.trackEvent("03000000");
            data.setRankTop(true);
            if (!rankList.contains(String.valueOf(data.getId()))) {
                // A new pin goes to the front, so ["3"] becomes ["7", "3"] when 7 is pinned. An id
                // already present is not added twice.
                rankList.add(0, String.valueOf(data.getId()));
            }
            SearchRecommendAdapter adapter = SearchRecommendFragment.getRecommendAdapter(fragment);
            adapter.items.set(position, data);
            adapter.notifyItemChanged(position);
        }
        try {
            // Saving and reordering share one try. If saving throws, the reorder is skipped and
            // the error is only printed.
            AppPrefs.putPocketLiveValue(fragment.getHostActivity(),
                    "key_search_recommend_rank", GsonUtil.gson.toJson(rankList));
            SearchRecommendFragment.refreshRankedList(fragment,
                    SearchRecommendFragment.getRecommendAdapter(fragment).items, rankList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

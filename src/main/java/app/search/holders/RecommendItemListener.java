/*
 * Handles taps on items of the horizontal recommend strip inside a category row. A tap first needs
 * a network connection. If the tapped item has content and the row's category carries a wallpaper
 * list, it logs an enter event, stores that list as JSON in preferences and opens the detail
 * screen at the tapped position. Otherwise it opens the search screen for the category.
 */
package app.search.holders;

import android.view.View;

import app.detail.PaperListDetailLauncher;
import app.billing.AppPrefs;

import com.rendatia.android.livephoto.ui.search.SearchNewActivity;
import com.rendatia.android.livephoto.ui.search.adapter.SearchRecommendScrollAdapter;
import com.syvitia.im.core.agent.TagContentEnterEvent;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.utils.GsonUtil;
import com.syvitia.language.R;

import app.common.CommonUtil;
import app.stats.Agent;
import app.ui.tracker.ToastUtil;

public class RecommendItemListener implements SearchRecommendScrollAdapter.IItemListener {
    public final CategoryViewHolder holder;
    public final View itemView;

    public RecommendItemListener(CategoryViewHolder holder, View itemView) {
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override
    public void onItemClick(int position, ContentListInfo info) {
        // Without a connection only a tip is shown and nothing is opened.
        if (!CommonUtil.isNetworkConnected(CategoryViewHolder.getContext(holder))) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            return;
        }

        if (info.getContent()!=null&&CategoryViewHolder.getCategoryInfo(holder)!= null&&CategoryViewHolder.getCategoryInfo(holder).getWallpaperList()!=null){
            try {
                // The event id comes from the scroll adapter's item at position, not from info;
                // any exception in this block, such as an out-of-range position, ends the tap
                // without opening anything.
                TagContentEnterEvent event = new TagContentEnterEvent(CategoryViewHolder.getScrollAdapter(holder).items.get(position).getContent().getId(),
                        "wallpaper", "featured", "contentList");
                Agent.instance.onEvent(event);

                // The whole category wallpaper list is serialized with Gson under the key
                // "key_detail_paper_list" before the detail screen is launched with the tapped
                // position.
                AppPrefs.putPocketLiveValue(itemView.getContext(), "key_detail_paper_list", GsonUtil.gson.toJson(CategoryViewHolder.getCategoryInfo(holder).getWallpaperList()));
                PaperListDetailLauncher.openDetail(itemView.getContext(), position, 1, 105, 6, 0L);
            }catch (Exception e){

            }
        }else {
            // Reached when the item has no content or the category has no wallpaper list; with no
            // category at all the tap does nothing.
            if (CategoryViewHolder.getCategoryInfo(holder)!=null) {
                SearchNewActivity.start(itemView.getContext(), CategoryViewHolder.getCategoryInfo(holder).getId());
            }
        }
    }
}

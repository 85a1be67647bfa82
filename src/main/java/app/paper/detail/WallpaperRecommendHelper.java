/*
 * Fetches wallpapers related to a paper and shows up to six of them in a horizontal strip inside a
 * dialog whose background is not dimmed. loadRecommendList records the start time and starts the
 * request with a WallpaperListObserver that holds this helper and the paper id.
 * showRecommendDialog is static and takes the helper as an argument. Tapping an item opens either
 * the full recommendation list or the detail pager, then closes the dialog.
 */
package app.paper.detail;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.AppPrefs;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.PaperListDetailActivity;
import com.rendatia.android.livephoto.ui.home.RecommandWallpaperlActivity;
import com.rendatia.android.livephoto.ui.search.adapter.SearchRecommendScrollAdapter;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.utils.GsonUtil;

import app.remote.WallpaperApi;
import app.common.CommonUtil;
import app.ui.tracker.ViewUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class WallpaperRecommendHelper {

    public BaseActivity activity;
    public long requestTime;

    public WallpaperRecommendHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public Disposable loadRecommendList(final long paperId) {
        requestTime = System.currentTimeMillis();
        // The caller keeps the returned Disposable and can dispose it to drop a pending result.
        return WallpaperApi.getPaperRecommendList2(paperId, 1, new WallpaperListObserver(this, paperId));
    }

    public static void showRecommendDialog(WallpaperRecommendHelper helper, List items, final long paperId) {

        // Returns early when the activity is no longer alive or the list is null or empty, so no
        // views are inflated for a finished screen.
        if (!ViewUtils.isContextAlive(helper.activity) || items == null || items.size() <= 0)
            return;


        View contentView = helper.activity.getLayoutInflater().inflate(R.layout.layout_downloaded_reommand, null);
        View layoutRecommend = contentView.findViewById(R.id.layout_recommend);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_wallpaper_recommend);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(helper.activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);

        Dialog dialog = CommonUtil.showViewDialog(helper.activity, contentView);
        dialog.getWindow().setDimAmount(0.0f);

        SearchRecommendScrollAdapter adapter = new SearchRecommendScrollAdapter(helper.activity);
        adapter.setItemListener((position, item) -> {
            // A tap is handled only when shouldSkipLaunch(true) returns true; otherwise the dialog
            // stays open.
            if (helper.activity.shouldSkipLaunch(true)) {
                // An item with no content opens the full recommendation list for paperId instead
                // of a detail page.
                if (item == null || item.getContent() == null){
                    RecommandWallpaperlActivity.start(helper.activity, paperId);
                }else {
                    try {
                        // The whole items list, not only the entries shown, is saved as JSON under
                        // key_detail_paper_list before the detail pager opens at the tapped
                        // position.
                        AppPrefs.putPocketLiveValue(helper.activity, "key_detail_paper_list", GsonUtil.gson.toJson(items));
                        PaperListDetailActivity.start(helper.activity, position, 1, 121, 11, 0L, false, paperId);
                    } catch (Exception ignored) {
                    }
                }
                dialog.dismiss();
            }
        });

        // Caps the strip at six: 10 items show 6 plus the empty entry, and 3 items show 3 plus the
        // empty entry.
        int size = Math.min(6, items.size());
        List list = new ArrayList(size + 1);

        for (int i = 0; i < size; i++) {
            list.add(items.get(i));
        }
        // trailing empty item
        list.add(new ContentListInfo());

        adapter.replaceItems(list);
        recyclerView.setAdapter(adapter);

        layoutRecommend.setVisibility(View.VISIBLE);
        dialog.show();
    }

}

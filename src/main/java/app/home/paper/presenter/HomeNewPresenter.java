/*
 * Loads the recommended wallpaper feed for a category page by page through WallpaperApi.
 * WallpaperListObserver appends new items to list and advances pageIndex.
 */
package app.home.paper.presenter;

import androidx.collection.LongSparseArray;

import com.rendatia.android.livephoto.ui.home.presenter.IHomeNewPresenter;
import com.syvitia.im.core.module.model.ContentListInfo;

import java.util.ArrayList;
import java.util.List;

import app.remote.WallpaperApi;
import app.presenter.ModulePresenter;

public class HomeNewPresenter extends ModulePresenter implements IHomeNewPresenter {

    public int pageIndex = 1;
    public List<ContentListInfo> list = new ArrayList<>();
    public IHomeNewPresenter.View mView;
    /**
     * Keyed and valued by wallpaper id. A refresh clears list but leaves this map as it is, so
     * after a refresh any id seen earlier is still skipped.
     */
    public LongSparseArray<Long> seenIds = new LongSparseArray<>(10);

    public HomeNewPresenter(View view) {
        this.mView = view;
    }

    @Override
    public void getData(boolean isRefresh, long category) {
        if (isRefresh) {
            pageIndex = 1;
            list.clear();
        }
        trackDisposable(
                WallpaperApi.getPaperRecommendList2(
                        category,
                        pageIndex,
                        new WallpaperListObserver(this, isRefresh)
                )
        );
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }
}

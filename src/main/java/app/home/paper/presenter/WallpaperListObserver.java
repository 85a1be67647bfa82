/*
 * Merges a page of the recommended feed into HomeNewPresenter.list. It skips null items, items
 * without content, and wallpapers whose id is already in seenIds. After each page with data, it
 * advances the page index, caches the whole list as JSON under key_wallpaper_home_new, and gives
 * the list to the view. Missing data or an error gives code -1, an end flag of true and a null
 * list.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.GetWallpaperListResp;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.im.core.utils.GsonUtil;

import java.util.List;

import app.rx.observer.BaseResponseObserver;
import app.billing.AppPrefs;

public class WallpaperListObserver extends BaseResponseObserver<GetWallpaperListResp> {

    public final HomeNewPresenter presenter;
    public final boolean isRefresh;

    public WallpaperListObserver(HomeNewPresenter presenter, boolean isRefresh) {
        this.presenter = presenter;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onResponse(BaseResponse<GetWallpaperListResp> response) {
        if (presenter.mView == null) {
            return;
        }
        GetWallpaperListResp resp = response.getData();
        if (resp != null) {
            // The page index is advanced before filtering, so a page made only of repeats still
            // moves on to the next page.
            presenter.pageIndex++;
            List<ContentListInfo> lists = resp.getList();
            for (ContentListInfo item : lists) {
                if (null == item) continue;
                WallpaperEntry content = item.getContent();
                if (content != null) {
                    // 去掉重复的壁纸
                    long id = content.getId();
                    if (presenter.seenIds.indexOfKey(id) >= 0) {
                        continue;
                    }

                    presenter.list.add(item);
                    // The id is recorded as soon as its item is added, so a repeat within the same
                    // page is skipped too: ids 5, 7, 5 add two items.
                    presenter.seenIds.put(id, id);
                }
            }

            String key = "key_wallpaper_home_new";
            AppPrefs.putPocketLiveValue(presenter.getAppContext(), key, GsonUtil.gson.toJson(presenter.list));

            presenter.mView.updateView(response.getCode(), resp.isEnd() == 1, presenter.list, isRefresh);
        } else {
            presenter.mView.updateView(-1, true, null, isRefresh);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (presenter.mView != null) {
            presenter.mView.updateView(-1, true, null, isRefresh);
        }
    }

}

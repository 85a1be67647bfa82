/*
 * Declares the paper detail contract: following the author, liking, purchasing, deleting, fetching
 * detail and extra info, reporting a task and paging related content, with View callbacks for
 * these results.
 */
package com.rendatia.android.livephoto.ui.home.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;

import java.util.List;

public interface IPaperDetailPresenter extends ILifePresenter {

    /**
     * followUser and likePaper take a list position and a ContentListInfo, which onFollowUser and
     * onLikeWallpaper carry back beside the error code.
     */
    void followUser(long userId, boolean isFollow, int position, ContentListInfo paperInfo);

    void purchaseItem(long paperId, WallpaperEntry wallpaperEntry);

    void likePaper(long entityId, boolean likeFlag, int position, ContentListInfo paperInfo);

    void deletePaper(long id, int status);

    void getPaperDetail(long paperId);

    void getMoreInfo(WallpaperEntry wallpaperEntry);

    void taskReport(long paperId);

    /**
     * The caller supplies the page index and page size along with the wallpaper id.
     */
    void loadMore(boolean isFirst, int pageIndex, int load_page_size, long wallpaperId);

    interface View {
        void onPurchase(int errorCode, WallpaperEntry wallpaperEntry);

        void onGetMoreInfo(int errorCode, WallpaperEntry wallpaperEntry);

        void updateView(boolean isFirst, List<ContentListInfo> contents);

        void updatePaperInfo(WallpaperEntry wallpaperEntry);

        void updateTaskDaily(int errCode, long maxUserPoint);

        void onFollowUser(int errorCode, boolean follow, int position, ContentListInfo paperInfo, long userId);

        void onLikeWallpaper(int errorCode, boolean likeFlag, int position, ContentListInfo paperInfo);

        void onSystemError();

        void onLoadMoreError();

        /**
         * Shares its name with the presenter's deletePaper but takes an error code and message.
         */
        void deletePaper(int errorCode, String errMsg);
    }
}

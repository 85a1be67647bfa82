/*
 * Declares the combined search results contract: four paged searches by tag name (users, tags,
 * albums, videos), each with its own page size, plus following or unfollowing a user. The View has
 * one update callback per result type, each carrying an error code, hasMore, order type, list and
 * key. onFollowUser carries a list position and a user alongside the follow state, matching the
 * arguments of setFollow.
 */
package com.rendatia.android.livephoto.ui.search.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.AlbumInfo;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.SearchTagInfo;
import com.syvitia.im.core.module.model.SearchUserInfo;

import java.util.List;

/**
 * @Description 搜索
 */

public interface ISearchResultPresenter extends ILifePresenter {

    interface View {
        void updateVideoView(int err, boolean hasMore, int orderType, List<ContentListInfo> list, String key);
        void updateTagView(int err, boolean hasMore, int orderType, List<SearchTagInfo> list, String key);
        void updateAlbumView(int err, boolean hasMore, int orderType, List<AlbumInfo> list, String key);
        void updateUserView(int err, boolean hasMore, int orderType, List<SearchUserInfo> list, String key);
        void onFollowUser(int err, boolean isFollow, int position, SearchUserInfo userInfo);
        void onSystemError(String errMsg);
    }

    void getRecommendUserList(boolean isLoadMore, String tagInfoName, int userPageSize);
    void getRecommendTagList(boolean isLoadMore, String tagInfoName, int tagPageSize);
    void getSearchAlbumListList(boolean isLoadMore, String tagInfoName, int tagPageSize);
    void getRecommendVideoList(boolean isLoadMore, String tagInfoName, int videoPageSize);
    void setFollow(int position, SearchUserInfo userInfo, boolean follow);
}

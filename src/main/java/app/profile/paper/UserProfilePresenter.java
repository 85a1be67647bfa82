/*
 * Presenter for a user profile screen that loads user info, pages through the user's paper list,
 * uploads a new avatar and follows or unfollows the user. Each request is registered with
 * addDisposable and answered by an observer class, which reads and updates this presenter's state
 * through the static accessors at the bottom. userInfo is kept across recreation through the saved
 * instance state.
 */
package app.profile.paper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.billing.AppPrefs;
import app.common.CommonUtil;
import app.network.ApiClient;
import app.remote.UserModule;
import app.text.StringUtils;

import app.rx.transform.RxTransforms;

import com.rendatia.android.livephoto.http.model.GetUserPaperListReq;
import com.rendatia.android.livephoto.http.model.UpdateUserInfoReq;
import com.rendatia.android.livephoto.ui.profile.presenter.IProfileUserPresenter;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserProfilePresenter extends BaseFileUploadPresenter implements IProfileUserPresenter {

    public IProfileUserPresenter.View mView;
    /**
     * The next page to request, starting at 1. It is reset on refresh and advanced by
     * UserPaperListObserver after each response.
     */
    public int pageIndex = 1;
    public List<ContentListInfo> paperList = new ArrayList<>();
    /**
     * While this is null, setFollow does nothing and UpdateHeadObserver skips the avatar write.
     */
    public UserInfo userInfo = null;

    static {
        UserProfilePresenter.class.getSimpleName();
    }

    public UserProfilePresenter(IProfileUserPresenter.View mView, Activity activity) {
        super(mView, activity);
        this.mView = mView;
    }

    @Override
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public long getUserId() {
        return UserModule.getCurrentUserId();
    }

    @Override
    public void loadUserInfo(long userId) {
        addDisposable(UserModule.fetchUserInfo(userId, true, new UserInfoSubscriber(this, userId)));
    }

    @Override
    public void getUserPaperList(boolean refresh, long userId) {
        if (refresh) {
            // The reset comes before the request is built, so a refresh always asks for page 1,
            // with an empty cached JSON and an empty list.
            pageIndex = 1;
            AppPrefs.putPocketLiveValue(getAppContext(), "key_wallpaper_user_profile", "");
            if (paperList != null) paperList.clear();
        }
        addDisposable(ApiClient.Companion.getService().getUserPaperList(new GetUserPaperListReq(userId, pageIndex, null)).compose(RxTransforms.resultIoMainTransformer()).subscribeWith(new UserPaperListObserver(this, refresh)));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when present; on restore, getParcelable returns null if the key is absent.
        if (outState != null && userInfo != null) {
            outState.putParcelable("pup_user_info", userInfo);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            userInfo = savedInstanceState.getParcelable("pup_user_info");
        }
    }

    @Override
    public void onUploadSucceed(String filePath, String resourcePath) {
        // The URL built here is both sent in the request and handed to UpdateHeadObserver, so the
        // cache and the view get the same value.
        final String avatarUrl = StringUtils.concat(resourcePath, filePath);
        UpdateUserInfoReq reqBody = new UpdateUserInfoReq(avatarUrl, null, null);

        addDisposable(ApiClient.Companion.getService().updateUserInfo(reqBody).compose(RxTransforms.resultIoMainTransformer()).subscribeWith(new UpdateHeadObserver(this, avatarUrl)));
    }

    @Override
    public void setFollow(int position, boolean followed) {
        // Without loaded user info there is no id to follow, so the call does nothing.
        if (userInfo != null) {
            addDisposable(UserModule.followUser2(userInfo.getId(), followed, new FollowUserObserver(this, followed, position)));
        }
    }

    /**
     * Routes failures to the view as onSystemError with CommonUtil.get(-1), and is skipped when
     * the view is null.
     */
    public static void notifySystemError(UserProfilePresenter owner) {
        if (owner.mView != null) {
            owner.mView.onSystemError(CommonUtil.get(-1));
        }
    }

    public static int nextPageIndex(UserProfilePresenter owner) {
        // Post-increment returns the old value: with pageIndex 3 it returns 3 and leaves 4.
        return owner.pageIndex++;
    }

    public static int getPageIndexOf(UserProfilePresenter owner) {
        return owner.pageIndex;
    }

    public static List<ContentListInfo> getPaperListOf(UserProfilePresenter owner) {
        return owner.paperList;
    }

    public static Context getContextOf(UserProfilePresenter owner) {
        return owner.getAppContext();
    }

    public static UserInfo setUserInfoOf(UserProfilePresenter owner, UserInfo newInfo) {
        owner.userInfo = newInfo;
        return owner.userInfo;
    }

    public static UserInfo getUserInfoOf(UserProfilePresenter owner) {
        return owner.userInfo;
    }

}

/*
 * Handles one page of the user's paper list. It advances the presenter's page index, appends the
 * page to the presenter's list, caches the whole list as JSON in preferences and reports the page
 * to the view.
 */
package app.profile.paper;

import app.billing.AppPrefs;
import app.rx.observer.BaseResponseObserver;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.profile.presenter.IProfileUserPresenter;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.GetUserPaperListResp;
import com.syvitia.im.core.utils.GsonUtil;

import java.util.List;

public class UserPaperListObserver extends BaseResponseObserver<GetUserPaperListResp> {

    public final UserProfilePresenter presenter;
    public final boolean refresh;

    public UserPaperListObserver(UserProfilePresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(BaseResponse<GetUserPaperListResp> resp) {
        // The index increments before the data check, so even a response without data moves to the
        // next page. After a refresh, page 1 loads and the view receives page index 2.
        UserProfilePresenter.nextPageIndex(presenter);

        boolean isEnd = false;
        int totalCount = 0;
        List<ContentListInfo> infoList = null;
        if (resp.getData() != null) {
            // isEnd is true only when the server's flag equals 1.
            isEnd = resp.getData().isEnd() == 1;
            totalCount = resp.getData().getTotalCount();
            infoList = resp.getData().getList();
            UserProfilePresenter.getPaperListOf(presenter).addAll(infoList);

            // The stored JSON is the whole accumulated list, not just this page, and it is
            // rewritten after each page.
            AppPrefs.putPocketLiveValue(UserProfilePresenter.getContextOf(presenter), "key_wallpaper_user_profile", GsonUtil.gson.toJson(UserProfilePresenter.getPaperListOf(presenter)));
        }

        IProfileUserPresenter.View mView = presenter.mView;
        if (mView != null) {
            // When the response has no data, infoList stays null, isEnd stays false and totalCount
            // stays 0.
            mView.updatePaperList(resp.getCode(), resp.getMsg(), isEnd, UserProfilePresenter.getPageIndexOf(presenter), infoList, refresh, totalCount);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        UserProfilePresenter.notifySystemError(presenter);
    }
}

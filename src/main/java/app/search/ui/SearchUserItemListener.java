/*
 * Handles taps in the user search list. A row tap opens the user's profile with its list position,
 * and a follow tap asks the presenter to flip the follow state. Both actions run only when
 * shouldSkipLaunch(true) returns true.
 */
package app.search.ui;

import com.rendatia.android.livephoto.ui.profile.ProfileUserActivity;
import com.rendatia.android.livephoto.ui.search.SearchUserActivity;
import com.rendatia.android.livephoto.ui.search.adapter.SearchUserAdapter;
import com.syvitia.im.core.module.model.SearchUserInfo;
import com.syvitia.language.R;

import app.ui.tracker.ToastUtil;

public class SearchUserItemListener implements SearchUserAdapter.IItemListener {
    private final SearchUserActivity activity;

    public SearchUserItemListener(SearchUserActivity activity) {
        this.activity = activity;
    }

    /**
     * An account that is not normal gets the blacklist tip and no request. Unlike the search
     * screen's user listener, this one has no self-follow check and no wait dialog. A
     * getIsFollowed() of 1 sends false, and any other value sends true.
     */
    @Override
    public void onFollowClick(int pos, SearchUserInfo item) {
        if (this.activity.shouldSkipLaunch(true)) {
            boolean isErrLocalId = false;
            if (item != null && !item.isNormalAccount()) {
                ToastUtil.showTip(R.string.lp_blacklist2_err_user);
                isErrLocalId = true;
            }
            if (!isErrLocalId) {
                boolean _isBeFollowed = item.getIsFollowed() == 1;
                this.activity.getPresenter().setFollow(pos, item, !_isBeFollowed);
            }
        }
    }

    @Override
    public void onItemClick(int pos, SearchUserInfo item) {
        if (this.activity.shouldSkipLaunch(true)) {
            ProfileUserActivity.start(this.activity, item.getId(), pos);
        }
    }
}

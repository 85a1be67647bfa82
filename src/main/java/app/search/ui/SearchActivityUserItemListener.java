/*
 * Handles taps in the search screen's user list. A row tap opens that user's profile, and a follow
 * tap flips the follow state through the activity's presenter. Both actions go ahead only when
 * shouldSkipLaunch(true) returns true.
 */
package app.search.ui;

import com.rendatia.android.livephoto.ui.profile.ProfileUserActivity;
import com.rendatia.android.livephoto.ui.search.SearchActivity;
import com.rendatia.android.livephoto.ui.search.adapter.SearchUserAdapter;
import com.syvitia.im.core.module.model.SearchUserInfo;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.language.R;

import app.ui.tracker.ToastUtil;

public class SearchActivityUserItemListener implements SearchUserAdapter.IItemListener {
    private final SearchActivity activity;

    public SearchActivityUserItemListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * An account that is not normal gets the blacklist tip and no request. Otherwise a wait dialog
     * is shown and setFollow is asked for the opposite of the current state: a getIsFollowed() of
     * 1 sends false, and any other value sends true.
     */
    @Override
    public void onFollowClick(int pos, SearchUserInfo item) {
        if (this.activity.shouldSkipLaunch(true)) {
            boolean flag = false;
            if (item != null && !item.isNormalAccount()) {
                ToastUtil.showTip(R.string.lp_blacklist2_err_user);
                flag = true;
            }
            if (flag) return;

            // The signed-in user cannot follow themselves.
            long userId = ConfigMng.getInstance().loadLongKey("account_user_id", 0L);
            if (userId == item.getId()) {
                return;
            }

            this.activity.showWaitDlgDefault(true);

            boolean _isBeFollowed = item.getIsFollowed() == 1;
            this.activity.getPresenter().setFollow(pos, item, !_isBeFollowed);
        }
    }

    @Override
    public void onItemClick(int pos, SearchUserInfo item) {
        if (this.activity.shouldSkipLaunch(true)) {
            // The list position is passed to the profile screen along with the user id.
            ProfileUserActivity.start(this.activity, item.getId(), pos);
        }
    }
}

/*
 * Handles taps on rows of the follow list. A row tap opens that user's profile, and a
 * follow-button tap asks the fragment's presenter to flip the follow state. Both handlers first
 * run a network check through the fragment and stop if it fails.
 */
package app.profile.listeners;

import com.rendatia.android.livephoto.ui.profile.ProfileUserActivity;
import com.rendatia.android.livephoto.ui.profile.ProfilefollowFragment;
import com.rendatia.android.livephoto.ui.profile.adapter.ProfileFollowAdapter;
import com.rendatia.android.livephoto.ui.profile.presenter.IProfileFollowPresenter;
import com.syvitia.im.core.module.model.SearchUserInfo;

/**
 * 关注列表项点击回调
 */
public class FollowItemListener implements ProfileFollowAdapter.IItemListener {
    public final ProfilefollowFragment fragment;

    public FollowItemListener(ProfilefollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, SearchUserInfo data) {
        if (!ProfilefollowFragment.hasNetwork(fragment, true)) {
            return;
        }
        ProfileUserActivity.start(fragment.getHostActivity(), data.getId());
    }

    @Override
    public void onFollowClick(int position, SearchUserInfo data) {
        if (!ProfilefollowFragment.isNetworkReady(fragment, true)) {
            return;
        }
        // A value of 1 means already followed, so the presenter gets the opposite: 1 gives false
        // (unfollow) and any other value gives true (follow).
        boolean isFollow = (data.getIsFollowed() == 1);
        ((IProfileFollowPresenter) ProfilefollowFragment.presenterOf(fragment)).setFollow(position, data,
                !isFollow);
    }
}

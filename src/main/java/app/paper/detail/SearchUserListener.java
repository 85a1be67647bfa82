/*
 * Handles follow and row taps on user items inside the followed fragment. A follow tap requests
 * the opposite of the user's current follow state through the presenter's single follow
 * subscription, and a row tap opens that user's profile. Both do nothing when the network check
 * fails.
 */
package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.HomeFollowedFragment;
import com.rendatia.android.livephoto.ui.profile.ProfileUserActivity;
import com.rendatia.android.livephoto.ui.search.adapter.SearchUserAdapter;
import com.syvitia.im.core.module.model.SearchUserInfo;

import app.home.paper.presenter.FollowUserObserver;
import app.home.paper.presenter.HomeFollowedPresenter;
import app.remote.UserModule;

public class SearchUserListener implements SearchUserAdapter.IItemListener {
	public final HomeFollowedFragment owner;

	public SearchUserListener(final HomeFollowedFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onFollowClick(int position, SearchUserInfo userInfo) {
		if (!owner.checkNetworkAvailable(true)) {
			return;
		}
		boolean isFollowed = (userInfo.getIsFollowed() == 1);
		HomeFollowedPresenter presenter = (HomeFollowedPresenter)HomeFollowedFragment.getPresenter(owner);
		// For example, getIsFollowed() == 1 gives follow = false, an unfollow request; any other
		// value, including 0, requests a follow.
		boolean follow = !isFollowed;
		// drop the pending follow request before starting a new one
		presenter.removeDisposable(presenter.disposable);
		// The new subscription replaces the presenter's field and is then registered, so the
		// presenter can dispose it along with its others.
		presenter.disposable = UserModule.followUser2(userInfo.getId(), follow,
				new FollowUserObserver(presenter, follow, position, userInfo));
		presenter.addDisposable(presenter.disposable);
	}

	@Override
	public void onItemClick(int position, SearchUserInfo userInfo) {
		if (!owner.checkNetworkAvailable(true)) {
			return;
		}
		ProfileUserActivity.start(owner.getHostActivity(), userInfo.getId());
	}
}

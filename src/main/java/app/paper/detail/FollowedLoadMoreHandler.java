/*
 * Load-more handler for the followed feed. Reaching the end of the list calls the owner's
 * loadDataFor with false and 0, where the refresh handlers pass true.
 */
package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.HomeFollowedFragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class FollowedLoadMoreHandler implements LoadMoreHandler {
	public final HomeFollowedFragment owner;

	public FollowedLoadMoreHandler(final HomeFollowedFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		HomeFollowedFragment.loadDataFor(owner, false, 0);
	}
}

/*
 * Load-more handler whose callback is empty, so reaching the end of the list loads nothing more;
 * the owner is ignored.
 */
package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.HomeFollowedFragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class FollowedLoadMoreNoop implements LoadMoreHandler {
	public FollowedLoadMoreNoop(final HomeFollowedFragment owner) {
		super();
	}

	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
	}
}

/*
 * Load-more handler for HomeNewFragment. Reaching the end of the list calls the owner's
 * loadDataFor with false, the opposite of the true its refresh handler passes.
 */
package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.HomeNewFragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class NewLoadMoreHandler implements LoadMoreHandler {
	public final HomeNewFragment owner;

	public NewLoadMoreHandler(final HomeNewFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		HomeNewFragment.loadDataFor(owner, false);
	}
}

/*
 * Tells the followed feed's grid layout manager which view holder class its items use; the owner
 * fragment passed in is not kept.
 */
package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.HomeFollowedFragment;
import com.rendatia.android.livephoto.ui.widget.WebpGridLayoutManager;

import app.home.paper.holder.HomePaperFollowHolder;

public class FollowedHolderClassProvider extends WebpGridLayoutManager.DefaultCallback {
	public FollowedHolderClassProvider(final HomeFollowedFragment owner) {
		super();
	}

	@Override
	public Class<?> getHolderClass() {
		return HomePaperFollowHolder.class;
	}
}

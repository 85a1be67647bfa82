/*
 * Pull-to-refresh handler for the followed feed. It marks the next load as a first load, passes 0
 * to echoInt and reloads with true and 1, in that order.
 */
package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.HomeFollowedFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class FollowedRefreshHandler extends PtrDefaultHandler {
	public final HomeFollowedFragment owner;

	public FollowedRefreshHandler(final HomeFollowedFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout lyFrame) {
		HomeFollowedFragment.setFirstLoad(owner, true);
		HomeFollowedFragment.echoInt(owner, 0);
		HomeFollowedFragment.loadDataFor(owner, true, 1);
	}
}

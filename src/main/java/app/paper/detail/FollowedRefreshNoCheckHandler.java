/*
 * Refresh handler for the followed feed that swaps the two values used by FollowedRefreshHandler:
 * echoInt gets 1 and loadDataFor gets 0. It still marks a first load and passes true.
 */
package app.paper.detail;

import android.view.View;

import com.rendatia.android.livephoto.ui.home.HomeFollowedFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class FollowedRefreshNoCheckHandler extends PtrDefaultHandler {
	public final HomeFollowedFragment owner;

	public FollowedRefreshNoCheckHandler(final HomeFollowedFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// Returning false blocks refresh from a pull gesture, so onRefreshBegin runs only when a
		// refresh is started by other means.
		return false;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout lyFrame) {
		HomeFollowedFragment.setFirstLoad(owner, true);
		HomeFollowedFragment.echoInt(owner, 1);
		HomeFollowedFragment.loadDataFor(owner, true, 0);
	}
}

/*
 * Pull-to-refresh handler for HomeNewFragment. It sets the owner's need-refresh flag before
 * reloading with true, so the flag is already set when the load begins.
 */
package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.HomeNewFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class NewRefreshHandler extends PtrDefaultHandler {
	public final HomeNewFragment owner;

	public NewRefreshHandler(final HomeNewFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout lyFrame) {
		HomeNewFragment.setNeedRefresh(owner, true);
		HomeNewFragment.loadDataFor(owner, true);
	}
}

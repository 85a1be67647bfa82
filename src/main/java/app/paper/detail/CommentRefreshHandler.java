/*
 * Pull-to-refresh handler for the comment list that marks the owner as refreshing and then reloads
 * comments with the refresh flag set.
 */
package app.paper.detail;

import android.view.View;

import com.rendatia.android.livephoto.ui.home.CommentFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CommentRefreshHandler extends PtrDefaultHandler {
	public final CommentFragment owner;

	public CommentRefreshHandler(final CommentFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// Returning false stops a pull gesture from starting a refresh, so onRefreshBegin runs
		// only when a refresh is started by other means.
		return false;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		CommentFragment.setIsRefreshStatic(owner, true);
		CommentFragment.loadDataStatic(owner, true);
	}
}

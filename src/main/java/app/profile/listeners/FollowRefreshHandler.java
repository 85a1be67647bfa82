/*
 * Pull-to-refresh handler for a follow list. Starting a refresh marks the fragment as refreshing,
 * resets it to page 1 and reloads with true.
 */
package app.profile.listeners;

import android.view.View;

import com.rendatia.android.livephoto.ui.profile.ProfilefollowFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 下拉刷新
 */
public class FollowRefreshHandler extends PtrDefaultHandler {


    public final ProfilefollowFragment fragment;

    public FollowRefreshHandler(ProfilefollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Returning false tells the frame that the content may not be pulled down, so a pull
        // gesture alone never starts a refresh.
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        ProfilefollowFragment.setRefresh(fragment, true);
        ProfilefollowFragment.setPage(fragment, 1);
        ProfilefollowFragment.loadData(fragment, true);
    }
}

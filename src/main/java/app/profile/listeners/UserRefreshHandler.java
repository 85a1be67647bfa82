/*
 * Pull-to-refresh handler for the user profile. A refresh sets the fragment's refresh flag and
 * then calls echoInt with 1.
 */
package app.profile.listeners;

import android.view.View;

import com.rendatia.android.livephoto.ui.profile.ProfileUserFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 下拉刷新
 */
public class UserRefreshHandler extends PtrDefaultHandler {


    public final ProfileUserFragment fragment;

    public UserRefreshHandler(ProfileUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Returning false means a pull on the content never begins a refresh by itself.
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        ProfileUserFragment.setRefreshFlag(fragment, true);
        ProfileUserFragment.echoInt(fragment, 1);
    }
}

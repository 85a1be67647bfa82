/*
 * Retry button handler that refreshes the fragment's list, but only after the fragment's network
 * check passes; if the check fails, the click does nothing else.
 */
package app.profile.listeners;

import android.view.View;

import com.rendatia.android.livephoto.ui.profile.ProfilefollowFragment;

/**
 * 点击刷新
 */
public class FollowRetryClickListener implements View.OnClickListener {

    public final ProfilefollowFragment fragment;

    public FollowRetryClickListener(ProfilefollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!ProfilefollowFragment.isNetworkReady(fragment, true)) {
            return;
        }
        ProfilefollowFragment.refreshList(fragment);
    }

}

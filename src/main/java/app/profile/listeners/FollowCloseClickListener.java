/*
 * Click listener that closes the follow screen by finishing the activity it was built with, which
 * it holds for its whole lifetime.
 */
package app.profile.listeners;

import android.view.View;

import com.rendatia.android.livephoto.ui.profile.ProfileFollowActivity;

/**
 * 关闭 点击
 */
public class FollowCloseClickListener implements View.OnClickListener {

    public final ProfileFollowActivity activity;

    public FollowCloseClickListener(ProfileFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}

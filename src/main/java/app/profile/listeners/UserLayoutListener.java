/*
 * One-shot layout listener. On the first global layout it removes itself from the app bar's view
 * tree observer, then passes the fragment a new FixedAppBarBehavior, so this setup runs once the
 * app bar has been laid out.
 */
package app.profile.listeners;

import android.view.ViewTreeObserver;

import com.rendatia.android.livephoto.ui.profile.ProfileUserFragment;

/**
 * 布局监听
 */
public class UserLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ProfileUserFragment fragment;

    public UserLayoutListener(ProfileUserFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onGlobalLayout() {
        // Removing the listener before anything else stops later layout passes from adding another
        // behavior each time.
        ProfileUserFragment.getAppBar(fragment).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ProfileUserFragment.addFragmentOffsetListener(fragment, new FixedAppBarBehavior(this));
    }
}

/*
 * Drag callback for the user profile's AppBarLayout. Because canDrag always returns false, touches
 * never drag the app bar.
 */
package app.profile.listeners;

import com.rendatia.android.livephoto.ui.profile.ProfileUserFragment;
import com.google.android.material.appbar.AppBarLayout;

/**
 * 屏蔽AppBar默认滚动
 */
public class UserAppBarBehavior extends AppBarLayout.Behavior.DragCallback {


    public UserAppBarBehavior(final ProfileUserFragment fragment) {

    }

    @Override
    public boolean canDrag(AppBarLayout appBarLayout) {
        return false;
    }
}

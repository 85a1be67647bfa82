/*
 * Drag callback that stops an AppBarLayout from being dragged by touch, since canDrag always
 * returns false.
 */
package app.profile.listeners;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 屏蔽AppBar默认滚动
 */
public class FixedAppBarBehavior extends AppBarLayout.Behavior.DragCallback {

    public FixedAppBarBehavior(final UserLayoutListener listener) {
    }

    @Override
    public boolean canDrag(AppBarLayout appBarLayout) {
        return false;
    }
}

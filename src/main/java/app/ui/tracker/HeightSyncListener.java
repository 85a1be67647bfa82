/*
 * Listens once for a global layout of firstView's tree. On the first pass it unregisters itself
 * and sets targetView's height to the full screen height.
 */
package app.ui.tracker;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.log.DisplayUtils;

public final class HeightSyncListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View firstView;
    public final View targetView;

    public HeightSyncListener(View firstView, View targetView) {
        this.firstView = firstView;
        this.targetView = targetView;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so later layouts, including the one caused by
        // setLayoutParams below, do not call it again. It must have been added to firstView's
        // observer for this removal to match.
        firstView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        final ViewGroup.LayoutParams params = targetView.getLayoutParams();
        params.height = DisplayUtils.getScreenHeight();
        targetView.setLayoutParams(params);
    }
}

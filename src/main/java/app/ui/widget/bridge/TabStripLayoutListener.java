/*
 * Runs once after the tab strip is laid out to mark the pager's current page as the strip's
 * position and scroll that tab into view.
 */
package app.ui.widget.bridge;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.syvitia.app.framework.wl.ui.widget.PagerSlidingTabStrip;

/**
 * tab layout 回调函数
 *
 */
public class TabStripLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PagerSlidingTabStrip tabStrip;


    public TabStripLayoutListener(final PagerSlidingTabStrip tabStrip) {

        this.tabStrip = tabStrip;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {

        // Removing itself first keeps later layout passes from scrolling the strip again.
        tabStrip.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        PagerSlidingTabStrip.setCurrentPosition(tabStrip, PagerSlidingTabStrip.getPager(tabStrip).getCurrentItem());

        PagerSlidingTabStrip.scrollToChild(tabStrip, PagerSlidingTabStrip.getCurrentPosition(tabStrip), 0);
    }
}

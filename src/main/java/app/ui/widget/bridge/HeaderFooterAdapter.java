/*
 * Click listener for one tab of a PagerSlidingTabStrip; it keeps the strip and the tab index that
 * each click reports and pages to.
 */
package app.ui.widget.bridge;

import android.view.View;

import com.syvitia.app.framework.wl.ui.widget.PagerSlidingTabStrip;

/**
 * 通知 tab 点击监听并切换到点击的 tab
 *
 */
public class HeaderFooterAdapter implements View.OnClickListener {

    public final PagerSlidingTabStrip strip;

    public final int position;


    public HeaderFooterAdapter(final PagerSlidingTabStrip tabStrip, final int position) {

        this.strip = tabStrip;

        this.position = position;

    }

    @Override
    public void onClick(final View v) {

        // The tab listener is told before the page changes, and each step is skipped when its
        // target is null.
        if (null != this.strip.onTabItemClickListener) {
            
            this.strip.onTabItemClickListener.onTabClick(this.position);
        }

        if (null != PagerSlidingTabStrip.getPager(this.strip)) {

            PagerSlidingTabStrip.getPager(this.strip).setCurrentItem(this.position, PagerSlidingTabStrip.isSmoothScroll(this.strip));
        }
    }
}

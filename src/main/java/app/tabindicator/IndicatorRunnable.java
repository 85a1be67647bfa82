/*
 * Posts the indicator's hide runnable to its view queue, but only while
 * UnderlinePageIndicatorEx.isFadeActive returns true for it.
 */
package app.tabindicator;

import com.syvitia.app.framework.wl.ui.widget.tabindicator.UnderlinePageIndicatorEx;

public class IndicatorRunnable implements Runnable {
    public final UnderlinePageIndicatorEx indicator;
    
    public IndicatorRunnable(UnderlinePageIndicatorEx indicator) {
        this.indicator = indicator;
    }
    
    @Override
    public void run() {
        if (UnderlinePageIndicatorEx.isFadeActive(indicator)) {
            indicator.post(UnderlinePageIndicatorEx.getHideRunnable(indicator));
        }
    }
}

/*
 * Logs an ad units view event each time the home screen pager selects a page. Scroll progress and
 * scroll state changes are ignored.
 */
package ads.testsuite.ui;

import androidx.viewpager.widget.ViewPager;

import com.google.android.ads.mediationtestsuite.utils.logging.Logger;

import com.google.android.ads.mediationtestsuite.activities.HomeActivity;
import com.google.android.ads.mediationtestsuite.utils.logging.AdUnitsViewEvent;

/**
 * Listener that logs which type of ad units is displayed when the page changes.
 */
public class HomePageChangeListener implements ViewPager.OnPageChangeListener {
  public final HomeActivity activity;

  public HomePageChangeListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position) {
    // Position 0 maps to FAILING and every other position to WORKING. Example: position 1 logs
    // WORKING, and position 2, if the pager had one, would log WORKING as well.
    AdUnitsViewEvent.ViewType type =
        position == 0 ? AdUnitsViewEvent.ViewType.FAILING : AdUnitsViewEvent.ViewType.WORKING;
    Logger.logEvent(new AdUnitsViewEvent(type), activity);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  @Override
  public void onPageScrollStateChanged(int state) {}
}

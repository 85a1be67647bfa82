/*
 * Reacts to tab changes in the home pager. Pages 0 and 1 clear the new-item count and report a
 * page event, while page 2 may only flag a pending refresh. Scroll callbacks are ignored.
 */
package app.paper.detail;

import androidx.viewpager.widget.ViewPager;

import com.rendatia.android.livephoto.ui.home.HomeFragment;

public class HomePageChangeListener implements ViewPager.OnPageChangeListener {
	public final HomeFragment owner;

	public HomePageChangeListener(final HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (position == 0) {
			HomeFragment.resetNewCount(owner);
			HomeFragment.reportFirstPageEvent("02010000");
		} else if (position == 1) {
			HomeFragment.reportSecondPageEvent("02020000");
			HomeFragment.resetNewCount(owner);
		} else if (position == 2) {
			// Page 2 sets the flag only when its fragment exists and the new-paper count is above
			// zero; an already pending refresh is left as it is. Positions 3 and above do nothing.
			if (HomeFragment.getFragments(owner).get(position) != null) {
				if (HomeFragment.getNewPaperCount(owner) > 0) {
					if (!HomeFragment.isPendingRefresh(owner)) {
						HomeFragment.setPendingRefresh(owner, true);
					}
				}
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}

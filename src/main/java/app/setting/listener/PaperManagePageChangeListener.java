/*
 * Keeps the paper management activity in step with its pager. On each page selection it first
 * stores the new position and then asks the adapter to refresh that page. The scrolling callbacks
 * do nothing.
 */
package app.setting.listener;

import androidx.viewpager.widget.ViewPager;

import com.rendatia.android.livephoto.ui.setting.PaperManageActivity;

public class PaperManagePageChangeListener implements ViewPager.OnPageChangeListener {

    private final PaperManageActivity activity;

    public PaperManagePageChangeListener(PaperManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // Nothing to do
    }

    @Override
    public void onPageSelected(int position) {
        PaperManageActivity.setSelectedPosition(activity, position);
        PaperManageActivity.getPagerAdapter(activity).refreshPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // Nothing to do
    }
}

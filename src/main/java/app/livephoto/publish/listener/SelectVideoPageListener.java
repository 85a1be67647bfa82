/*
 * Tracks the selected page of the local video pager: it stores the new position on the fragment
 * and refreshes that page in the adapter.
 */
package app.livephoto.publish.listener;

import androidx.viewpager.widget.ViewPager;

import com.rendatia.android.livephoto.ui.publish.SelectLocalVideoFragment;

public class SelectVideoPageListener implements ViewPager.OnPageChangeListener {
    public final SelectLocalVideoFragment fragment;

    public SelectVideoPageListener(SelectLocalVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) { }

    @Override
    public void onPageSelected(int position) {
        final SelectLocalVideoFragment owner = fragment;
        // ConfirmDialogOkListener later reads this stored page to restore the pager, so it is
        // updated on every selection.
        SelectLocalVideoFragment.setCurrentPage(owner, position);
        SelectLocalVideoFragment.getPagerAdapter(owner).refreshPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) { }
}

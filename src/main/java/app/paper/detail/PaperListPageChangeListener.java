/*
 * Keeps the topic detail pager's chrome and video in step with the selected page. The fragment at
 * adapter index 1 is treated as the video page. Selecting page 1 shows the title and like bars and
 * resumes that fragment's video; selecting any other page hides the bars and pauses it. The
 * adapter is then told which page is current, and that page is refreshed.
 */
package app.paper.detail;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rendatia.android.livephoto.ui.home.PaperListDetailActivity;
import com.rendatia.android.livephoto.ui.home.PaperListDetailFragment;

/**
 * 专题详情列表页面切换的监听器。
 */
public class PaperListPageChangeListener implements ViewPager.OnPageChangeListener {
    
    public final PaperListDetailActivity activity;
    
    public PaperListPageChangeListener(PaperListDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    
    @Override
    public void onPageSelected(int position) {
        // Item 1 is fetched on every selection, whatever the position, so the pause and resume
        // calls always reach the same fragment.
        Fragment userFragment = PaperListDetailActivity.getAdapter(activity).getItem(1);
        // For example, moving from page 1 to page 0 takes the else branch: both bars are hidden
        // and the video is paused.
        if (position == 1) {
            PaperListDetailActivity.getTitleLayout(activity).setVisibility(View.VISIBLE);
            PaperListDetailActivity.getLikeLayout(activity).setVisibility(View.VISIBLE);
            if (userFragment instanceof PaperListDetailFragment) {
                PaperListDetailFragment fragment = (PaperListDetailFragment) userFragment;
                fragment.resumeVideo();
            }

        } else {
            PaperListDetailActivity.getTitleLayout(activity).setVisibility(View.GONE);
            PaperListDetailActivity.getLikeLayout(activity).setVisibility(View.GONE);
            if (userFragment instanceof PaperListDetailFragment) {
                PaperListDetailFragment fragment = (PaperListDetailFragment) userFragment;
                fragment.pauseVideo();
            }
        }
        // setCurrentPage runs before refreshPage, so the adapter already knows the new page when
        // it refreshes it.
        PaperListDetailActivity.getAdapter(activity).setCurrentPage(position);
        // the selected page loads (the list, the author's profile) or, for the empty page, leaves
        PaperListDetailActivity.getAdapter(activity).refreshPage(position);
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    
}

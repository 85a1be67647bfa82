/*
 * Keeps TemplateListFragment's current page and its pager adapter's selected position in step with
 * the ViewPager; on each page selection both are set to the new position, and the scroll callbacks
 * are empty.
 */
package app.livephoto.publish.listener;

import androidx.viewpager.widget.ViewPager;

import com.rendatia.android.livephoto.ui.publish.TemplateListFragment;

/**
 * TemplateListFragment 的 ViewPager 的变化监听；
 */
public class TemplateListFragmentPageListener implements ViewPager.OnPageChangeListener {
    
    /** 所属页面 */
    public final TemplateListFragment fragment;
    
    /** 构造函数 */
    public TemplateListFragmentPageListener(TemplateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // The fragment's page is stored before the adapter is told, so both end at the same value,
        // e.g. swiping to page 2 sets both to 2.
        TemplateListFragment.setCurrentPage(fragment, position);
        TemplateListFragment.getPagerAdapter(fragment).setSelectedPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
    
    @Override
    public void onPageScrolled(int index, float fv, int ov) {
    }
    
}

/*
 * Keeps TemplateListActivity's current page and its pager adapter's selected position in step with
 * the ViewPager; each page selection sets both to the new position, while the scroll callbacks do
 * nothing.
 */
package app.livephoto.publish.listener;

import androidx.viewpager.widget.ViewPager;

import com.rendatia.android.livephoto.ui.publish.TemplateListActivity;

/**
 * TemplateListActivity 的 ViewPager 的变化监听；
 */
public class TemplateListPageListener implements ViewPager.OnPageChangeListener {
    
    /** 所属页面 */
    public final TemplateListActivity activity;
    
    /**
     * 构造函数
     * @param activity TemplateListActivity
     */
    public TemplateListPageListener(TemplateListActivity activity) {
        this.activity = activity;
    }

    /**
     * 页面变化的回调事件；
     */
    @Override
    public void onPageSelected(int position) {
        // Stored through a static accessor that takes the activity, then the same position goes to
        // the adapter, e.g. selecting page 3 sets both to 3.
        TemplateListActivity.setCurrentPage(activity, position);
        TemplateListActivity.getPagerAdapter(activity).setSelectedPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int index, float fv, int ov) {
    }
}

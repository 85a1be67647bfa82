/*
 * Loads stickers page by page in the sticker pager. When a page becomes selected, the matching
 * sticker fragment loads its stickers; scroll callbacks do nothing.
 */
package app.livephoto.publish.listener;

import androidx.viewpager.widget.ViewPager;

import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;
import com.rendatia.android.livephoto.ui.publish.EditStickFragment;

public class CreateVideoPageListener implements ViewPager.OnPageChangeListener {

    private final CreateVideoActivity activity;

    public CreateVideoPageListener(CreateVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The page index is used directly as an index into the pager adapter's fragment list, and
        // the entry is cast to EditStickFragment; the null check skips a slot with no fragment.
        EditStickFragment f = (EditStickFragment) CreateVideoActivity.getStickPagerAdapter(activity).fragments.get(position);
        if (f != null) {
            f.loadStickers();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}

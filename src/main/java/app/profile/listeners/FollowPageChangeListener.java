/*
 * Keeps the follow screen in step with its pager. When a tab is selected, it updates the
 * activity's type for that position. It then takes the adapter's fragment at the same index and
 * passes the position to it as the follow type. Scroll callbacks are ignored.
 */
package app.profile.listeners;

import androidx.viewpager.widget.ViewPager;

import com.rendatia.android.livephoto.ui.profile.ProfileFollowActivity;
import com.rendatia.android.livephoto.ui.profile.ProfilefollowFragment;

import app.profile.listeners.pager.FollowPagerAdapter;

/**
 * tab切换
 */
public class FollowPageChangeListener implements ViewPager.OnPageChangeListener {

    public final ProfileFollowActivity activity;

    public FollowPageChangeListener(ProfileFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ProfileFollowActivity.resolveType(activity, position);
        FollowPagerAdapter adapter = ProfileFollowActivity.getPagerAdapter(activity);
        if (position == 0) {
            // FollowPagerAdapter builds index 0 with newInstance(0) and index 1 with
            // newInstance(1), so the page position also serves as the follow type. The null check
            // skips a slot that holds no fragment.
            ProfilefollowFragment agreeFragment = (ProfilefollowFragment) adapter.fragments.get(position);
            if (agreeFragment != null) {
                agreeFragment.setFollowType(position);
            }
        } else {
            ProfilefollowFragment fansFragment = (ProfilefollowFragment) adapter.fragments.get(position);
            if (fansFragment != null) {
                fansFragment.setFollowType(position);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

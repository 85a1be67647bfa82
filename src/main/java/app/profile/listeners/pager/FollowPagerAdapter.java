/*
 * Pager adapter for the two follow tabs. The constructor builds parallel lists of localized titles
 * and fragments: index 0 comes from newInstance(0) and index 1 from newInstance(1). The pager, the
 * tab strip and FollowPageChangeListener all read these lists by position. The page count comes
 * from titles, so both lists must keep the same length and order.
 */
package app.profile.listeners.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.rendatia.android.livephoto.ui.profile.ProfilefollowFragment;
import com.syvitia.app.framework.wl.ui.widget.PagerSlidingTabStrip;
import com.syvitia.language.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注/粉丝分页适配
 */
public class FollowPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.ViewTabProvider {

    /**
     * Tab labels in the same order as fragments; its size is the page count.
     */
    public List<String> titles = new ArrayList<>();

    /**
     * Read directly by FollowPageChangeListener, which casts each entry to ProfilefollowFragment.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public Context mContext;

    public FollowPagerAdapter(Context mContext, FragmentManager fm) {
        super(fm);
        this.mContext = mContext;
        titles.add(mContext.getString(R.string.lp_me_txt_unconcern));
        titles.add(mContext.getString(R.string.lp_me_txt_fans));
        fragments.add(ProfilefollowFragment.newInstance(0));
        fragments.add(ProfilefollowFragment.newInstance(1));
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so every notifyDataSetChanged makes the pager treat
        // each page as removed and rebuild it.
        return -2;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Out-of-range positions return null instead of throwing; for example, -1 or 2 with two
        // fragments.
        if (position >= 0 && fragments != null && position < fragments.size()) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public View getTabView(int position) {
        // The tab is inflated with no parent, so the tab strip attaches it. A title is set only
        // for positions within titles; other tabs keep the layout's default text.
        View tab = LayoutInflater.from(mContext).inflate(com.syvitia.app.framework.wl.R.layout.layout_pagersliding_item, null);
        TextView txt_title = tab.findViewById(com.rendatia.android.livephoto.R.id.tv_title);
        ImageView iv_red = tab.findViewById(com.syvitia.app.framework.wl.R.id.iv_red);
        if (titles != null && position < titles.size()) {
            txt_title.setText(titles.get(position));
        }
        return tab;
    }
}

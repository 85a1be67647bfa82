/*
 * Provides a one-page pager holding a single ManagePublishPaperFragment, plus its tab header for a
 * PagerSlidingTabStrip. The constructor fills titles and fragments in parallel, and getCount
 * follows titles. refreshPage uses the fragment instance kept in the list to restart its loading.
 */
package app.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.rendatia.android.livephoto.ui.setting.ManagePublishPaperFragment;
import com.syvitia.app.framework.wl.ui.widget.PagerSlidingTabStrip;
import com.syvitia.language.R;

import java.util.ArrayList;
import java.util.List;

public class PublishPaperPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.ViewTabProvider {
    public List<String> titles = new ArrayList<>();
    public Context mContext;
    public List<Fragment> fragments = new ArrayList<>();

    public PublishPaperPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
        this.titles.add(mContext.getString(R.string.lp_me_my_collection2));
        this.fragments.add(ManagePublishPaperFragment.newInstance());
    }

    @Override
    public int getCount() {
        // Always 1, because the constructor adds a single title.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 returns null.
        if (position < 0 || fragments == null || position >= fragments.size()) {
            return null;
        }
        return fragments.get(position);
    }

    @Override
    public View getTabView(int position) {
        View nextView = LayoutInflater.from(mContext)
                .inflate(com.syvitia.app.framework.wl.R.layout.layout_pagersliding_item, null);
        TextView tv_title = (TextView) nextView.findViewById(com.rendatia.android.livephoto.R.id.tv_title);
        // The title is set only for an index within titles.
        if (titles != null && position < titles.size()) {
            tv_title.setText(titles.get(position));
        }
        return nextView;
    }

    /**
     * Position 0 casts the stored fragment and calls restartLoadMore on it. Position 1 and any
     * other value do nothing.
     */
    public void refreshPage(int position) {
        if (position == 1) {

        } else if (position == 0) {
            ManagePublishPaperFragment fragment = (ManagePublishPaperFragment) fragments.get(position);
            if (fragment != null) {
                fragment.restartLoadMore();
            }
        }
    }
}

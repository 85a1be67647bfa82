/*
 * Turns a list of template categories into pager tabs: each category's display text becomes a
 * title. The first category gets a TemplateHotFragment and each later one a TemplateSelfFragment
 * for its id. titles, fragments and mList are filled in one loop, so index i of each refers to the
 * same category, and refreshPage relies on that to reload the right page.
 */
package app.publish.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.rendatia.android.livephoto.ui.publish.TemplateHotFragment;
import com.rendatia.android.livephoto.ui.publish.TemplateSelfFragment;
import com.syvitia.app.framework.wl.R;
import com.syvitia.app.framework.wl.ui.widget.PagerSlidingTabStrip;
import com.syvitia.im.core.module.model.TemplateCategoryInfo;

import java.util.ArrayList;
import java.util.List;

public class TemplatePagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.ViewTabProvider {

    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public List<TemplateCategoryInfo> mList = new ArrayList<>();
    public Context mContext;

    public TemplatePagerAdapter(Context context, FragmentManager fm, List<TemplateCategoryInfo> list) {
        super(fm);
        // A null or empty list leaves all three lists empty and mContext unset, so getCount
        // returns 0.
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            mContext = context;
            int index = 0;
            for (TemplateCategoryInfo info : list) {
                titles.add(info.getDisplayContent());
                // The first category is the hot list, the rest are per-category pages
                if (index == 0) {
                    fragments.add(TemplateHotFragment.newInstance());
                } else {
                    // For categories [Hot, A, B], page 1 gets A's id and page 2 gets B's id;
                    // refreshPage later reads the same ids back from mList.
                    fragments.add(TemplateSelfFragment.newInstance(info.getId()));
                }
                index++;
            }
        }
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (position >= 0 && fragments != null && position < fragments.size()) {
            return fragments.get(position);
        } else {
            return null;
        }
    }

    @Override
    public View getTabView(int position) {
        // A tab view is inflated fresh on every call, with no parent view.
        View tabView = LayoutInflater.from(mContext).inflate(R.layout.layout_pagersliding_item, null);
        TextView tv_title = (TextView) tabView.findViewById(com.rendatia.android.livephoto.R.id.tv_title);
        ImageView iv_red = (ImageView) tabView.findViewById(R.id.iv_red);
        if (titles != null && position < titles.size()) {
            tv_title.setText(titles.get(position));
        }
        return tabView;
    }

    /**
     * position must lie in 0..getCount()-1, since fragments.get and mList.get throw outside it.
     * Page 0 restarts loading, and any other page reloads with its category's id.
     */
    public void refreshPage(int position) {
        if (position == 0) {
            TemplateHotFragment fragment = (TemplateHotFragment) fragments.get(position);
            if (fragment != null)
                fragment.startLoading();
        } else {
            TemplateSelfFragment fragment = (TemplateSelfFragment) fragments.get(position);
            if (fragment != null)
                fragment.setWallPaperIdAndReload(mList.get(position).getId());
        }
    }

    /** The page of the selected tab loads its list (a category page with its category id). */
    public void setSelectedPosition(int position) {
        refreshPage(position);
    }

    // Always recreate pages on data change
    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so notifyDataSetChanged treats every page as removed.
        return -2;
    }
}

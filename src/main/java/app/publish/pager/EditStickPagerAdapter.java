/*
 * Builds a fixed three-tab sticker pager. The constructor adds three titles and one
 * EditStickFragment per title, each created with its title's index. The tab strip asks getTabView
 * for each tab's view, while the pager takes its page count from titles and its pages from
 * fragments, so both lists must stay the same length.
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

import com.rendatia.android.livephoto.ui.publish.EditStickFragment;
import com.syvitia.app.framework.wl.R;
import com.syvitia.app.framework.wl.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴纸界面
 */
public class EditStickPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.ViewTabProvider {

    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public Context mContext;

    public EditStickPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        List<String> list = new ArrayList<>();
        if (titles == null) {
            titles = new ArrayList<>();
        }
        titles.add("Emoties");
        titles.add("Jack Jill College Life");
        titles.add("Shibo");
        mContext = context;
        if (titles != null && titles.size() > 0) {
            for (int i = 0; i < titles.size(); i++) {
                // Page i is EditStickFragment.newInstance(i), so index 0 pairs with "Emoties", 1
                // with the second title and 2 with "Shibo".
                fragments.add(EditStickFragment.newInstance(i));
            }
        }
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Out-of-range positions yield null instead of throwing.
        if (position >= 0 && fragments != null && position < fragments.size()) {
            return fragments.get(position);
        } else {
            return null;
        }
    }

    @Override
    public View getTabView(int position) {
        // Each call inflates a fresh tab view without a parent; a position past the titles leaves
        // the layout's default text.
        View tabView = LayoutInflater.from(mContext).inflate(R.layout.layout_pagersliding_item, null);
        TextView tv_title = (TextView) tabView.findViewById(com.rendatia.android.livephoto.R.id.tv_title);
        ImageView iv_red = (ImageView) tabView.findViewById(R.id.iv_red);
        if (titles != null && position < titles.size()) {
            tv_title.setText(titles.get(position));
        }
        return tabView;
    }

    // Always recreate pages on data change
    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so notifyDataSetChanged treats every page as removed.
        return -2;
    }
}

/*
 * Supplies three fixed pages to a ViewPager: an empty page at 0, the paper list detail at 1 and a
 * user profile at 2. The constructor reuses any fragments of those types the FragmentManager
 * already holds and creates only the missing ones. refreshPage reloads one page on demand.
 * getTabView builds tab views from the titles list, which callers fill.
 */
package app.ui.home.handlers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.rendatia.android.livephoto.ui.home.PaperEmptyFragment;
import com.rendatia.android.livephoto.ui.home.PaperListDetailFragment;
import com.rendatia.android.livephoto.ui.profile.ProfileUserFragment;
import com.syvitia.app.framework.wl.R;
import com.syvitia.app.framework.wl.ui.widget.PagerSlidingTabStrip;
import com.syvitia.im.core.eventbus.model.WallPaperEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PaperPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.ViewTabProvider {

    public List<String> titles = new ArrayList();
    public List<Fragment> fragments = new ArrayList();
    public Context mContext;
    /** The page the pager shows. */
    public int currentPage;

    public PaperPagerAdapter(Context context, FragmentManager fm, int reqCount, int fragtype, int extraType, int extraId, long specialId, boolean whetherFollow, long followid, long tagId) {
        super(fm);
        mContext = context;
        fragments.clear();

        Fragment emptyFragment = null;
        Fragment listDetailFragment = null;
        Fragment userFragment = null;
        // Scans every fragment the manager holds; when several of one type exist, the last one
        // found is kept.
        List<Fragment> fs = fm.getFragments();
        for (Fragment fragment : fs) {
            if (fragment instanceof PaperEmptyFragment) {
                emptyFragment = fragment;
            } else if (fragment instanceof PaperListDetailFragment) {
                listDetailFragment = fragment;
            } else if (fragment instanceof ProfileUserFragment) {
                userFragment = fragment;
            }
        }

        // The add order matters: getItem and refreshPage rely on indexes 0, 1 and 2 holding these
        // three types.
        fragments.add(emptyFragment == null ? PaperEmptyFragment.newInstance() : emptyFragment);
        // The constructor arguments only apply when a fragment is newly created; a reused fragment
        // keeps its earlier settings.
        fragments.add(listDetailFragment == null ? PaperListDetailFragment.newInstance(reqCount, fragtype, extraType, extraId, specialId, whetherFollow, tagId) : listDetailFragment);
        fragments.add(userFragment == null ? ProfileUserFragment.newInstanceWithIds(followid, extraType, reqCount, true) : userFragment);

    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside the list return null instead of throwing.
        if (position >= 0 && fragments != null && position < fragments.size()) {
            return fragments.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    // POSITION_NONE: always recreate pages
    @Override
    public int getItemPosition(Object object) {
        // Every notifyDataSetChanged therefore makes the ViewPager drop and re-add all three
        // pages.
        return -2;
    }

    @Override
    public View getTabView(int position) {
        // Each call inflates a new tab view; a position with no entry in titles keeps the layout's
        // default title text.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pagersliding_item, null);
        TextView textView = view.findViewById(com.rendatia.android.livephoto.R.id.tv_title);
        ImageView imageView_red = view.findViewById(R.id.iv_red);
        TextView textNum = view.findViewById(R.id.txt_red_num);
        if (titles != null && position < titles.size()) {
            textView.setText(titles.get(position));
        }
        return view;
    }

    public void refreshPage(int index) {
        // Page 0 is not reloaded directly: an ACTION_CLOSE_DETAIL WallPaperEvent is posted on the
        // default EventBus for its subscribers.
        if (index == 0) {
            PaperEmptyFragment fragment = (PaperEmptyFragment) fragments.get(index);
            WallPaperEvent event = new WallPaperEvent();
            event.action = WallPaperEvent.ACTION_CLOSE_DETAIL;
            EventBus.getDefault().post(event);
        } else if (index == 1) {
            // The cast depends on the order set in the constructor; an index other than 0 to 2
            // does nothing.
            PaperListDetailFragment fragment = (PaperListDetailFragment) fragments.get(index);
            if (fragment != null) {
                fragment.loadPaperList();
            }
        } else if (index == 2) {
            ProfileUserFragment fragment = (ProfileUserFragment) fragments.get(index);
            if (fragment != null) {
                fragment.loadInitialData();
            }
        }
    }

    /**
     * Only records the position; it does not move the pager or refresh any page.
     */
    public void setCurrentPage(int position) {
        currentPage = position;
    }
}

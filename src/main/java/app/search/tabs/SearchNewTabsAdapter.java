/*
 * Pager adapter for the search page with two fixed tabs: a SearchPopularFragment with day value 7
 * and a SearchClassFragment sorted "new" with -1, both for the same class id. Titles and fragments
 * are added in matching order, so getCount, which is based on titles, lines up with getItem.
 * getTabView builds each tab for PagerSlidingTabStrip with a leading icon and the title. Unlike
 * SearchHotTabsAdapter, it sets the icon before the text and does not request focus.
 */
package app.search.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.rendatia.android.livephoto.ui.search.SearchClassFragment;
import com.rendatia.android.livephoto.ui.search.SearchPopularFragment;
import com.syvitia.app.framework.wl.ui.widget.PagerSlidingTabStrip;
import com.syvitia.language.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页标签适配器
 */
public class SearchNewTabsAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.ViewTabProvider {
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public Context mContext;

    public SearchNewTabsAdapter(Context context, FragmentManager fm, long classId) {
        super(fm);
        this.mContext = context;
        // Tab order is fixed here: index 0 is the search tab and index 1 the new tab.
        titles.add(mContext.getString(R.string.lp_search_txt_search));
        titles.add(mContext.getString(R.string.lp_wallpaper_txt_new));

        // Both fragments are built up front and held for the adapter's lifetime.
        fragments.add(SearchPopularFragment.newInstance(classId, 7));
        fragments.add(SearchClassFragment.newInstance(classId, "new", -1));
    }

    @Override
    public int getCount() {
        // The count comes from titles, which the constructor keeps the same length as fragments.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Any index outside the fragment list yields null.
        if (position < 0 || fragments == null || position >= fragments.size()) {
            return null;
        }

        return fragments.get(position);
    }

    // 返回 POSITION_NONE，数据变化时重建页面
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public View getTabView(int number) {
        View view = LayoutInflater.from(mContext).inflate(com.syvitia.app.framework.wl.R.layout.layout_pagersliding_item, null);
        TextView tvTitle = (TextView) view.findViewById(com.rendatia.android.livephoto.R.id.tv_title);
        ImageView ivRed = (ImageView) view.findViewById(com.syvitia.app.framework.wl.R.id.iv_red);
        Drawable drawable = mContext.getResources().getDrawable(com.rendatia.android.livephoto.R.drawable.btn_search_hot_history);
        Drawable drawable2 = mContext.getResources().getDrawable(com.rendatia.android.livephoto.R.drawable.btn_search_hot_seven);
        // Tab 0 takes the btn_search_hot_seven icon and all other tabs take
        // btn_search_hot_history, each on the start side.
        if (number==0){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // This variant sets the drawables' bounds to their intrinsic size, like the
                // intrinsic-bounds call in SearchHotTabsAdapter.
                tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(  drawable2, null, null, null);
            }
        }else {
            // On devices below API 17 these tabs get no icon at all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(  drawable, null, null, null);
            }
        }

        // Text is applied only for numbers within titles; other tab views keep the layout's
        // default text.
        if ( titles!=null&&number<titles.size())
        tvTitle.setText(titles.get(number));
        return view;
    }
}

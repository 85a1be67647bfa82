/*
 * Pager adapter for a category's hot page with two fixed tabs. Both tabs are SearchClassFragment
 * instances for the same class id with sort "hot", one with day value 7 and one with -1. Titles
 * and fragments are filled in the same order in the constructor, so index n of each list belongs
 * to the same tab. It also supplies each tab's custom view to PagerSlidingTabStrip, with the title
 * and a leading icon.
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
import com.syvitia.app.framework.wl.ui.widget.PagerSlidingTabStrip;
import com.syvitia.language.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门标签适配器
 */
public class SearchHotTabsAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.ViewTabProvider {
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public Context mContext;

    public SearchHotTabsAdapter(Context context, FragmentManager fm, long classId, int days) {
        super(fm);
        this.mContext = context;
        // The first title is the sevendays format string filled with "7", matching the 7 passed to
        // the first fragment.
        titles.add(String.format(mContext.getString(R.string.lp_wallpaper_txt_sevendays),"7"));
        titles.add(mContext.getString(R.string.lp_wallpaper_txt_hot2));
        // Both fragments are created eagerly here and kept for the adapter's lifetime.
        fragments.add(SearchClassFragment.newInstance(classId, "hot", 7));
        fragments.add(SearchClassFragment.newInstance(classId, "hot", -1));
    }

    @Override
    public int getCount() {
        // The page count follows titles; it equals the size of fragments because the constructor
        // adds two of each.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Out-of-range positions return null instead of throwing.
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
        // Inflated without a parent view.
        View view = LayoutInflater.from(mContext).inflate(com.syvitia.app.framework.wl.R.layout.layout_pagersliding_item, null);
        TextView tvTitle = (TextView) view.findViewById(com.rendatia.android.livephoto.R.id.tv_title);
        ImageView ivRed = (ImageView) view.findViewById(com.syvitia.app.framework.wl.R.id.iv_red);
        Drawable drawable = mContext.getResources().getDrawable(com.rendatia.android.livephoto.R.drawable.btn_search_hot_history);
        Drawable drawable2 = mContext.getResources().getDrawable(com.rendatia.android.livephoto.R.drawable.btn_search_hot_seven);

        // The title is set only for numbers inside the titles list, so any other tab keeps the
        // layout's default text.
        if ( titles!=null&&number<titles.size())
            tvTitle.setText(titles.get(number));
        // Tab 0 gets the btn_search_hot_seven icon on the start side; every other tab gets
        // btn_search_hot_history.
        if (number==0){
            // Relative start/end compound drawables exist from API 17, JELLY_BEAN_MR1; below that
            // the tab shows no icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable2, null, null, null);
            }
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            }

        }
        // Focus is requested on the title each time a tab view is built.
        tvTitle.requestFocus();
        return view;
    }
}

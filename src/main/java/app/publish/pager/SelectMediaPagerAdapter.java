/*
 * Supplies a two-page media picker: page 0 is a SelectPaperFragment under the video string
 * resource title, and page 1 is a SelectGifFragment under "GIF". The constructor fills titles and
 * fragments in matching order, and getCount follows titles. refreshPage reaches into the fragment
 * list by index to restart each page's storage-permission request.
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

import com.rendatia.android.livephoto.ui.photo.SelectGifFragment;
import com.rendatia.android.livephoto.ui.publish.SelectPaperFragment;
import com.syvitia.app.framework.wl.ui.widget.PagerSlidingTabStrip;
import com.syvitia.language.R;

import java.util.ArrayList;
import java.util.List;

public class SelectMediaPagerAdapter extends FragmentPagerAdapter
		implements PagerSlidingTabStrip.ViewTabProvider {

	public List<String> titles = new ArrayList<String>();
	public List<Fragment> fragments = new ArrayList<Fragment>();
	
	public Context mContext;
	
	public SelectMediaPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		if (titles == null) {
			titles = new ArrayList<>();
		}
		// Title order must match the fragment order below, since tab i labels fragments.get(i).
		titles.add(context.getString(R.string.lp_search_txt_video));
		titles.add("GIF");
		mContext = context;
		fragments.add(SelectPaperFragment.newInstance());
		fragments.add(SelectGifFragment.newInstance());
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Positions outside 0..1 return null.
		if (position >= 0 && fragments != null && position < fragments.size()) {
			return fragments.get(position);
		} else {
			return null;
		}
	}

	@Override
	public View getTabView(int position) {
		// A new tab view is inflated per call, with no parent, and only its title text is set.
		View tabView = LayoutInflater.from(mContext).inflate(com.syvitia.app.framework.wl.R.layout.layout_pagersliding_item, null);
		TextView tv_title = (TextView)tabView.findViewById(com.rendatia.android.livephoto.R.id.tv_title);
		ImageView iv_red = (ImageView)tabView.findViewById(com.syvitia.app.framework.wl.R.id.iv_red);
		if(titles != null && position < titles.size())
			tv_title.setText(titles.get(position));
		return tabView;
	}
	
	/**
	 * The casts rely on the constructor's order, so reordering the fragments makes them throw
	 * ClassCastException; any position other than 0 or 1 does nothing.
	 */
	public void refreshPage(final int position) {
		if (position == 0) {
			final SelectPaperFragment fragment = (SelectPaperFragment) fragments.get(position);
			// Page 0 refreshes by requesting storage permission, and page 1 the same way, with its
			// albums reloaded once the permission is granted.
			fragment.requestStoragePermission();
		} else if (position == 1) {
			final SelectGifFragment fragment = (SelectGifFragment) fragments.get(position);
			fragment.requestStoragePermission(true, true);
		}
	}
	
	// Always recreate pages on data change
	@Override
	public int getItemPosition(Object object) {
		// -2 is PagerAdapter.POSITION_NONE, so every page is dropped and re-requested after
		// notifyDataSetChanged.
		return -2;
	}
	
}

/*
 * Supplies a two-page pager of ad unit lists, failing units on the first page and working units on
 * the second, with each page titled from its fragment's type.
 */
package app.ui.adlist;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.ads.mediationtestsuite.activities.AdUnitsFragment;

public class AdUnitsPagerAdapter extends FragmentPagerAdapter {
  public final Context context;
  /**
   * Both fragments are built once in the constructor and the same instances are returned on every
   * getItem call, so the page count is fixed at 2.
   */
  public final AdUnitsFragment[] fragments = new AdUnitsFragment[2];

  public AdUnitsPagerAdapter(FragmentManager fm, Context context) {
    super(fm);
    this.context = context;
    fragments[0] = AdUnitsFragment.newInstance(AdUnitsFragment.Type.FAILING);
    fragments[1] = AdUnitsFragment.newInstance(AdUnitsFragment.Type.WORKING);
  }

  @Override
  public int getCount() {
    return fragments.length;
  }

  @Override
  public Fragment getItem(int position) {
    return fragments[position];
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // The title text is resolved from the resources of the context given at construction.
    return fragments[position].getType().getTitle(context.getResources());
  }
}

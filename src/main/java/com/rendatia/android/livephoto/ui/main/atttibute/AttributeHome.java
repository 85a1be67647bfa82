/*
 * Defines the first tab (index 0) of the main screen, which shows a HomeFragment under the home
 * title and icon. Selecting it posts an ACTION_HOME SettingEvent on the default EventBus. Activity
 * results go to the fragment that findFragmentByTag returns. A reselect is passed to
 * HomeFragment.selectTab with its index.
 */
package com.rendatia.android.livephoto.ui.main.atttibute;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.HomeFragment;
import com.rendatia.android.livephoto.ui.main.MainActivity;
import com.syvitia.app.framework.wl.ui.widget.TabButton;
import com.syvitia.im.core.eventbus.model.SettingEvent;

import app.main.tab.TabPage;

import org.greenrobot.eventbus.EventBus;

public class AttributeHome extends TabPage {

    public AttributeHome(TabButton tabButton, MainActivity activity) {
        super(tabButton, activity);
        this.tabButton.setIndex(0);
        this.tabButton.setIcon(R.drawable.btn_menu_home);
        this.tabButton.setTitle(this.activity.getString(R.string.lp_home));
    }

    @Override
    public Fragment createFragment() {
        return new HomeFragment();
    }

    @Override
    public void onVisibleChange(boolean visible) {

    }

    @Override
    public void onSelectChange(boolean select) {
        if (select) {
            SettingEvent settingEvent = new SettingEvent();
            settingEvent.action = SettingEvent.ACTION_HOME;
            EventBus.getDefault().post(settingEvent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activity != null && activity.getSupportFragmentManager() != null) {
            // This local shadows the inherited fragment field, so results go to whatever
            // findFragmentByTag returns, not to the one onTabReselected may have stored; a null
            // lookup drops the result.
            Fragment fragment = findFragmentByTag();
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onTabReselected(int index) {
        // The cast below holds because createFragment returns a HomeFragment; a fragment made here
        // stays in the field, so later reselects reuse it.
        if (fragment == null) {
            fragment = createFragment();
        }
        ((HomeFragment) fragment).selectTab(index);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public String getFragmentTag() {
        return "tab_home";
    }
}

/*
 * Defines the tab at position 3 of the main screen. Its button gets the coin icon and the edit
 * title, and its page is a SelectLocalVideoFragment. Whenever the tab becomes selected it posts an
 * ACTION_EDIT_VIDEO SettingEvent on the default EventBus, and it passes activity results on to the
 * fragment that findFragmentByTag returns.
 */
package com.rendatia.android.livephoto.ui.main.atttibute;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.main.MainActivity;
import com.rendatia.android.livephoto.ui.publish.SelectLocalVideoFragment;
import com.syvitia.app.framework.wl.ui.widget.TabButton;
import com.syvitia.im.core.eventbus.model.SettingEvent;

import app.main.tab.TabPage;

import org.greenrobot.eventbus.EventBus;

public class AttributeCoin extends TabPage {
    public AttributeCoin(TabButton tabButton, MainActivity activity) {
        super(tabButton, activity);
        // Index 3 places this tab between the publish tab at 2 and the settings tab at 4, among
        // the indices 0 to 4 used by the five pages.
        this.tabButton.setIndex(3);
        this.tabButton.setIcon(R.drawable.btn_menu_coin);
        this.tabButton.setTitle(this.activity.getString(R.string.common_edit));
    }

    @Override
    public Fragment createFragment() {
        return new SelectLocalVideoFragment();
    }

    @Override
    public void onVisibleChange(boolean visible) {

    }

    @Override
    public void onSelectChange(boolean select) {
        // Only selection posts an event and deselection is ignored; every call with true posts a
        // new event, with no check for repeats.
        if (select) {
            SettingEvent settingEvent = new SettingEvent();
            settingEvent.action = SettingEvent.ACTION_EDIT_VIDEO;
            EventBus.getDefault().post(settingEvent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activity != null && activity.getSupportFragmentManager() != null) {
            Fragment fragment = findFragmentByTag();
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public String getFragmentTag() {
        return "tab_coin";
    }
}

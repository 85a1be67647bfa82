/*
 * Defines the middle tab (index 2), whose page is a TemplateListFragment and whose button gets
 * only a background drawable. Selecting it posts an ACTION_PUBLISH SettingEvent on the default
 * EventBus. Activity results go to the fragment that findFragmentByTag returns, but only when the
 * activity and its fragment manager exist.
 */
package com.rendatia.android.livephoto.ui.main.atttibute;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.main.MainActivity;
import com.rendatia.android.livephoto.ui.publish.TemplateListFragment;
import com.syvitia.app.framework.wl.ui.widget.TabButton;
import com.syvitia.im.core.eventbus.model.SettingEvent;

import app.main.tab.TabPage;

import org.greenrobot.eventbus.EventBus;

public class AttributePublish extends TabPage {
    public AttributePublish(TabButton tabButton, MainActivity activity) {
        super(tabButton, activity);
        this.tabButton.setIndex(2);
        // Unlike the other four tabs, this one never calls setIcon or setTitle, so the button
        // shows only this background.
        this.tabButton.setTabBackground(R.drawable.btn_menu_publish);
    }

    @Override
    public Fragment createFragment() {
        return new TemplateListFragment();
    }

    @Override
    public void onVisibleChange(boolean visible) {

    }

    @Override
    public void onSelectChange(boolean select) {
        if (select) {
            SettingEvent settingEvent = new SettingEvent();
            settingEvent.action = SettingEvent.ACTION_PUBLISH;
            EventBus.getDefault().post(settingEvent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the activity, its fragment manager or the tagged fragment is missing, the result is
        // dropped without any notice.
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
        return "tab_publish";
    }
}

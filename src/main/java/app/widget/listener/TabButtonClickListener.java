/*
 * Turns a click on a tab button into a checked-state change: it calls the tab's change listener,
 * when one is set, with the tab's button and true, whatever the current state is.
 */
package app.widget.listener;

import android.view.View;

import com.syvitia.app.framework.wl.ui.widget.TabButton;

/**
 * 功能描述：按钮点击监听
 */

public class TabButtonClickListener implements View.OnClickListener {
    public final TabButton tabButton;

    public TabButtonClickListener(TabButton tabButton) {
        this.tabButton = tabButton;
    }

    @Override
    public void onClick(View v) {
        if (TabButton.getOnCheckedChangeListener(tabButton) != null) {
            TabButton.getOnCheckedChangeListener(tabButton).onCheckedChanged(TabButton.getButton(tabButton), true);
        }
    }
}

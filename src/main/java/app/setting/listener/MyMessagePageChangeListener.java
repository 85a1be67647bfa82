/*
 * Reacts to a page switch in the message screen's pager in four steps: it records the new index on
 * the activity, clears that page's unread count in the adapter, hides the red number badge on its
 * tab and marks the page read. Scroll progress and scroll state changes are ignored.
 */
package app.setting.listener;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rendatia.android.livephoto.ui.setting.MyMessageActivity;
import com.syvitia.app.framework.wl.R;
import com.syvitia.app.framework.wl.ui.widget.PagerSlidingTabStrip;

public class MyMessagePageChangeListener implements ViewPager.OnPageChangeListener {

    private final MyMessageActivity activity;
    private final PagerSlidingTabStrip tabStrip;

    public MyMessagePageChangeListener(MyMessageActivity activity, PagerSlidingTabStrip tabStrip) {
        this.activity = activity;
        this.tabStrip = tabStrip;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // Nothing to do
    }

    @Override
    public void onPageSelected(int position) {
        MyMessageActivity.setNotificationIndex(activity, position);
        MyMessageActivity.getPagerAdapter(activity).resetUnreadCount(position);
        // Requires the tab at this position to exist and to contain a txt_red_num view; otherwise
        // this line throws.
        TextView textView = (TextView) tabStrip.getTabView(position).findViewById(R.id.txt_red_num);
        textView.setVisibility(View.GONE);
        MyMessageActivity.markPageRead(activity, position);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // Nothing to do
    }
}

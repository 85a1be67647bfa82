package com.rendatia.android.livephoto.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.app.framework.wl.ui.widget.PagerSlidingTabStrip;
import com.syvitia.im.core.eventbus.model.NotificationEvent;

import app.setting.listener.MyMessagePageChangeListener;
import app.setting.listener.MyMessageBackClickListener;
import app.setting.adapter.MessageTabsAdapter;
import app.billing.AppPrefs;
import app.log.DisplayUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Message tabs screen that opens on the tab index passed by start().
 */
public class MyMessageActivity extends BaseActivity {

    public ViewPager viewPager;
    public MessageTabsAdapter pagerAdapter;
    public int notificationIndex = 0; // 跳转至通知 tab所在位置

    /**
     * Static accessors that let the listener classes reach the activity's state.
     */
    public static int setNotificationIndex(MyMessageActivity activity, int index) {
        activity.notificationIndex = index;
        return index;
    }

    public static void markPageRead(MyMessageActivity activity, int position) {
        activity.markTabRead(position);
    }

    public static MessageTabsAdapter getPagerAdapter(MyMessageActivity activity) {
        return activity.pagerAdapter;
    }

    public static void start(Activity context, int index){
        Intent it = new Intent(context, MyMessageActivity.class);
        it.putExtra("extra_set_notification_index", index);
        context.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the launching intent. A key missing from it is
        // read from the intent, whose default is tab 0.
        if(savedInstanceState != null){
            notificationIndex = savedInstanceState.getInt("extra_set_notification_index", getIntent().getIntExtra("extra_set_notification_index", 0));
        }else {
            notificationIndex = getIntent().getIntExtra("extra_set_notification_index", 0);
        }
        setContentView(R.layout.activity_my_message);
        pagerAdapter = new MessageTabsAdapter(this, getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.view_page_my_message);
        // The limit equals the page count, so every tab fragment stays alive while paging.
        viewPager.setOffscreenPageLimit(pagerAdapter.fragments.size());
        viewPager.setAdapter(pagerAdapter);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tab_my_message);
        tabs.setShouldExpand(false);
        tabs.setAllCaps(false);
        tabs.setIndicatorHeight(DisplayUtils.dp2px(2));
        tabs.setIndicatorColor(getResources().getColor(R.color.common_bg));
        tabs.setIndicatorWidth(DisplayUtils.dp2px(15));
        tabs.setTextColorResource(R.drawable.pager_tab_strip_selector);
        tabs.setTextSize(DisplayUtils.sp2px(getResources(), 16));
        tabs.setNeedDrawDivider(false);
        tabs.setIndicatorSticky(true);
        tabs.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new MyMessagePageChangeListener(this, tabs));

        // Selection is posted 300 ms after the tab strip and page listener are bound.
        viewPager.postDelayed(() -> viewPager.setCurrentItem(notificationIndex), 300);
        // 返回 按钮
        findViewById(R.id.img_my_message_back).setOnClickListener(new MyMessageBackClickListener(this));
        // Only a non-zero starting tab has its unread count reset here; tab 0 is not cleared on
        // open.
        if(notificationIndex >0){
            if(pagerAdapter != null){
                pagerAdapter.resetUnreadCount(notificationIndex);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewPager != null) {
            outState.putInt("extra_set_notification_index", viewPager.getCurrentItem());
        }
    }

    /**
     * 标记已读
     */
    public final void markTabRead(int position){
        // Types 0–3 are matched against the tab position. The matched type is zeroed and the rest
        // are summed into type 10. For example, counts 2, 5, 1, 0 at position 1 store 3. The event
        // then tells listeners to refresh their counts.
        final int[] newTypes = {0, 1, 2, 3};
        long unReadCount = 0L;
        for (int type : newTypes) {
            if(type == position){
                AppPrefs.setNotificationRedType(this, type, 0L);
            }else{
                unReadCount += AppPrefs.getNotificationRedType(this, type);
            }
        }

        AppPrefs.setNotificationRedType(this, 10, unReadCount);
        NotificationEvent event = new NotificationEvent();
        event.action = NotificationEvent.EVENT_COUNT_MSG;
        EventBus.getDefault().post(event);
    }
}

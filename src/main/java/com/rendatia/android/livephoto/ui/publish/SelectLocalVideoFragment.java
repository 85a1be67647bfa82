/*
 * Hosts the local media picker: a `ViewPager` of child pages from `SelectMediaPagerAdapter`,
 * paired with a styled tab strip. The tab stored in `currentPage` is selected 300 ms after setup,
 * and again after each `ACTION_EDIT_VIDEO` setting event. `onActivityResult` handles two requests.
 * Code 100 checks the returned duration, makes the media scanner index the cached file and opens
 * `CreateVideoActivity`. Code 3 shows a wait dialog and hands the shared selection list to
 * `GifConvertTask` on a background thread. `onDestroy` drops pending handler work and the EventBus
 * registration made in `onViewCreated`.
 */
package com.rendatia.android.livephoto.ui.publish;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.PagerSlidingTabStrip;
import com.syvitia.im.core.eventbus.model.SettingEvent;
import com.syvitia.im.core.thread.ThreadManager;

import app.ui.tracker.ToastUtil;
import app.fragment.BasePresenterFragment;
import app.log.DisplayUtils;
import app.livephoto.select.SelectionManager;
import app.livephoto.publish.listener.GifConvertTask;
import app.livephoto.publish.listener.SelectVideoPageListener;
import app.publish.pager.SelectMediaPagerAdapter;
import app.billing.AppPrefs;
import app.billing.VideoFileUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectLocalVideoFragment extends BasePresenterFragment
{
    private static String TAG = SelectLocalVideoFragment.class.getSimpleName();
    /**
     * Index of the tab to restore; code holding the fragment writes it through `setCurrentPage`.
     */
    public int            currentPage;
    public Handler        mHandler;
    public ViewPager                videoPager;
    public SelectMediaPagerAdapter  pagerAdapter;
    public View                     mView;
    
    public SelectLocalVideoFragment() {
        this.currentPage = 0;
        // A no-argument `Handler` binds to the looper of the thread that builds the fragment.
        this.mHandler = new Handler();
    }
    
    public static int getCurrentPage(SelectLocalVideoFragment fragment) {
        return fragment.currentPage;
    }
    
    public static SelectMediaPagerAdapter getPagerAdapter(SelectLocalVideoFragment fragment) {
        return fragment.pagerAdapter;
    }
    
    public static FragmentActivity getOwnerActivity(SelectLocalVideoFragment fragment) {
        return fragment.getHostActivity();
    }
    
    public static FragmentActivity activityOf(SelectLocalVideoFragment fragment) {
        return fragment.getHostActivity();
    }
    
    public static Handler getHandler(SelectLocalVideoFragment fragment) {
        return fragment.mHandler;
    }
    
    public static ViewPager getVideoPager(SelectLocalVideoFragment fragment) {
        return fragment.videoPager;
    }
    
    /**
     * Returns the stored page so callers can chain the value.
     */
    public static int setCurrentPage(SelectLocalVideoFragment fragment, int page) {
        fragment.currentPage = page;
        return page;
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return this.mView = inflater.inflate(R.layout.fragment_select_local_video, container, false);
	}
    
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored before any extras are read.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 100: {
                final String clientId = data.getStringExtra("key_video_client_id");
                // A missing duration defaults to 0, which then fails the length check.
                final int timeLen = data.getIntExtra("key_video_time_length", 0);
                // Durations below 3 are rejected with a tip, e.g. 2 is refused and 3 proceeds.
                if (timeLen < 3) {
                    ToastUtil.showTip(R.string.lp_do_choose_video_toast);
                    return;
                }
                final String path = VideoFileUtils.buildVideoCachePath(clientId);
                final File file = new File(path);
                // If the cached file is absent, nothing further happens and the user gets no
                // message.
                if (file.exists()) {
                    try {
                        final Uri uri = Uri.fromFile(file);
                        // The scan broadcast asks the media scanner to index the new file so other
                        // apps can see it.
                        final Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
                        this.getHostActivity().sendBroadcast(intent);
                        CreateVideoActivity.launch(getHostActivity(), path, false);
                    }
                    catch (Exception ex) {}
                }
                break;
            }
            case 3: {
                if (data == null) {
                    return;
                }
                // The selection comes from the shared `SelectionManager`, not from the result
                // intent; with no items, no dialog or task starts.
                final List items = SelectionManager.getInstance().items;
                if (items != null && items.size() > 0) {
                    this.showWaitDlgDefault( true);
                    // The conversion task receives this fragment and the item list.
                    ThreadManager.submitAsyncTask(new GifConvertTask(this, items));
                    break;
                }
                break;
            }
        }
    }
    
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        this.videoPager = (ViewPager)view.findViewById(R.id.view_pager_local_video);
        try {
            this.pagerAdapter = new SelectMediaPagerAdapter(getHostActivity(), getChildFragmentManager());
            // The offscreen limit equals the tab count, so every page stays alive once created.
            this.videoPager.setOffscreenPageLimit(this.pagerAdapter.titles.size());
            this.videoPager.setAdapter(this.pagerAdapter);
            final PagerSlidingTabStrip mTabStrip = (PagerSlidingTabStrip)this.mView.findViewById(R.id.tab_strip_local_video);
            // Style 1 is `Typeface.BOLD`.
            mTabStrip.setTypeface(null, 1);
            mTabStrip.setSelectedBold(true);
            mTabStrip.setShouldExpand(false);
            mTabStrip.setAllCaps(false);
            mTabStrip.setTextSize(this.getResources().getDimensionPixelOffset(R.dimen.large_text_size));
            mTabStrip.setIndicatorHeight(DisplayUtils.dp2px(3.0f));
            mTabStrip.setIndicatorColor(this.getResources().getColor(R.color.challenge_tag_color));
            mTabStrip.setTextColorResource(R.drawable.title_tab_selector);
            mTabStrip.setNeedDrawDivider(false);
            mTabStrip.setTabPaddingLeftRight(DisplayUtils.dp2px(9.0f));
            mTabStrip.setIndicatorWidth(DisplayUtils.dp2px(12.0f));
            mTabStrip.setIndicatorSticky(true);
            mTabStrip.setViewPager(this.videoPager);
            this.videoPager.addOnPageChangeListener(new SelectVideoPageListener(this));
            // Selection waits 300 ms, and the lambda reads `currentPage` only when it runs.
            this.mHandler.postDelayed((() ->  {
                this.videoPager.setCurrentItem(this.currentPage);
            }), 300L);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // `onViewCreated` can run again for a recreated view, and EventBus throws when a
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
        }
        // Registration lasts until `onDestroy`, so events can arrive while the view is gone; the
        // handler checks `videoPager` for null.
        EventBus.getDefault().unregister(this);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SettingEvent event) {
        if (event.action == SettingEvent.ACTION_EDIT_VIDEO) {
            final long curTime = System.currentTimeMillis();
            // Records the time under tab key 3, using the time taken before the delayed page
            // switch was posted.
            AppPrefs.getTabUpdateTime(this.getHostActivity(), 3);
            this.mHandler.postDelayed((() -> {
                if (this.videoPager != null) {
                    this.videoPager.setCurrentItem(this.currentPage);
                }
            }), 300L);
            AppPrefs.setTabUpdateTime(this.getHostActivity(), 3, curTime);
        }
    }
}

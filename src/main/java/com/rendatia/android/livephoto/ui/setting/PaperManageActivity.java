/*
 * Hosts the pages from PublishPaperPagerAdapter in a ViewPager with a PagerSlidingTabStrip,
 * opening on a requested tab. The tab index comes from the "extra_manage_position" extra set by
 * start, or from saved state. onSaveInstanceState writes the current page back under the same key.
 * After setup the pager moves to that tab 300 ms later and the adapter refreshes that page. The
 * back controls finish, and the FAQ icon opens author instructions in BrowserWebActivity when
 * online.
 */
package com.rendatia.android.livephoto.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.browser.BrowserWebActivity;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.app.framework.wl.ui.widget.PagerSlidingTabStrip;
import com.syvitia.im.core.module.model.AppInfo;
import com.syvitia.im.core.utils.GsonUtil;

import app.setting.listener.PaperManagePageChangeListener;
import app.setting.listener.PaperManageBackClickListener;
import app.setting.adapter.PublishPaperPagerAdapter;
import app.billing.AppPrefs;
import app.common.CommonUtil;
import app.log.DisplayUtils;
import app.ui.tracker.ToastUtil;

/**
 * @Description: 纸张管理
 */
public class PaperManageActivity extends BaseActivity implements View.OnClickListener {

    public ViewPager viewPager;
    public PublishPaperPagerAdapter pagerAdapter;
    public int selectedPosition = 0; // 跳转至相应tab所在位置
    public ImageView backButton;
    public RelativeLayout backLayout;
    public ImageView faqButton;

    /**
     * Stores the index and returns it unchanged; getPagerAdapter is the matching static read of
     * the adapter.
     */
    public static int setSelectedPosition(PaperManageActivity activity, int position) {
        activity.selectedPosition = position;
        return position;
    }

    public static void start(Activity context, int position) {
        Intent it = new Intent(context, PaperManageActivity.class);
        it.putExtra("extra_manage_position", position);
        context.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_manage);
        // Saved state takes precedence. A key missing from it is read from the intent.
        if (savedInstanceState != null) {
            // After a recreate on tab 2 this reads 2. A fresh start(…, 1) reads 1. Without either
            // value it reads -1.
            selectedPosition = savedInstanceState.getInt("extra_manage_position", getIntent().getIntExtra("extra_manage_position", -1));
        } else {
            selectedPosition = getIntent().getIntExtra("extra_manage_position", -1);
        }

        backButton = findViewById(R.id.img_my_message_back);
        backLayout = findViewById(R.id.back_paper_manager_lay);
        faqButton = findViewById(R.id.img_faq_paper_manage);

        backButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        faqButton.setOnClickListener(this);

        pagerAdapter = new PublishPaperPagerAdapter(this, getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.view_page_my_message);
        // An offscreen limit equal to the fragment count keeps every page alive once it has been
        // created.
        viewPager.setOffscreenPageLimit(pagerAdapter.fragments.size());
        viewPager.setAdapter(pagerAdapter);
        PagerSlidingTabStrip tabs = findViewById(R.id.tab_my_message);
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
        viewPager.addOnPageChangeListener(new PaperManagePageChangeListener(this));

        // The 300 ms delay moves the pager after setup. ViewPager clamps a -1 index to the first
        // page.
        viewPager.postDelayed(() -> viewPager.setCurrentItem(selectedPosition),300);
        // 返回 按钮
        findViewById(R.id.img_my_message_back).setOnClickListener(new PaperManageBackClickListener(this));
        // A negative index means no tab was requested, so no page is refreshed.
        if (selectedPosition >= 0) {
            if (pagerAdapter != null) {
                pagerAdapter.refreshPage(selectedPosition);
            }
        }
    }

    public static PublishPaperPagerAdapter getPagerAdapter(PaperManageActivity activity) {
        return activity.pagerAdapter;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the page actually shown, which may differ from selectedPosition after the user
        // swipes.
        if (viewPager != null) {
            outState.putInt("extra_manage_position", viewPager.getCurrentItem());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id > 0) {
            switch (id) {
                case R.id.img_my_message_back:
                case R.id.back_paper_manager_lay:
                    finish();
                    break;
                case R.id.img_faq_paper_manage:
                    // Offline shows a toast. Online, a prefs string that fails to parse or parses
                    // to null throws inside the try, and nothing opens.
                    if (CommonUtil.isNetworkConnected(this)) {
                        String appInfoStr = AppPrefs.getAppInfo(this);
                        try {
                            AppInfo appInfo = GsonUtil.gson.fromJson(appInfoStr, AppInfo.class);
                            BrowserWebActivity.start(this, getString(R.string.lp_txt_instruction_author), appInfo.getInstructionsForAuthors(), true);
                        } catch (Exception e) {
                        }
                    } else {
                        ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                    }
                    break;
            }
        }
    }
}

/*
 * Shows the middle step of the first-run guide over a looping, muted asset video, with a title,
 * body text, a next button and progress dots, opening on page 1. It shares its paging logic with
 * the third guide screen: onClick routes to updatePage for the review link, the privacy link or
 * page 4, and showPage renders a page id and restarts the video each time. The next button hands
 * off to HomeGuideThreeActivity and finishes this screen. Enter and quit analytics events bracket
 * the screen's lifetime, and appInfo, parsed in onCreate, supplies the web links.
 */
package com.rendatia.android.livephoto.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.browser.BrowserWebActivity;
import com.rendatia.android.livephoto.ui.widget.ijk.IjkVideoView;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.agent.TagRegisterPageEnterEvent;
import com.syvitia.im.core.agent.TagRegisterPageQuitEvent;
import com.syvitia.im.core.module.model.AppInfo;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.im.core.utils.GsonUtil;

import app.billing.AppPrefs;
import app.common.CommonUtil;
import app.log.UiLog;
import app.media.asset.AssetMediaDataSource;
import app.stats.Agent;
import app.ui.tracker.ToastUtil;
import app.util.AppUtils;

public class HomeGuideTwoActivity extends BaseActivity implements View.OnClickListener {
    public final String TAG = HomeGuideOneActivity.class.getSimpleName();
    public TextView txtAgreeHomeGuide;
    public TextView txtReadHomeGuide;
    public TextView txtPrivateHomeGuide;
    public TextView txtNextHomeGuide;
    public TextView txtNextSayHomeGuide;
    public ImageView imgBottomHomeGuide;
    public TextView txtContentHomeGuide;
    public TextView txtTitleHomeGuide;
    public LinearLayout layUserContent;
    public LinearLayout layPageFive;
    public ImageView imgVipBanner;
    public IjkVideoView videoGuide;

    public AppInfo appInfo;
    public long mStartTime;
    /**
     * Counter moved only by updatePage(0); it starts at 0 even though onCreate shows page 1.
     */
    public int pageIndex = 0;

    public static void launch(Context context) {
        Intent intent = new Intent(context, HomeGuideTwoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_guide_one);
        videoGuide = findViewById(R.id.video_template_detail);
        txtTitleHomeGuide = findViewById(R.id.txt_title_home_guide);
        txtContentHomeGuide = findViewById(R.id.txt_content_home_guide);
        txtNextHomeGuide = findViewById(R.id.txt_next_home_guide);
        imgBottomHomeGuide = findViewById(R.id.img_bottom_home_guide);
        txtNextSayHomeGuide = findViewById(R.id.txt_next_say_home_guide);
        layUserContent = findViewById(R.id.lay_user_content_home_guide);
        txtAgreeHomeGuide = findViewById(R.id.txt_agree_home_guide);
        txtPrivateHomeGuide = findViewById(R.id.txt_private_home_guide);
        txtReadHomeGuide = findViewById(R.id.txt_read_home_guide);
        txtReadHomeGuide.setMovementMethod(ScrollingMovementMethod.getInstance());
        layPageFive = findViewById(R.id.lay_page_five_home_guide);
        txtNextSayHomeGuide.setOnClickListener(this);
        txtAgreeHomeGuide.setOnClickListener(this);
        txtPrivateHomeGuide.setOnClickListener(this);
        txtNextHomeGuide.setOnClickListener(this);
        // Set before the settings parse and the first page, so the duration reported in onDestroy
        // covers the rest of onCreate's work.
        mStartTime = System.currentTimeMillis();
        TagRegisterPageEnterEvent tagRegisterPageEnterEvent = new TagRegisterPageEnterEvent("userGuide2");
        Agent.instance.onEvent(tagRegisterPageEnterEvent);

        String appInfoStr = AppPrefs.getAppInfo(HomeGuideTwoActivity.this);
        // A parse failure leaves appInfo null, and the review and privacy actions then open
        // nothing.
        try {
            appInfo = GsonUtil.gson.fromJson(appInfoStr, AppInfo.class);
        } catch (Exception e) {

        }
        // Page 1 uses the cj title and text with the default next label.
        showPage(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports elapsed wall-clock milliseconds under the same "userGuide2" tag as the enter
        // event.
        TagRegisterPageQuitEvent tagRegisterPageQuitEvent = new TagRegisterPageQuitEvent("userGuide2", System.currentTimeMillis() - mStartTime);
        Agent.instance.onEvent(tagRegisterPageQuitEvent);

    }

    /**
     * Same dispatcher as in the third guide: 0 steps through the pages, 1 jumps to page 4, and 2
     * and 3 open the review and privacy links; other ids are ignored.
     */
    public final void updatePage(int id) {
        if (id == 0) {
            // From pageIndex 0, id-0 calls show pages 0, 1 and 2 as pageIndex reaches 3. After
            // that, enabled notifications advance to page 4, while disabled ones show page 3 and
            // keep pageIndex at 3.
            if (AppUtils.areNotificationsEnabled(HomeGuideTwoActivity.this) && pageIndex == 3) {
                pageIndex += 1;
                showPage(4);
            } else if (!AppUtils.areNotificationsEnabled(HomeGuideTwoActivity.this) && pageIndex == 3) {
                showPage(3);
            } else {
                // At pageIndex 4 a further id-0 call opens MainActivity and finishes this screen.
                if (pageIndex == 4) {
                    MainActivity.startMainActivity(HomeGuideTwoActivity.this);
                    finish();
                } else {
                    pageIndex++;
                    showPage(pageIndex - 1);
                }
            }
            UiLog.debug(TAG, "updatePage: " + pageIndex);
        } else if (id == 1) {
            showPage(4);
        } else if (id == 2) {
            // When offline, a toast is shown and the method returns before appInfo is read.
            if (!CommonUtil.isNetworkConnected(HomeGuideTwoActivity.this)) {
                ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                return;
            }
            if (appInfo != null && !TextUtils.isEmpty(appInfo.getReview())) {
                BrowserWebActivity.start2(HomeGuideTwoActivity.this, "", appInfo.getReview(), false);
            }
        } else if (id == 3) {
            if (!CommonUtil.isNetworkConnected(HomeGuideTwoActivity.this)) {
                ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                return;
            }
            if (appInfo != null && !TextUtils.isEmpty(appInfo.getPrivacy())) {
                BrowserWebActivity.start2(HomeGuideTwoActivity.this, "", appInfo.getPrivacy(), false);
            }
        }
    }

    /**
     * Applies the page-0 defaults first and overrides them per id. Page 3 has no case and renders
     * the defaults, as do ids outside 0 to 4.
     */
    public final void showPage(int id) {
        String tip = getString(R.string.lp_user_guide_txt_enjoy);
        txtNextSayHomeGuide.setVisibility(View.GONE);
        imgBottomHomeGuide.setVisibility(View.VISIBLE);
        int title = R.string.lp_user_guide_txt_fluency;
        // The button label defaults to next; only page 4 changes it to the trial label.
        int btnId = R.string.lp_user_guide_btn_next;
        switch (id) {
            case 0:
                tip = getString(R.string.lp_user_guide_txt_enjoy);
                txtNextSayHomeGuide.setVisibility(View.GONE);
                imgBottomHomeGuide.setVisibility(View.VISIBLE);
                break;
            case 1:
                title = R.string.lp_user_guide_txt_cj;
                tip = getString(R.string.lp_user_guide_txt_cj1);
                txtNextSayHomeGuide.setVisibility(View.GONE);
                imgBottomHomeGuide.setVisibility(View.VISIBLE);
                break;
            case 2:
                title = R.string.lp_user_guide_txt_right;
                tip = getString(R.string.lp_user_guide_txt_quality);
                imgBottomHomeGuide.setVisibility(View.VISIBLE);
                txtNextSayHomeGuide.setVisibility(View.GONE);
                break;
            case 4:
                btnId = R.string.lp_vip_btn_start_trial;
                title = R.string.lp_vip_txt_enjoy;
                // The page-4 body is two strings joined by a newline.
                tip = getString(R.string.lp_vip_txt_free) + "\n" + getString(R.string.lp_vip_txt_renew);
                txtNextSayHomeGuide.setVisibility(View.GONE);
                layUserContent.setVisibility(View.VISIBLE);
                layPageFive.setVisibility(View.VISIBLE);
                imgVipBanner.setVisibility(View.VISIBLE);
                break;
        }
        // Each showPage call reinitialises the video view and restarts the guide2 raw clip, looped
        // and muted.
        videoGuide.initVideoView(this);
        videoGuide.setVideoURI(AssetMediaDataSource.getResourceUri(R.raw.guide2));
        videoGuide.setLooping(true);
        videoGuide.setMute(true);
        videoGuide.start();
        // Dots for this step. The dot layer is swapped only for guide type 2 with a stored
        // subscription type of 4; any exception, including a null user from absent JSON, keeps the
        // default.
        LayerDrawable layerDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.guide_index_2);
        try {
            String userData = AppPrefs.getUserInfo(HomeGuideTwoActivity.this);
            UserInfo userInfo = GsonUtil.gson.fromJson(userData, UserInfo.class);
            if (AppPrefs.getGuideType(this) == 2 && userInfo.getSubscriptionType() == 4) {
                layerDrawable.setDrawableByLayerId(R.id.item_4_dot, ContextCompat.getDrawable(HomeGuideTwoActivity.this, R.drawable.ic_dot_4));
            }
        } catch (Exception e) {
        }
        imgBottomHomeGuide.setImageDrawable(layerDrawable);
        txtTitleHomeGuide.setText(title);
        txtContentHomeGuide.setText(tip);
        txtNextHomeGuide.setText(btnId);
        // Page 4 hides the dots after the switch; every other page shows them.
        if (id == 4) {
            imgBottomHomeGuide.setVisibility(View.GONE);
        } else {
            imgBottomHomeGuide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back does nothing, keeping the user inside the guide flow.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Views with View.NO_ID (-1) are skipped.
        if (i > 0) {
            switch (i) {
                case R.id.txt_private_home_guide:
                    updatePage(3);
                    break;
                case R.id.txt_next_home_guide:
                    // The next button records the event, opens the third guide screen and finishes
                    // this one, whatever page is showing.
                    BaseActivity.trackEvent("00000002");
                    HomeGuideThreeActivity.start9(HomeGuideTwoActivity.this);
                    finish();
                    break;
                case R.id.txt_agree_home_guide:
                    updatePage(2);
                    break;
                case R.id.txt_next_say_home_guide:
                    updatePage(1);
                    break;
            }
        }
    }
}

/*
 * Shows the notification step of the first-run guide as a single screen, then hands off to the
 * subscription screen. onCreate binds the views, reads the stored app info JSON and opens on page
 * 3. showPage fills the image, title, text, button label and page dot for a given page index.
 * Clicks are routed through onClick, which starts VipSubScripActivity with the code 463 and
 * finishes, opens the system notification settings first, or calls handleAction to open the review
 * or privacy links. pageIndex is the shared state that onClick and handleAction read to decide
 * what the next button does.
 */
package com.rendatia.android.livephoto.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.browser.BrowserWebActivity;
import com.rendatia.android.livephoto.ui.setting.VipSubScripActivity;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.module.model.AppInfo;
import com.syvitia.im.core.utils.GsonUtil;

import app.billing.AppPrefs;
import app.ui.tracker.ToastUtil;
import app.log.UiLog;
import app.common.CommonUtil;

public class HomeGuideFourActivity extends BaseActivity implements View.OnClickListener {
    public final String TAG = HomeGuideFourActivity.class.getSimpleName();
    public ImageView homeGuideImage, pageFiveImage,bottomImage;
    public TextView titleText, contentText, nextButton, nextSayButton, agreeButton, privateButton, readText;
    /**
     * Index of the guide page being shown. onCreate sets it to 3, and after that only handleAction
     * changes it.
     */
    public int pageIndex = 0;
    /**
     * Parsed from the JSON kept by AppPrefs. It stays null when parsing throws or yields nothing,
     * and the link actions then open nothing.
     */
    public AppInfo appInfo;
    public LinearLayout  userContentLayout, pageFiveLayout;
    /**
     * No extras are passed; all state this screen needs comes from AppPrefs in onCreate.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, HomeGuideFourActivity.class);
        context.startActivity(intent);
    }
    /**
     * The position selects the action: 0 advances the guide, 1 jumps to the trial page 4, and 2
     * and 3 open the review and privacy URLs from appInfo in BrowserWebActivity.
     */
    public final void handleAction(int position) {
        if (position == 0) {
            // Leaving page 3 depends on whether notifications are enabled. When they are, the guide moves to page 4;
            // otherwise page 3 is redrawn and pageIndex stays 3.
            if (NotificationManagerCompat.from(this).areNotificationsEnabled() && pageIndex == 3) {
                pageIndex = pageIndex + 1;
                showPage(4);
            }else if (!NotificationManagerCompat.from(this).areNotificationsEnabled() && pageIndex == 3){
                showPage(3);
            }else {
                // Outside page 3, page 4 is treated as the last step and leaves for the
                // subscription screen with code 463.
                if (pageIndex == 4) {
                    VipSubScripActivity.start(this, 463);
                    finish();
                } else {
                    // The current index is drawn before the increment, so the display lags by one:
                    // with pageIndex 1 this draws page 1 and leaves pageIndex at 2.
                    int index = pageIndex;
                    ++pageIndex;
                    showPage(index);
                }
            }
            UiLog.debug(TAG, "updatePage: " + pageIndex);
        } else if (position == 1) {
            showPage(4);
        } else if (position == 2) {
            // Offline, only a toast is shown. Online, the link opens only when appInfo parsed and
            // holds a non-empty review URL.
            if (!CommonUtil.isNetworkConnected(this)) {
                ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                return;
            }
            if (appInfo != null && !TextUtils.isEmpty(appInfo.getReview())) {
                BrowserWebActivity.start(this, "", appInfo.getReview(), false);
            }
        } else if (position == 3) {
            // Same connectivity and non-empty checks as position 2, applied to the privacy URL.
            if (!CommonUtil.isNetworkConnected(this)) {
                ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                return;
            }
            if (appInfo != null && !TextUtils.isEmpty(appInfo.getPrivacy())) {
                BrowserWebActivity.start(this, "", appInfo.getPrivacy(), false);
            }
        }
    }

    /**
     * Resets the shared widgets first so every page starts from the same state. It then picks
     * resource ids per index and applies them all together after the switch.
     */
    public final void showPage(int index) {
        int guideImage, guideTitle, guideButtonText, guideBottom;
        String content;
        content = getString(R.string.lp_user_guide_txt_enjoy);
        nextSayButton.setVisibility(View.GONE);
        bottomImage.setVisibility(View.VISIBLE);
        // Every branch, default included, assigns all four resource locals, which Java's
        // definite-assignment rule requires before their use after the switch. Any index outside 0
        // to 4 draws page 0's content.
        switch (index) {
            case 0:
                guideImage = R.drawable.ic_home_guide_1;
                guideTitle = R.string.lp_user_guide_txt_fluency;
                guideBottom = R.drawable.ic_guide_dot1;
                guideButtonText = R.string.lp_user_guide_btn_next;
                content = getString(R.string.lp_user_guide_txt_enjoy);
                nextSayButton.setVisibility(View.GONE);
                bottomImage.setVisibility(View.VISIBLE);
                break;
            case 1:
                guideImage = R.drawable.ic_home_guide_2;
                guideTitle = R.string.lp_user_guide_txt_cj;
                guideBottom = R.drawable.ic_guide_dot2;
                guideButtonText = R.string.lp_user_guide_btn_next;
                content = getString(R.string.lp_user_guide_txt_cj1);
                nextSayButton.setVisibility(View.GONE);
                bottomImage.setVisibility(View.VISIBLE);
                break;
            case 2:
                guideImage = R.drawable.ic_home_guide_3;
                guideTitle = R.string.lp_user_guide_txt_right;
                guideBottom = R.drawable.ic_guide_dot3;
                guideButtonText = R.string.lp_user_guide_btn_next;
                content = getString(R.string.lp_user_guide_txt_quality);
                bottomImage.setVisibility(View.VISIBLE);
                nextSayButton.setVisibility(View.GONE);
                break;
            case 3:
                guideImage = R.drawable.ic_home_guide_4;
                guideTitle = R.string.lp_user_guide_txt_allow;
                guideBottom = R.drawable.ic_guide_dot4;
                guideButtonText = R.string.lp_user_guide_btn_enable;
                content = getString(R.string.lp_user_guide_txt_allow_open);
                nextSayButton.setVisibility(View.VISIBLE);
                // Page 3 hides the user content block and shows the secondary button, which
                // onClick sends straight to the subscription screen.
                userContentLayout.setVisibility(View.GONE);
                bottomImage.setVisibility(View.VISIBLE);
                break;
            case 4:
                guideTitle = R.string.lp_vip_txt_enjoy;
                guideButtonText = R.string.lp_vip_btn_start_trial;
                content = getString(R.string.lp_vip_txt_free) + "\n" + getString(R.string.lp_vip_txt_renew);
                guideImage = R.drawable.ic_home_guide_5;
                nextSayButton.setVisibility(View.GONE);
                // Page 4 reveals the user content and page-five blocks; no other case in showPage
                // hides pageFiveLayout again.
                userContentLayout.setVisibility(View.VISIBLE);
                pageFiveLayout.setVisibility(View.VISIBLE);
                pageFiveImage.setVisibility(View.VISIBLE);
                guideBottom = R.drawable.ic_guide_dot1;
                break;
            default:
                guideImage = R.drawable.ic_home_guide_1;
                guideTitle = R.string.lp_user_guide_txt_fluency;
                guideButtonText = R.string.lp_user_guide_btn_next;
                guideBottom = R.drawable.ic_guide_dot1;
                content = getString(R.string.lp_user_guide_txt_enjoy);
                break;
        }
        homeGuideImage.setImageResource(guideImage);
        bottomImage.setImageResource(guideBottom);
        titleText.setText(guideTitle);
        contentText.setText(content);
        nextButton.setText(guideButtonText);
        // This runs after the switch, so page 4 always ends with the dot image hidden even though
        // its case chose a dot resource.
        if (index == 4){
            bottomImage.setVisibility(View.GONE);
        }else {
            bottomImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All views must be bound before showPage runs, because it dereferences them without null
        // checks.
        setContentView(R.layout.dialog_home_guide);
        homeGuideImage = (ImageView) findViewById(R.id.img_home_guide);
        titleText = (TextView) findViewById(R.id.txt_title_home_guide);
        contentText = (TextView) findViewById(R.id.txt_content_home_guide);
        nextButton = (TextView) findViewById(R.id.txt_next_home_guide);
        bottomImage = (ImageView) findViewById(R.id.img_bottom_home_guide);
        nextSayButton = (TextView) findViewById(R.id.txt_next_say_home_guide);
        userContentLayout = (LinearLayout) findViewById(R.id.lay_user_content_home_guide);
        agreeButton = (TextView) findViewById(R.id.txt_agree_home_guide);
        privateButton = (TextView) findViewById(R.id.txt_private_home_guide);
        readText = (TextView) findViewById(R.id.txt_read_home_guide);
        readText.setMovementMethod(ScrollingMovementMethod.getInstance());
        pageFiveLayout = (LinearLayout) findViewById(R.id.lay_page_five_home_guide);
        nextSayButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        privateButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // A parse failure is swallowed, leaving appInfo null rather than stopping the screen.
        String appInfoStr = AppPrefs.getAppInfo(this);
        try {
            appInfo = GsonUtil.gson.fromJson(appInfoStr, AppInfo.class);
        } catch (Exception e) {


        }
        // The screen always opens on the notification page, whatever pageIndex held before.
        pageIndex = 3;
        showPage(pageIndex);
    }

    /**
     * Back presses are consumed because super is not called. The only ways out are the buttons
     * that call finish.
     */
    @Override
    public void onBackPressed() {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The secondary button skips the notification step entirely and goes to the
            // subscription screen.
            case R.id.txt_next_say_home_guide:
                BaseActivity.trackEvent("00000005");
                VipSubScripActivity.start(this,463);
                finish();
                break;
            case R.id.txt_agree_home_guide:
                handleAction(2);
                break;
            case R.id.txt_private_home_guide:
                handleAction(3);
                break;
            case R.id.txt_next_home_guide:
                BaseActivity.trackEvent("00000004");
                // The next button reacts only on page 3. For any other pageIndex it logs the event
                // and does nothing else.
                if (pageIndex == 3) {
                    if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                        VipSubScripActivity.start(this,463);
                        finish();
                    }else {
                        // With notifications off, the app's notification settings are opened and
                        // the subscription screen is started right after. This screen then
                        // finishes without waiting for the user's choice in settings.
                        Intent themeIntent = new Intent();
                        // From Android 8.0 the package goes in the platform extra; older releases
                        // receive it through the app_package and app_uid extras instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            themeIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            themeIntent.putExtra(Settings.EXTRA_APP_PACKAGE, this.getPackageName());
                        } else {
                            themeIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            themeIntent.putExtra("app_package", this.getPackageName());
                            themeIntent.putExtra("app_uid", this.getApplicationInfo().uid);
                        }
                        startActivity(themeIntent);
                        VipSubScripActivity.start(this,463);
                        finish();
                    }
                }
                break;
        }
    }
}

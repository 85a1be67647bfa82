/*
 * Runs a five-page first-launch guide, pages 0 to 4, before the main screen. The currentPage field
 * counts progress and handleAction moves it, while showPage only redraws views for the page number
 * it is given, so the two can differ. On page 3 the first press of next checks the notification
 * setting, and a second press opens system notification settings. Page 4 links to review and
 * privacy pages from stored app info, and its next press starts MainActivity and closes the guide.
 * Back is ignored.
 */
package com.rendatia.android.livephoto.ui.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.browser.BrowserWebActivity;
import app.billing.AppPrefs;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.module.model.AppInfo;
import com.syvitia.im.core.utils.GsonUtil;

import app.ui.tracker.ToastUtil;
import app.log.UiLog;
import app.common.CommonUtil;

public class HomeGuideActivity extends BaseActivity implements View.OnClickListener {

    public final String TAG = HomeGuideActivity.class.getSimpleName();
    /**
     * Progress counter from 0 to 4; only handleAction and the page-3 branch of onClick change it.
     */
    public int currentPage = 0;
    /**
     * False until the next button is first pressed on page 3; once true, the next press there
     * opens notification settings.
     */
    public boolean notificationPrompted = false;
    public ImageView guideImage;
    public TextView titleText;
    public TextView contentText;
    public TextView nextButton;
    public ImageView bottomImage;
    public TextView sayNextButton;
    public LinearLayout userContentLayout;
    public TextView agreeButton;
    public TextView privateButton;
    public TextView readText;
    public ImageView clickImage;
    public LinearLayout pageFiveLayout;
    /**
     * Parsed from stored JSON in onCreate and left null when parsing fails; the agree and privacy
     * buttons then only check the network.
     */
    public AppInfo appInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_guide);

        guideImage = findViewById(R.id.img_home_guide);
        titleText = findViewById(R.id.txt_title_home_guide);
        contentText = findViewById(R.id.txt_content_home_guide);
        nextButton = findViewById(R.id.txt_next_home_guide);
        bottomImage = findViewById(R.id.img_bottom_home_guide);
        sayNextButton = findViewById(R.id.txt_next_say_home_guide);
        userContentLayout = findViewById(R.id.lay_user_content_home_guide);
        agreeButton = findViewById(R.id.txt_agree_home_guide);
        privateButton = findViewById(R.id.txt_private_home_guide);
        // Same view as guideImage, so it shares the click listener set below, but onClick has no
        // case for its id and clicks on it do nothing.
        clickImage = findViewById(R.id.img_home_guide);
        readText = findViewById(R.id.txt_read_home_guide);
        readText.setMovementMethod(ScrollingMovementMethod.getInstance());
        pageFiveLayout = findViewById(R.id.lay_page_five_home_guide);

        clickImage.setOnClickListener(this);
        sayNextButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        privateButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);


        String appInfoJson = AppPrefs.getAppInfo(this);
        try {
            appInfo = GsonUtil.gson.fromJson(appInfoJson, AppInfo.class);
        } catch (Exception e) {
        }
        // currentPage is already 0 here, so the counter and the screen start in step.
        showPage(0);
    }

    /**
     * Action 0 advances the counter and shows its page, except on page 3, which waits for
     * notifications, and page 4, which leaves the guide. Action 1 jumps the screen to page 4
     * without moving the counter. Actions 2 and 3 open the review and privacy links.
     */
    public final void handleAction(int action) {
        if (action == 0) {
            // On page 3, enabled notifications advance to page 4; otherwise page 3 is shown again.
            if (NotificationManagerCompat.from(this).areNotificationsEnabled() && currentPage == 3) {
                currentPage = currentPage + 1;
                showPage(4);
            } else if (!NotificationManagerCompat.from(this).areNotificationsEnabled() && currentPage == 3) {
                showPage(3);
            } else if (currentPage == 4) {
                // Taken whenever the counter is 4, whatever page is on screen, so this press ends
                // the guide.
                MainActivity.startMainActivity(this);
                finish();
            } else {
                // the counter is advanced and the page it now names is shown
                int page = currentPage + 1;
                currentPage = page;
                // For example, with currentPage 2, the counter becomes 3 and page 3 is shown.
                showPage(page);
            }
            UiLog.debug(TAG, "updatePage: " + currentPage);
        } else if (action == 1) { //SAY NEXT
            // currentPage stays at 3 here, so the next button still runs the page-3 notification
            // branch while page 4 is displayed.
            showPage(4);
        } else if (action == 2) {// Agree
            // Without a network connection a tip is shown and no page opens.
            if (!CommonUtil.isNetworkConnected(this)) {
                ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                return;
            }
            // Opens the link only when app info was parsed and carries a non-empty review address.
            if (appInfo != null && !TextUtils.isEmpty(appInfo.getReview())) {
                BrowserWebActivity.start(HomeGuideActivity.this, "", appInfo.getReview(), false);
            }
        } else if (action == 3) { //private
            if (!CommonUtil.isNetworkConnected(this)) {
                ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                return;
            }
            if (appInfo != null && !TextUtils.isEmpty(appInfo.getPrivacy())) {
                BrowserWebActivity.start(HomeGuideActivity.this, "", appInfo.getPrivacy(), false);
            }
        }
    }


    /**
     * The parameter shadows the field, so this method only redraws views and never changes
     * progress. The locals start with page-0 values, so any number outside 0 to 4 draws page 0.
     */
    public final void showPage(int currentPage) {
        int bottomImageInt = R.drawable.ic_guide_dot1;
        int guideImageInt = R.drawable.ic_home_guide_1;
        int titleTextInt = R.string.lp_user_guide_txt_fluency;
        String contentTextString = getString(R.string.lp_user_guide_txt_enjoy);
        int nextButtonInt = R.string.lp_user_guide_btn_next;
        boolean isAll = false;
        // Reset on every call so the say-next button shows only while page 3 is drawn.
        sayNextButton.setVisibility(View.GONE);
        bottomImage.setVisibility(View.VISIBLE);
        switch (currentPage) {
            case 0:
                contentTextString = getString(R.string.lp_user_guide_txt_enjoy);
                sayNextButton.setVisibility(View.GONE);
                bottomImage.setVisibility(View.VISIBLE);
                break;
            case 1:
                guideImageInt = R.drawable.ic_home_guide_2;
                titleTextInt = R.string.lp_user_guide_txt_cj;
                contentTextString = getString(R.string.lp_user_guide_txt_cj1);
                bottomImageInt = R.drawable.ic_guide_dot2;
                sayNextButton.setVisibility(View.GONE);
                bottomImage.setVisibility(View.VISIBLE);
                break;
            case 2:
                guideImageInt = R.drawable.ic_home_guide_3;
                bottomImageInt = R.drawable.ic_guide_dot3;
                titleTextInt = R.string.lp_user_guide_txt_right;
                contentTextString = getString(R.string.lp_user_guide_txt_quality);
                bottomImage.setVisibility(View.VISIBLE);
                sayNextButton.setVisibility(View.GONE);
                break;
            case 3:
                bottomImageInt = R.drawable.ic_guide_dot4;
                guideImageInt = R.drawable.ic_home_guide_4;
                titleTextInt = R.string.lp_user_guide_txt_allow;
                contentTextString = getString(R.string.lp_user_guide_txt_allow_open);
                nextButtonInt = R.string.lp_user_guide_btn_enable;
                sayNextButton.setVisibility(View.VISIBLE);
                userContentLayout.setVisibility(View.GONE);
                bottomImage.setVisibility(View.VISIBLE);
                break;
            case 4:
                guideImageInt = R.drawable.ic_home_guide_5;
                titleTextInt = R.string.lp_vip_txt_enjoy;
                nextButtonInt = R.string.lp_vip_btn_start_trial;
                contentTextString = getString(R.string.lp_vip_txt_free) + "\n" + getString(R.string.lp_vip_txt_renew);
                sayNextButton.setVisibility(View.GONE);
                // Shown on page 4 and hidden on page 3; pages 0 to 2 leave its visibility as an
                // earlier page set it.
                userContentLayout.setVisibility(View.VISIBLE);
                pageFiveLayout.setVisibility(View.VISIBLE);
                clickImage.setVisibility(View.VISIBLE);
                // Marks page 4 so the dot indicator is hidden once the resources below are
                // applied.
                isAll = true;
                break;
        }
        guideImage.setImageResource(guideImageInt);
        bottomImage.setImageResource(bottomImageInt);
        titleText.setText(titleTextInt);
        contentText.setText(contentTextString);
        nextButton.setText(nextButtonInt);
        // The indicator's visibility is decided last, overriding what each case set, so only page
        // 4 hides it.
        if (isAll) {
            bottomImage.setVisibility(View.GONE);
        } else {
            bottomImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Skips views without an id, since View.NO_ID is negative.
        if (viewId > 0) {
            switch (viewId) {
                case R.id.txt_next_say_home_guide:
                    handleAction(1);
                    break;
                case R.id.txt_agree_home_guide:
                    handleAction(2);
                    break;
                case R.id.txt_private_home_guide:
                    handleAction(3);
                    break;
                case R.id.txt_next_home_guide:
                    // The counter, not the page on screen, picks this branch, so it also runs when
                    // the say-next button has put page 4 on screen.
                    if (currentPage == 3) {
                        if (notificationPrompted) {//set the open permission
                            Intent intent = new Intent();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // android 8.0引导
                                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                            } else {
                                // android 8.0以下
                                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                intent.putExtra("app_package", getPackageName());
                                intent.putExtra("app_uid", getApplicationInfo().uid);
                            }
                            startActivity(intent);
                            // Moves the counter from 3 to 4 so handleAction(0) takes its page-4
                            // branch, starting MainActivity and finishing this activity right
                            // after the settings screen is opened.
                            currentPage++;
                            handleAction(0);
                        } else {
                            handleAction(0);
                            // Set after handleAction(0), so the first press only rechecks
                            // notifications. If they are enabled the guide moves to page 4;
                            // otherwise page 3 is redrawn and the next press goes to settings.
                            notificationPrompted = true;
                        }
                    } else {
                        handleAction(0);
                    }
                default:
                    break;
            }
        }
    }

    /**
     * Leaving the guide only goes through the page-4 next action, which starts MainActivity.
     */
    @Override
    public void onBackPressed() {
        // 按返回键时，不执行任何函数。
    }
}

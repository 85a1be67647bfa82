/*
 * Runs the first page of the first-run guide over a looping, muted background video, then hands
 * off to HomeGuideTwoActivity. onCreate binds the views, records the start time, posts a
 * page-enter analytics event, reads the stored app info and draws page 0. onDestroy posts the
 * matching quit event with the time spent on screen. The first time the window gains focus, it
 * shows an agreement dialog built on DialogPrivateDialog. Clicks go through onClick, which either
 * advances via handleAction or opens the review and privacy links; pageIndex, notificationPrompted
 * and privateDialogShown are the state these calls share.
 */
package com.rendatia.android.livephoto.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.browser.BrowserWebActivity;
import com.rendatia.android.livephoto.ui.home.DialogPrivateDialog;
import com.rendatia.android.livephoto.ui.widget.ijk.IjkVideoView;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.agent.TagRegisterPageEnterEvent;
import com.syvitia.im.core.agent.TagRegisterPageQuitEvent;
import com.syvitia.im.core.module.model.AppInfo;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.im.core.utils.GsonUtil;

import app.paper.detail.ServiceTermsClickListener;
import app.paper.detail.PrivacyPolicyClickListener;
import app.media.asset.AssetMediaDataSource;
import app.billing.AppPrefs;
import app.ui.tracker.ToastUtil;
import app.log.UiLog;
import app.stats.Agent;
import app.common.CommonUtil;
import androidx.core.content.ContextCompat;

public class HomeGuideOneActivity extends BaseActivity implements View.OnClickListener {
    public final String TAG = HomeGuideOneActivity.class.getSimpleName();
    public IjkVideoView videoView;
    public TextView titleText, contentText, nextButton, nextSayButton, agreeButton, privateButton, readText;
    /**
     * Starts at 0 and stays there unless the page-3 branch of onClick moves it. onCreate draws
     * whatever page it holds.
     */
    public int pageIndex = 0;
    public ImageView bottomImage,  pageFiveImage;
    public AppInfo appInfo;
    public LinearLayout userContentLayout, pageFiveLayout;
    /**
     * Set by the first next press seen on page 3. Once true, a later press on page 3 opens
     * notification settings before advancing.
     */
    public boolean notificationPrompted = false;
    /**
     * Wall-clock milliseconds captured in onCreate, which onDestroy subtracts to report the time
     * spent on screen.
     */
    public long mStartTime;
    /**
     * Guards onWindowFocusChanged so the agreement dialog is built and shown at most once per
     * activity instance. Without it, every later focus gain would open the dialog again.
     */
    public boolean privateDialogShown = false;

    public static void launch(Context context) {
        Intent intent = new Intent(context, HomeGuideOneActivity.class);
        context.startActivity(intent);
    }

    /**
     * Position 0 leaves for HomeGuideTwoActivity and finishes, 1 redraws as the trial page 4, and
     * 2 and 3 open the review and privacy URLs.
     */
    public final void handleAction(int position) {
        if (position == 0) {
            HomeGuideTwoActivity.launch(this);
            finish();
            // Logged after finish(), which only schedules teardown, so this line still runs.
            UiLog.debug(TAG, "updatePage: " + pageIndex);
        } else if (position == 1) {
            showPage(4);
        } else if (position == 2) {
            // Offline, a toast replaces the link. Online, nothing opens unless appInfo parsed and
            // carries a non-empty URL.
            if (!CommonUtil.isNetworkConnected(this)) {
                ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                return;
            }
            if (appInfo != null && !TextUtils.isEmpty(appInfo.getReview())) {
                BrowserWebActivity.start( this, "", appInfo.getReview(), false);
            }
        } else if (position == 3) {
            if (!CommonUtil.isNetworkConnected(this)) {
                ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                return;
            }
            if (appInfo != null && !TextUtils.isEmpty(appInfo.getPrivacy())) {
                BrowserWebActivity.start( this, "", appInfo.getPrivacy(), false);
            }
        }
    }

    /**
     * The visual here is a video rather than an image, so each call re-initialises the video and
     * rebuilds the page dots before setting the texts.
     */
    public final void showPage(int index) {
        int guideTitle, guideButtonText;
        String content;
        content = getString(R.string.lp_user_guide_txt_enjoy);
        nextSayButton.setVisibility(View.GONE);
        bottomImage.setVisibility(View.VISIBLE);
        // Each case sets both resource locals so they are definitely assigned after the switch.
        // Unknown indexes fall back to page 0's text.
        switch (index) {
            case 0:
                guideTitle = R.string.lp_user_guide_txt_fluency;
                guideButtonText = R.string.lp_user_guide_btn_next;
                content = getString(R.string.lp_user_guide_txt_enjoy);
                nextSayButton.setVisibility(View.GONE);
                bottomImage.setVisibility(View.VISIBLE);
                break;
            case 1:
                guideTitle = R.string.lp_user_guide_txt_cj;
                guideButtonText = R.string.lp_user_guide_btn_next;
                content = getString(R.string.lp_user_guide_txt_cj1);
                nextSayButton.setVisibility(View.GONE);
                bottomImage.setVisibility(View.VISIBLE);
                break;
            case 2:
                guideTitle = R.string.lp_user_guide_txt_right;
                guideButtonText = R.string.lp_user_guide_btn_next;
                content = getString(R.string.lp_user_guide_txt_quality);
                bottomImage.setVisibility(View.VISIBLE);
                nextSayButton.setVisibility(View.GONE);
                break;
            case 3:
                guideTitle = R.string.lp_user_guide_txt_allow;
                guideButtonText = R.string.lp_user_guide_btn_enable;
                content = getString(R.string.lp_user_guide_txt_allow_open);
                nextSayButton.setVisibility(View.VISIBLE);
                userContentLayout.setVisibility(View.GONE);
                bottomImage.setVisibility(View.VISIBLE);
                break;
            case 4:
                guideTitle = R.string.lp_vip_txt_enjoy;
                guideButtonText = R.string.lp_vip_btn_start_trial;
                content = getString(R.string.lp_vip_txt_free) + "\n" + getString(R.string.lp_vip_txt_renew);
                nextSayButton.setVisibility(View.GONE);
                userContentLayout.setVisibility(View.VISIBLE);
                pageFiveLayout.setVisibility(View.VISIBLE);
                pageFiveImage.setVisibility(View.VISIBLE);
                break;
            default:
                guideTitle = R.string.lp_user_guide_txt_fluency;
                guideButtonText = R.string.lp_user_guide_btn_next;
                content = getString(R.string.lp_user_guide_txt_enjoy);
                break;
        }
        // The video is set up from scratch on every call: the raw guide1 resource plays looped and
        // muted, whatever the index.
        videoView.initVideoView(this);
        videoView.setVideoURI(AssetMediaDataSource.getResourceUri(R.raw.guide1));
        videoView.setLooping(true);
        videoView.setMute(true);
        videoView.start();
        // The cast expects the resource to be a layer list. It sits outside the try, so a
        // different drawable type would throw from here.
        LayerDrawable bottomBg = (LayerDrawable) this.getResources().getDrawable(R.drawable.guide_index_1);
        try {
            // Only guide type 2 combined with subscription type 4 swaps the item_4_dot layer for
            // ic_dot_4. If the stored JSON fails to parse or yields null user info, the exception
            // is swallowed and the default layers are shown.
            String userInfoStr = AppPrefs.getUserInfo(this);
            UserInfo userInfo = GsonUtil.gson.fromJson(userInfoStr, UserInfo.class);
            int guideType = AppPrefs.getGuideType(this);
            if (guideType == 2 && userInfo.getSubscriptionType() == 4){
                Drawable pageDot = ContextCompat.getDrawable(this,R.drawable.ic_dot_4);
                bottomBg.setDrawableByLayerId(R.id.item_4_dot, pageDot);
            }
        } catch (Exception e) {

        }
        // The drawable is set even for index 4; the visibility check below then hides it.
        bottomImage.setImageDrawable(bottomBg);
        titleText.setText(guideTitle);
        contentText.setText(content);
        nextButton.setText(guideButtonText);
        if (index == 4) {
            bottomImage.setVisibility(View.GONE);
        } else {
            bottomImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_guide_one);
        // Sent once per creation, before any view is bound.
        BaseActivity.trackEvent("01000000");
        videoView = (IjkVideoView) this.findViewById(R.id.video_template_detail);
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
        // Captured just before the enter event is posted, so the quit event measures time from
        // creation.
        mStartTime = System.currentTimeMillis();
        TagRegisterPageEnterEvent tagRegisterPageEnterEvent = new TagRegisterPageEnterEvent("userGuide1");
        Agent.instance.onEvent(tagRegisterPageEnterEvent);
        // Parse failures are swallowed and leave appInfo null, so the link actions open nothing.
        String appInfoStr = AppPrefs.getAppInfo(this);
        try {
            appInfo = GsonUtil.gson.fromJson(appInfoStr, AppInfo.class);
        } catch (Exception e) {
        }
        // pageIndex still holds its initial 0 here, so the first page is drawn.
        showPage(pageIndex);
    }

    /**
     * Back is consumed without calling super, so the guide can only be left through its buttons.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Elapsed milliseconds since onCreate: for example, created at 10000 and destroyed at
        // 15500 reports 5500.
        TagRegisterPageQuitEvent tagRegisterPageEnterEvent = new TagRegisterPageQuitEvent("userGuide1", System.currentTimeMillis() - mStartTime);
        Agent.instance.onEvent(tagRegisterPageEnterEvent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on the first focus gain only. The flag set after show keeps later focus changes,
        // such as returning from the dialog itself, from building another one.
        if (hasFocus && !privateDialogShown) {
            DialogPrivateDialog dialogPrivateDialog = new DialogPrivateDialog(this, "");
            // The view is inflated and wired by hand only when the instance has no dialog yet. It
            // is then wrapped in a full-screen dialog.
            if (dialogPrivateDialog.dialog == null) {
                Activity mContext = dialogPrivateDialog.mContext;
                View view = View.inflate(mContext, R.layout.dialog_private, null);
                dialogPrivateDialog.firstText = view.findViewById(R.id.txt_common_user);
                dialogPrivateDialog.okButton = view.findViewById(R.id.txt_common_ok);
                dialogPrivateDialog.titleView = view.findViewById(R.id.txt_two_button_title);
                dialogPrivateDialog.secondText = view.findViewById(R.id.txt_common_private);
                // The title uses a format string given the product name for both placeholders. Any
                // failure in this block is swallowed, and the dialog is still created and shown.
                try {
                    String productName = dialogPrivateDialog.mContext.getResources().getString(R.string.lp_txt_product_name);
                    String first = dialogPrivateDialog.mContext.getResources().getString(R.string.lp_regist_txt_agree);
                    String titleStr = String.format(first,productName,productName);
                    dialogPrivateDialog.titleView.setText(titleStr);
                    dialogPrivateDialog.titleView.setVisibility(View.VISIBLE);
                    dialogPrivateDialog.firstText.setOnClickListener(new ServiceTermsClickListener(dialogPrivateDialog));
                    dialogPrivateDialog.secondText.setOnClickListener(new PrivacyPolicyClickListener(dialogPrivateDialog));
                    // Confirm goes to the dialog's own onConfirmClick; the two link texts get the
                    // terms and privacy listeners, each holding the dialog.
                    dialogPrivateDialog.okButton.setOnClickListener(dialogPrivateDialog::onConfirmClick);
                } catch (Exception e) {

                }

                dialogPrivateDialog.dialog = CommonUtil.createFullScreenDialog(mContext, view, true);
            }
            // The agreement enter event is posted just before the dialog shows.
            TagRegisterPageEnterEvent tagRegisterPageEnterEvent = new TagRegisterPageEnterEvent("agreement");
            Agent.instance.onEvent(tagRegisterPageEnterEvent);
            dialogPrivateDialog.dialog.show();
            privateDialogShown = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The secondary button does not leave the screen; it redraws the screen as the trial
            // page 4.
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
                BaseActivity.trackEvent("00000001");
                // pageIndex starts at 0, so unless it has changed, this takes the else branch and
                // goes to the second guide.
                if (pageIndex == 3) {
                    // On page 3 the first press runs handleAction(0) and then sets the flag. Only
                    // a press with the flag already set opens the app's notification settings
                    // first and adds one to pageIndex before advancing.
                    if (notificationPrompted) {
                        Intent themeIntent = new Intent();
                        // Android 8.0 and later take the package through the platform extra; older
                        // releases get app_package and app_uid instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            themeIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            themeIntent.putExtra(Settings.EXTRA_APP_PACKAGE, this.getPackageName());
                        } else {
                            themeIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            themeIntent.putExtra("app_package", this.getPackageName());
                            themeIntent.putExtra("app_uid", this.getApplicationInfo().uid);
                        }
                        startActivity(themeIntent);
                        pageIndex = pageIndex + 1;
                        handleAction(0);
                    }else {
                        handleAction(0);
                        notificationPrompted = true;
                    }
                }else {
                    HomeGuideTwoActivity.launch(this);
                    finish();

                }
                break;
        }
    }
}

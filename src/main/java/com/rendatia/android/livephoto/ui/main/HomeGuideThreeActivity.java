/*
 * Shows one step of the first-run guide, with a title, body text and a layered progress-dot image,
 * opening on page 2 and bracketed by enter and quit analytics events. Clicks reach onClick, which
 * either routes to updatePage (review link, privacy link or page 4) or finishes the guide.
 * showPage renders whatever page id it receives, and pages 3 and 4 also launch the next guide
 * screen or the subscription screen. pageIndex is the step counter that only updatePage reads and
 * moves, and appInfo, parsed once in onCreate, supplies the web links.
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
import com.rendatia.android.livephoto.ui.setting.ManageSubScripActivity;
import com.rendatia.android.livephoto.ui.setting.VipSubScripActivity;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.agent.TagRegisterPageEnterEvent;
import com.syvitia.im.core.agent.TagRegisterPageQuitEvent;
import com.syvitia.im.core.eventbus.model.SettingEvent;
import com.syvitia.im.core.module.model.AppInfo;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.im.core.utils.GsonUtil;

import app.billing.AppPrefs;
import app.common.CommonUtil;
import app.log.UiLog;
import app.stats.Agent;
import app.ui.tracker.ToastUtil;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class HomeGuideThreeActivity extends BaseActivity implements View.OnClickListener {
    public final String TAG = HomeGuideThreeActivity.class.getSimpleName();
    public TextView txtAgreeHomeGuide;
    public TextView txtReadHomeGuide;
    public TextView txtPrivateHomeGuide;
    public TextView txtNextHomeGuide;
    public TextView txtNextSayHomeGuide;
    public ImageView imgBottomHomeGuide;
    public TextView txtContentHomeGuide;
    public TextView txtTitleHomeGuide;
    public ImageView imgHomeGuide;
    public AppInfo appInfo;
    public long mStartTime;
    /**
     * Step counter moved only by updatePage(0); it starts at 0 even though onCreate shows page 2,
     * and showPage never reads it.
     */
    public int pageIndex = 0;

    /**
     * Plain launch with no extras; everything the screen needs is read from AppPrefs in onCreate.
     */
    public static void start9(Context context) {
        Intent intent = new Intent(context, HomeGuideThreeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_guide);
        imgHomeGuide = findViewById(R.id.img_home_guide);
        txtTitleHomeGuide = findViewById(R.id.txt_title_home_guide);
        txtContentHomeGuide = findViewById(R.id.txt_content_home_guide);
        txtNextHomeGuide = findViewById(R.id.txt_next_home_guide);
        imgBottomHomeGuide = findViewById(R.id.img_bottom_home_guide);
        txtNextSayHomeGuide = findViewById(R.id.txt_next_say_home_guide);
        LinearLayout layUserContentHomeGuide = findViewById(R.id.lay_user_content_home_guide);
        txtAgreeHomeGuide = findViewById(R.id.txt_agree_home_guide);
        txtPrivateHomeGuide = findViewById(R.id.txt_private_home_guide);
        txtReadHomeGuide = findViewById(R.id.txt_read_home_guide);
        txtReadHomeGuide.setMovementMethod(ScrollingMovementMethod.getInstance());
        LinearLayout layPageFive = findViewById(R.id.lay_page_five_home_guide);
        txtNextSayHomeGuide.setOnClickListener(this);
        txtAgreeHomeGuide.setOnClickListener(this);
        txtPrivateHomeGuide.setOnClickListener(this);
        txtNextHomeGuide.setOnClickListener(this);
        // Paired with the quit event in onDestroy under the same "userGuide3" tag.
        TagRegisterPageEnterEvent tagRegisterPageEnterEvent = new TagRegisterPageEnterEvent("userGuide3");
        Agent.instance.onEvent(tagRegisterPageEnterEvent);
        String appInfoStr = AppPrefs.getAppInfo(HomeGuideThreeActivity.this);
        // A parse failure leaves appInfo null, and the review and privacy actions then open
        // nothing once past their network check.
        try {
            appInfo = GsonUtil.gson.fromJson(appInfoStr, AppInfo.class);
        } catch (Exception e) {

        }
        showPage(2);
        // Taken after the first page is drawn, so the duration reported in onDestroy starts here
        // rather than at the top of onCreate.
        mStartTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Duration is wall-clock milliseconds: started at 10,000 and destroyed at 25,500 reports
        // 15,500.
        TagRegisterPageQuitEvent tagRegisterPageQuitEvent = new TagRegisterPageQuitEvent("userGuide3", System.currentTimeMillis() - mStartTime);
        Agent.instance.onEvent(tagRegisterPageQuitEvent);
    }

    /**
     * Action dispatcher: 0 steps through the guide, 1 jumps to page 4, 2 opens the review link and
     * 3 opens the privacy link; any other id does nothing.
     */
    public final void updatePage(int id) {
        if (id == 0) {
            // With pageIndex at 0, successive id-0 calls show pages 0, 1 and 2 while pageIndex
            // climbs to 3. From 3, enabled notifications move on to page 4 with pageIndex 4;
            // otherwise page 3 is shown and pageIndex stays at 3, so the next call checks
            // notifications again.
            if (AppUtils.areNotificationsEnabled(HomeGuideThreeActivity.this) && pageIndex == 3) {
                pageIndex += 1;
                showPage(4);
            } else if (!AppUtils.areNotificationsEnabled(HomeGuideThreeActivity.this) && pageIndex == 3) {
                showPage(3);
            } else {
                // At pageIndex 4 the next id-0 call leaves the guide for MainActivity and finishes
                // this screen.
                if (pageIndex == 4) {
                    MainActivity.startMainActivity(HomeGuideThreeActivity.this);
                    finish();
                } else {
                    pageIndex++;
                    // Shows the page from before the increment, so on this path pageIndex stays
                    // one ahead of the page just shown.
                    showPage(pageIndex - 1);
                }
            }
            UiLog.debug(TAG, "updatePage: " + pageIndex);
        } else if (id == 1) {
            showPage(4);
        } else if (id == 2) {
            // Without a connection a toast is shown and no browser opens, even if a link exists.
            if (!CommonUtil.isNetworkConnected(HomeGuideThreeActivity.this)) {
                ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                return;
            }
            // Opens only when the settings parsed and the link is non-empty; the title argument
            // passed is empty.
            if (appInfo != null && !TextUtils.isEmpty(appInfo.getReview())) {
                BrowserWebActivity.start2(HomeGuideThreeActivity.this, "", appInfo.getReview(), false);
            }
        } else if (id == 3) {
            if (!CommonUtil.isNetworkConnected(HomeGuideThreeActivity.this)) {
                ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                return;
            }
            if (appInfo != null && !TextUtils.isEmpty(appInfo.getPrivacy())) {
                BrowserWebActivity.start2(HomeGuideThreeActivity.this, "", appInfo.getPrivacy(), false);
            }
        }
    }

    /**
     * Starts from the page-0 defaults, lets the switch override the title, text and visibility,
     * then applies them; any id outside 0 to 4 renders the defaults.
     */
    public final void showPage(int id) {
        String tip = getString(R.string.lp_user_guide_txt_enjoy);
        txtNextSayHomeGuide.setVisibility(View.GONE);
        imgBottomHomeGuide.setVisibility(View.VISIBLE);
        int title = R.string.lp_user_guide_txt_fluency;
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
            case 3:
                // Cases 3 and 4 start another activity but do not return, so the rest of the
                // method still applies the default title and text here.
                HomeGuideFourActivity.launch(this);
                break;
            case 4:
                ManageSubScripActivity.launch(HomeGuideThreeActivity.this);
                break;
        }
        imgHomeGuide.setImageResource(R.drawable.ic_home_guide_1);
        // Progress dots for this step; the dot layer is replaced only when the guide type is 2 and
        // the stored user's subscription type is 4.
        LayerDrawable layerDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.guide_index_3);
        // If the stored user JSON is absent, Gson yields null and the dereference throws when the
        // guide type is 2. The catch then keeps the default layer, as it does for malformed JSON.
        try {
            String userData = AppPrefs.getUserInfo(HomeGuideThreeActivity.this);
            UserInfo userInfo = GsonUtil.gson.fromJson(userData, UserInfo.class);
            if (AppPrefs.getGuideType(this) == 2 && userInfo.getSubscriptionType() == 4) {
                layerDrawable.setDrawableByLayerId(R.id.item_4_dot, ContextCompat.getDrawable(HomeGuideThreeActivity.this, R.drawable.ic_dot_4));
            }
        } catch (Exception e) {
        }
        imgBottomHomeGuide.setImageDrawable(layerDrawable);
        txtTitleHomeGuide.setText(title);
        txtContentHomeGuide.setText(tip);
        // The button gets the same start label on every page of this screen.
        txtNextHomeGuide.setText(R.string.lp_user_guide_btn_start);
        // Only page 4 hides the bottom dots, overriding whatever the switch set.
        if (id == 4) {
            imgBottomHomeGuide.setVisibility(View.GONE);
        } else {
            imgBottomHomeGuide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty override, so back is ignored and this screen is left only through its buttons or the
     * screens they start.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Views without an id report View.NO_ID (-1) and are skipped.
        if (i > 0) {
            switch (i) {
                case R.id.txt_private_home_guide:
                    updatePage(3);
                    break;
                case R.id.txt_next_home_guide:
                    BaseActivity.trackEvent("00000001");
                    try {
                        String userData = AppPrefs.getUserInfo(HomeGuideThreeActivity.this);
                        UserInfo userInfo = GsonUtil.gson.fromJson(userData, UserInfo.class);
                        // Same guide-type and subscription check as the dot layer. Matching users
                        // go to the VIP subscription screen; everyone else gets the first-guide
                        // flag cleared and a settings event posted on the default EventBus.
                        if (AppPrefs.getGuideType(this) == 2 && userInfo.getSubscriptionType() == 4) {
                            VipSubScripActivity.start(HomeGuideThreeActivity.this, 463);
                        } else {
                            AppPrefs.putPocketLiveValue(HomeGuideThreeActivity.this, "key_first_home_guide", false);
                            SettingEvent mSettingEvent = new SettingEvent();
                            mSettingEvent.action = SettingEvent.ACTION_SETTING_FORM_GUIDE;
                            EventBus.getDefault().post(mSettingEvent);
                        }
                        // The guide finishes on both branches and also when reading the user info
                        // throws.
                        finish();
                    } catch (Exception e) {
                        finish();
                    }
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

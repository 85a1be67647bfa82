/*
 * Shows the user's invitation code and reward counts, copies the code and shares an app link, and
 * opens the invitation rules page. onCreate fills the code from stored user JSON and, when the
 * network is up, asks the presenter for data, which returns through onInviteData or onSystemError.
 * A share click builds a ShareSdkInfo for DialogShareDialog. openShare passes a chosen target to
 * ShareManager and keeps the returned id in shareId. That id is saved and restored with instance
 * state and released on the next onResume.
 */
package com.rendatia.android.livephoto.ui.setting;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import share.sdk.ShareManager;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.browser.BrowserWebActivity;
import com.rendatia.android.livephoto.ui.home.DialogShareDialog;
import com.rendatia.android.livephoto.ui.setting.presenter.IMyInvitePresenter;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.module.model.AppInfo;
import com.syvitia.im.core.module.model.ShareSdkInfo;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.im.core.utils.GsonUtil;

import app.setting.listener.MyInviteShareListener;
import app.setting.feedback.MyInvitePresenter;
import app.billing.AppPrefs;
import app.common.CommonUtil;

public class MyInviteActivity extends BaseActivity<IMyInvitePresenter> implements View.OnClickListener, IMyInvitePresenter.View {

    public RelativeLayout titleLayout;
    public TextView inviteGetText, goldText, shareButton, ruleText, inviteCodeText;
    public int shareId;
    public String inviteCode;
    public DialogShareDialog shareDialog;
    public AppInfo appInfo;

    /**
     * Starts the screen with no extras; everything shown comes from prefs and the presenter.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, MyInviteActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invite);
        titleLayout = findViewById(R.id.lay_title);
        inviteCodeText = findViewById(R.id.txt_invite_code);
        shareButton = findViewById(R.id.txt_invite_right);
        goldText = findViewById(R.id.txt_gold_get);
        inviteGetText = findViewById(R.id.txt_invite_get);
        ruleText = findViewById(R.id.txt_invite_rule);

        shareButton.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        ruleText.setOnClickListener(this);
        // Both values are JSON strings from prefs. Any failure below is swallowed. A bad app info
        // string leaves appInfo null and makes the rule link do nothing.
        String userInfo = AppPrefs.getUserInfo(this);
        UserInfo user = null;
        String appInfoStr = AppPrefs.getAppInfo(this);
        try {
            user = GsonUtil.gson.fromJson(userInfo, UserInfo.class);
            // Gson returns null for a null or empty string, so this call then throws and the catch
            // below leaves inviteCode null and the code view unchanged.
            inviteCode = user.getInvitationCode();
            if(!TextUtils.isEmpty(inviteCode)){
                inviteCodeText.setText(inviteCode);
            }
        } catch (Exception e) {
        }
        try {
            appInfo = GsonUtil.gson.fromJson(appInfoStr, AppInfo.class);
        } catch (Exception e) {
        }


        // When offline the presenter is never asked, so the count views keep their layout values.
        if (CommonUtil.isNetworkConnected(MyInviteActivity.this)) {
            getPresenter().getData();
        }
    }

    @Override
    public IMyInvitePresenter createPresenter() {
        // The activity is passed twice; results come back through the View callbacks below.
        return new MyInvitePresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Views without an id report a negative id and are ignored here.
        if (id > 0) {
            switch (id) {
                case R.id.lay_title:
                    finish();
                    break;
                case R.id.txt_invite_rule:
                    // The rule page opens only when shouldSkipLaunch(true) returns true and
                    // appInfo was parsed in onCreate.
                    if (shouldSkipLaunch(true)) {
                        if (appInfo != null) {
                            BrowserWebActivity.start(MyInviteActivity.this, getString(R.string.lp_earn_txt_rule), appInfo.getInvitationRule(), false);
                        }
                    }
                    break;
                case R.id.txt_invite_right:
                    // App info is parsed again from prefs instead of reusing the appInfo field. A
                    // null result throws on getAppShare, the catch absorbs it, and no dialog
                    // appears.
                    String appInfoStr = AppPrefs.getAppInfo(this);
                    try {
                        String shareUrl = GsonUtil.gson.fromJson(appInfoStr, AppInfo.class).getAppShare();
                        // The code is copied before the dialog opens; with an empty code nothing
                        // is copied, but the share dialog still opens.
                        if (!TextUtils.isEmpty(inviteCode)) {
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText(null, "Sailfish Wallpapers InviteCode:" + inviteCode);
                            cm.setPrimaryClip(mClipData);
                        }
                        shareDialog = new DialogShareDialog(MyInviteActivity.this, null, new MyInviteShareListener(this));
                        ShareSdkInfo vo = new ShareSdkInfo();
                        vo.setUrl(shareUrl);
                        vo.setType(1);
                        shareDialog.share(MyInviteActivity.this, vo);
                    } catch (Exception e) {
                    }

                    break;
            }
        }
    }
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the id written by onSaveInstanceState so a share that was pending when the
        // activity was recreated can still be released in onResume.
        shareId = ShareManager.restoreState(savedInstanceState, shareId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ShareManager.saveState(outState, shareId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, when shareId is still 0; it is reset to 0
        // after each release.
        ShareManager.release(shareId);
        shareId = 0;
    }

    /**
     * A null shareSdk does nothing. Otherwise its title and the given share type go to
     * ShareManager, and the returned id replaces shareId.
     */
    public void openShare(int nShareType, ShareSdkInfo shareSdk) {
        if (shareSdk == null) {
            return;
        }
        shareId = ShareManager.share(
                this, shareSdk.getTitle(), nShareType, shareSdk, null);
    }


    @Override
    public void onSystemError(String msg) {
        // Only hides the wait dialog; the count views are left as they were.
        showWaitDlgDefault(false);
    }

    @Override
    public void onInviteData(int code, long goldCount, long inviteCount) {
        // A non-zero code shows "0" for both counts; a gold count of 0 or less shows "0" for gold
        // only. For example, code 0, gold 0 and 3 invites displays 0 and 3.
        if(code == 0){
            if(goldCount > 0){
                goldText.setText(String.valueOf(goldCount));
                inviteGetText.setText(String.valueOf(inviteCount));
            }else {
                goldText.setText("0");
                inviteGetText.setText(String.valueOf(inviteCount));
            }
        }else {
            goldText.setText("0");
            inviteGetText.setText("0");
        }
    }
}

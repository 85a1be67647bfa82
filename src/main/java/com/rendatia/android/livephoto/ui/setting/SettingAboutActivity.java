package com.rendatia.android.livephoto.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.browser.BrowserWebActivity;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.module.model.AppInfo;
import com.syvitia.im.core.utils.GsonUtil;

import app.setting.listener.AboutTextWatcher;
import app.billing.AppPrefs;
import app.ui.tracker.ToastUtil;
import app.stats.Agent;
import app.common.CommonUtil;
import app.log.LogConfig;

public class SettingAboutActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = SettingAboutActivity.class.getSimpleName();

    public RelativeLayout titleLayout;
    /**
     * Parsed in onCreate from the JSON string held by AppPrefs; if parsing throws, it stays null
     * and openDocument returns without opening anything.
     */
    public AppInfo appInfo;
    public RelativeLayout functionLayout;
    public RelativeLayout conventionLayout;
    public RelativeLayout agreementLayout;
    public RelativeLayout privacyLayout;

    public RelativeLayout versionSaveLayout;
    public EditText versionCodeEdit;
    public TextView versionCodeSaveView;

    public TextView versionText;

    /**
     * copyright text
     */
    public TextView copyrightText;

    public static void start(Activity activity){
        Intent intent = new Intent(activity, SettingAboutActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_about);
        titleLayout = findViewById(R.id.lay_title);
        versionText = findViewById(R.id.txt_version_set_bout);
        functionLayout = findViewById(R.id.lay_about_function);
        conventionLayout = findViewById(R.id.lay_about_convention);
        agreementLayout = findViewById(R.id.lay_about_agreement);
        privacyLayout = findViewById(R.id.lay_about_privacy);

        copyrightText = findViewById(R.id.txt_set_version);
        String copyrightContent = "@APPS INNOVA All Rights Reserved.";
        copyrightText.setText(copyrightContent);

        versionSaveLayout = findViewById(R.id.lay_version_save);
        versionCodeEdit = findViewById(R.id.edt_version_code);
        versionCodeSaveView = findViewById(R.id.img_version_code_save);
        InputFilter[] filters = {new InputFilter.LengthFilter(20)};  //限定20个字
        versionCodeEdit.setFilters(filters);
        versionCodeEdit.addTextChangedListener(versionCodeWatcher);
        versionCodeEdit.requestFocus();

        // Only the visibility of the version code row depends on LogConfig.release; the text
        // watcher and the save click listener are attached in every build.
        if(!LogConfig.release){
            versionSaveLayout.setVisibility(View.VISIBLE);
        }
        else{
            versionSaveLayout.setVisibility(View.GONE);
        }
        versionCodeSaveView.setOnClickListener(this);

        titleLayout.setOnClickListener(this);
        functionLayout.setOnClickListener(this);
        conventionLayout.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);

        findViewById(R.id.img_logo).setOnClickListener(this);

        // Any exception from parsing is swallowed, so a missing or malformed string leaves the
        // screen working with appInfo unset.
        String appInfoString = AppPrefs.getAppInfo(this);
        try {
            appInfo = GsonUtil.gson.fromJson(appInfoString, AppInfo.class);
        } catch (Exception e) {
        }

        //版本
        String version = CommonUtil.getVersionName(this);
        // Keeps only the text before the first space, so "2.4.1 beta" becomes "2.4.1". With no
        // space, indexOf gives -1 and substring throws; the catch then leaves the full version
        // name in place.
        try {
            version = version.substring(0, version.indexOf(" "));
        } catch (Exception e) {
            e.printStackTrace();
        }
        version = getString(R.string.lp_txt_product_name) + "\n" + version;
        versionText.setText(version);

        //version code
        String versionCodeStr = String.valueOf(CommonUtil.getVersionCode(this));
        versionCodeEdit.setText(versionCodeStr);
    }


    /**
     * Field initializers run when the activity is constructed, so this watcher already exists when
     * onCreate adds it to versionCodeEdit.
     */
    public final TextWatcher versionCodeWatcher = new AboutTextWatcher(this);


    /**
     * Opens the document page for the given index.
     */
    public final void openDocument(int index){
        if (appInfo == null) {
            return;
        }
        if (!CommonUtil.isNetworkConnected(SettingAboutActivity.this)) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            return;
        }
        switch (index) {
            case 0:
                BrowserWebActivity.start(this, "", appInfo.getIntroduce(), false);
                break;
            case 1:
                BrowserWebActivity.start(this, "", appInfo.getService(), false);
                break;
            case 2:
                BrowserWebActivity.start(this, "", appInfo.getReview(), false);
                break;
            case 3:
                BrowserWebActivity.start(this, "", appInfo.getPrivacy(), false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Views without an id report View.NO_ID, which is -1, so non-positive ids are dropped
        // before the switch.
        if (id <= 0) {
            return;
        }
        switch (id) {
            case R.id.lay_title:
                finish();
                break;
            case R.id.img_version_code_save:
                // The keyboard is hidden before the value is read and saved.
                if(versionCodeEdit != null) {
                    CommonUtil.hideKeyboard(versionCodeEdit);
                }
                // Empty or whitespace-only input is not saved. Otherwise the trimmed text is
                // stored as a long under "key_vertion_code" when it parses as one.
                if (!TextUtils.isEmpty(versionCodeEdit.getText().toString().trim())) {
                    try {
                        AppPrefs.putPocketLiveValue(this, "key_vertion_code", Long.valueOf(Long.parseLong(versionCodeEdit.getText().toString().trim())));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.lay_about_function:
                openDocument(0);
                break;
            case R.id.lay_about_convention:
                openDocument(1);
                break;
            case R.id.lay_about_agreement:
                openDocument(2);
                break;
            case R.id.lay_about_privacy:
                openDocument(3);
                break;

            case R.id.img_logo:
                // Tapping the logo only asks the stats agent to flush its events; it opens
                // nothing.
                Agent.instance.flushEvents();
                break;
            default:
                break;
        }
    }
}

/*
 * Builds the settings home screen, whose rows all report to the single onClick dispatcher.
 * onCreate asks the presenter for the cache size, which comes back through refreshCache. It also
 * reads the stored version info to decide whether an update is offered. The presenter reports a
 * finished cache deletion through onDeleteCacheFilesComplete. hasNewVersion, updateTitle and
 * mMessage are filled once in onCreate and read later when the update row is tapped.
 */
package com.rendatia.android.livephoto.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.util.UiUtils;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.setting.presenter.ISettingHomePresenter;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.module.model.VertionInfo;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.im.core.utils.GsonUtil;

import app.setting.listener.CacheClearClickListener;
import app.setting.listener.SettingExitClickListener;
import app.setting.feedback.SettingHomePresenter;
import app.billing.AppPrefs;
import app.ui.tracker.ToastUtil;
import app.common.CommonUtil;

import java.util.Locale;
import java.util.Map;

public class SettingHomeActivity extends BaseActivity<ISettingHomePresenter> implements View.OnClickListener, ISettingHomePresenter.View {
    public static final String TAG = SettingHomeActivity.class.getSimpleName();

    /**
     * Shows the cache size text supplied by the presenter and is emptied once the cache is
     * deleted; it is also clickable and opens the same clear-cache dialog as its row.
     */
    public TextView clearTempText;
    public ImageView versionNewIcon;

    /**
     * Update dialog title and message; they start as the defaults from the version info and are
     * replaced by localized text when the maps contain the current language.
     */
    public String updateTitle;
    public String mMessage;

    /**
     * Stays false whenever the stored version info cannot be read, so the update row then only
     * shows the "no update" tip.
     */
    public boolean hasNewVersion = false;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingHomeActivity.class));
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // A view without an id reports View.NO_ID (-1), so any id of zero or below is ignored
        // before the switch.
        if (vId <= 0) {
            return;
        }
        switch (vId) {

            //back to activity
            case R.id.lay_title:
                finish();
                break;

            // common setting
            case R.id.lay_set_common:
                SettingCommonActivity.start(this);
                break;

            // clear template cache
            case R.id.lay_set_clear_temp:
            case R.id.txt_clear_temp:
                // Only the confirmation dialog is shown here; its confirm button is handled by
                // CacheClearClickListener.
                BaseActivity.trackEvent("05050100");
                CommonUtil.showDialogByResource(SettingHomeActivity.this,
                        R.string.lp_more_setting_cache1,
                        R.string.lp_share_notice_ok,
                        R.string.lp_comment_button_cancel, new CacheClearClickListener(SettingHomeActivity.this), null).show();
                break;

            // update
            case R.id.lay_set_update:
                if (hasNewVersion) {
                    // With a new version but an empty title or message, the tap shows nothing at
                    // all.
                    if (!TextUtils.isEmpty(updateTitle) && !TextUtils.isEmpty(mMessage)) {
                        CommonUtil.showDialogWithTitleAndMessage(SettingHomeActivity.this, mMessage, updateTitle,
                                R.string.lp_more_setting_update1_ok,
                                R.string.lp_comment_button_cancel, new SettingExitClickListener(SettingHomeActivity.this), null).show();
                    }
                } else {
                    ToastUtil.showTip(R.string.lp_me_setting_update1_tips);
                }
                break;

            // about activity
            case R.id.lay_set_about:
                SettingAboutActivity.start(this);
                break;

            case R.id.lay_set_quit:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_home);
        RelativeLayout title = findViewById(R.id.lay_title);
        RelativeLayout accountsetting = findViewById(R.id.lay_set_account);
        RelativeLayout common = findViewById(R.id.lay_set_common);
        RelativeLayout clear_temp = findViewById(R.id.lay_set_clear_temp);
        RelativeLayout update = findViewById(R.id.lay_set_update);
        RelativeLayout about = findViewById(R.id.lay_set_about);
        RelativeLayout quit = findViewById(R.id.lay_set_quit);

        clearTempText = findViewById(R.id.txt_clear_temp);
        versionNewIcon = findViewById(R.id.txt_version_new);

        title.setOnClickListener(this);
        accountsetting.setOnClickListener(this);
        common.setOnClickListener(this);
        clear_temp.setOnClickListener(this);
        update.setOnClickListener(this);
        about.setOnClickListener(this);
        quit.setOnClickListener(this);
        clearTempText.setOnClickListener(this);
        // The size arrives asynchronously through refreshCache.
        getPresenter().loadCacheSize();

        // update version
        String versionInfo = AppPrefs.getVersionInfo(this);
        // version refresh
        try {
            // If nothing has been stored, Gson returns null for a null string, and the later
            // getter call throws into the catch below; hasNewVersion then stays false and the
            // badge keeps its layout visibility.
            VertionInfo vertionInfo = GsonUtil.gson.fromJson(versionInfo, VertionInfo.class);
            String serverLocal = ConfigMng.getInstance().loadStringKey("language", "");
            // A language saved in the config wins; otherwise the device locale's language code is
            // used.
            String language = TextUtils.isEmpty(serverLocal) ? Locale.getDefault().getLanguage() : serverLocal;

            updateTitle = vertionInfo.getDefaultTitle();
            mMessage = vertionInfo.getDefaultMessage();

            Map<String, String> title1 = vertionInfo.getTitle();
            Map<String, String> message = vertionInfo.getMessage();
            // The title and message are looked up separately, so a language present in only one
            // map gets one localized string and one default.
            if (title1.containsKey(language)) {
                updateTitle = title1.get(language);
            }

            if (message.containsKey(language)) {
                mMessage = message.get(language);
            }

            // Compares the server build number with the installed version code, e.g. 120 > 118
            // shows the badge, while an equal number hides it.
            hasNewVersion = vertionInfo.getNumber() > CommonUtil.getVersionCode(this);
            versionNewIcon.setVisibility(hasNewVersion ? View.VISIBLE : View.GONE);
            // The same flag is handed to UiUtils so that code outside this screen can read it.
            UiUtils.setHasNewVersion(this, hasNewVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 清除模版回调
     */
    @Override
    public void onDeleteCacheFilesComplete() {
        // Closes the wait dialog that was presumably opened when deletion began; the label is then
        // emptied because nothing is cached.
        showWaitDlgDefault(false);
        ToastUtil.showResourceMessage(R.string.lp_more_setting_cache1_tips1, Toast.LENGTH_LONG);
        clearTempText.setText("");
    }


    /**
     * refreshCache
     *
     * @param result result
     */
    @Override
    public void refreshCache(String result) {
        // An empty result keeps whatever text the label already shows.
        if (!TextUtils.isEmpty(result)) {
            clearTempText.setText(result);
        }
    }

    @Override
    public void onLogoutListener() {
    }

    @Override
    public ISettingHomePresenter createPresenter() {
        return new SettingHomePresenter(this, this);
    }
}

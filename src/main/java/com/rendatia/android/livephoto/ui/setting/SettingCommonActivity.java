/*
 * Shows the general settings screen and keeps its checkboxes and lock screen icon in step with
 * stored preferences: video sound, playback off Wi-Fi, live wallpaper sound, the lock screen and
 * the app language. onCreate reads the stored values and the language arrays to set the starting
 * state. Checkbox changes are written at once by onCheckedChanged, and the lock screen icon
 * toggles through onClick. The language row opens SettingLanguageActivity with request code 112,
 * and onActivityResult saves, applies and broadcasts the language that comes back.
 */
package com.rendatia.android.livephoto.ui.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.lanrotra.VideoLiveWallpaper;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.agent.TagSettingEvent;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.im.core.utils.LanguageUtil;

import app.ads.AdAppInit;
import app.billing.AppPrefs;
import app.stats.Agent;
import app.image2.ConfigStore;
import app.common.CommonUtil;

/**
 * 通用设置页面
 */
public class SettingCommonActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = SettingCommonActivity.class.getSimpleName();

    /**
     * 主页面标题布局
     */
    public RelativeLayout titleLayout;
    /**
     * 是否开启锁屏
     */
    public ImageView screenLockImage;

    /**
     * 视频音量
     */
    public CheckBox voiceCheckBox;
    /**
     * 移动网络状态自动播放
     */
    public CheckBox wifiAutoPlayCheckBox;
    /**
     * 设置语言
     */
    public RelativeLayout languageLayout;
    public TextView languageText;
    /**
     * Holds the stored "language" value, or else the system locale's language. It is replaced by
     * the chosen key after a language result and is passed on to SettingLanguageActivity.
     */
    public String languageCode;

    /**
     * 动态壁纸声音
     */
    public CheckBox wallpaperVoiceCheckBox;


    public static void start(Activity activity){
        Intent intent = new Intent(activity, SettingCommonActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Picks the selected drawable for true and the unselected one for false; it changes only the
     * image, never the stored preference.
     */
    public final void updateScreenLockIcon(boolean b) {
        int resId = b ? R.drawable.ic_ckx_sel : R.drawable.ic_ckx_nor;
        screenLockImage.setImageResource(resId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_common);
        titleLayout = findViewById(R.id.lay_title);
        languageLayout = findViewById(R.id.lay_set_language_zh);
        languageText = findViewById(R.id.txt_name_user_edit);
        titleLayout.setOnClickListener(this);
        languageLayout.setOnClickListener(this);
        screenLockImage = findViewById(R.id.iv_set_screenlock);
        voiceCheckBox = findViewById(R.id.ckx_set_voice);
        wifiAutoPlayCheckBox = findViewById(R.id.ckx_set_wifi_auto_play);
        wallpaperVoiceCheckBox = findViewById(R.id.cb_wallpaper_voice);

        voiceCheckBox.setOnCheckedChangeListener(this);
        wifiAutoPlayCheckBox.setOnCheckedChangeListener(this);
        wallpaperVoiceCheckBox.setOnCheckedChangeListener(this);

        screenLockImage.setOnClickListener(this);

        // An empty stored value means no language was picked in the app, so the system locale's
        // language code is used.
        String language = ConfigMng.getInstance().loadStringKey("language","");
        if (!TextUtils.isEmpty(language)) {
            languageCode = language;
        } else {
            Locale locale = LanguageUtil.getSystemLocale();
            languageCode = locale.getLanguage();
        }
        Resources res = getResources();
        String[] languageValue = res.getStringArray(R.array.language_value);
        String[] languageKey = res.getStringArray(R.array.language_key);
        int locationIndex = -1;
        // language_key and language_value are read as parallel arrays. The first key that contains
        // the code as a substring wins, so a code such as "pt" matches any key holding "pt". With
        // no match, the first label is shown.
        for(int i=0; i < languageKey.length; i++) {
            if(languageKey[i].contains(languageCode)) {
                languageText.setText(languageValue[i]);
                locationIndex = i;
                break;
            }
        }
        if(locationIndex == -1) {
            languageText.setText(languageValue[0]);
        }

        boolean enableSetvoice =  AppPrefs.isVideoVoiceOpen(this);
        boolean enableWifiAutoPlay =  AppPrefs.isNotWifiVideoPlayEnabled(this);
        boolean isShowScreenLock = AppPrefs.isShowScreenLock(this);
        boolean enableWallpaperVoice = AppPrefs.isWallpaperVoiceOpen(this);
        // The listeners were attached above, so any setChecked that changes a box's state runs
        // onCheckedChanged. That writes the same value back and, for the wallpaper box, sends the
        // matching wallpaper action.
        voiceCheckBox.setChecked(enableSetvoice);
        wifiAutoPlayCheckBox.setChecked(enableWifiAutoPlay);
        wallpaperVoiceCheckBox.setChecked(enableWallpaperVoice);
        updateScreenLockIcon(isShowScreenLock);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored before data is read.
        if (resultCode != RESULT_OK) {
            return;
        }
        if(requestCode == 112) {
            // A missing extra defaults to index 0, the first language in the arrays.
            int positionLanguage = data.getIntExtra("extra_set_language", 0) ;

            Resources res = getResources();
            String[] languageValue = res.getStringArray(R.array.language_value);
            String[] languageKey = res.getStringArray(R.array.language_key);

            if (languageKey.length > positionLanguage) {
                languageCode = languageKey[positionLanguage];
                String languageStr = languageValue[positionLanguage];
                // Nothing is saved when the chosen label equals the one already shown. Otherwise
                // the code and a change flag are written and committed synchronously before the
                // locale is updated. Then the label is refreshed, ad setup is run again and the
                // language-change broadcast is sent.
                if(!languageText.getText().toString().equals(languageStr)){
                    ConfigStore configStore = ConfigMng.getInstance();
                    configStore.saveStringKey("language", languageCode);
                    configStore.saveBooleanKey("app_language_change", true);
                    configStore.commitSync();
                    LanguageUtil.updateLanguage(this, languageCode);
                    languageText.setText(languageStr);

                    AdAppInit.onAppStart(this);

                    sendBroadcast(new Intent("com.rendatia.android.livephoto.action_change_lang"));
                }
            }

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each box writes its own preference as soon as it toggles. The wallpaper sound box also
        // sends one of two actions to VideoLiveWallpaper, chosen by the new state.
        switch (buttonView.getId()) {
            case R.id.ckx_set_wifi_auto_play:
                AppPrefs.setNotWifiVideoPlay(this, isChecked);
                break;
            case R.id.ckx_set_voice:
                AppPrefs.putPocketLiveValue(this, "key_video_voice_open", isChecked);
                break;
            case R.id.cb_wallpaper_voice:
                AppPrefs.putPocketLiveValue(this, "key_wallpaper_voice_open", isChecked);
                if(isChecked) {
                    VideoLiveWallpaper.sendLiveWallpaperAction111(this);
                }
                else {
                    VideoLiveWallpaper.sendLiveWallpaperAction110(this);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id <= 0) {
            return;
        }
        switch (id) {
            case R.id.lay_title:
                finish();
                break;
            case R.id.iv_set_screenlock:
                // isShow is the new state, the opposite of the stored one. Turning the lock screen
                // off needs confirmation in a dialog, while turning it on is saved at once. Both
                // paths save the value, refresh the icon and log a screen_lock event with the new
                // state. Cancel has no listener and leaves everything as it was.
                final boolean isShow = !AppPrefs.isShowScreenLock(this);
                if (!isShow) {
                    Dialog dialog = CommonUtil.showDialogWithResId(this, R.string.lp_lock_txt_close, R.string.lp_share_notice_ok, R.string.lp_comment_button_cancel,
                            (dialog1, which) -> {
                                dialog1.dismiss();
                                // do confirm
                                AppPrefs.putPocketLiveValue(this, "key_is_show_screen_lock", isShow);
                                // Inside this branch isShow is false, so the unselected drawable
                                // is set and the event records false.
                                int resId = isShow ? R.drawable.ic_ckx_sel : R.drawable.ic_ckx_nor;
                                screenLockImage.setImageResource(resId);
                                Agent.instance.onEvent(new TagSettingEvent("screen_lock", false));
                            },
                            null);
                    dialog.show();
                }
                else {
                    AppPrefs.putPocketLiveValue(this, "key_is_show_screen_lock", isShow);
                    updateScreenLockIcon(isShow);
                    Agent.instance.onEvent(new TagSettingEvent("screen_lock", true));
                }
                break;
            case R.id.lay_set_language_zh:
                // 112 is the request code that onActivityResult checks for the chosen language.
                SettingLanguageActivity.start(this, languageCode , 112);
                break;

        }

    }
}

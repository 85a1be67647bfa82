/*
 * Shows a language-specific guide image for turning on autorun on OPPO devices, and a button that
 * opens the app's settings screen. The language comes from the ConfigMng "language" key, or from
 * the system locale when that key is empty. It is matched against the language_key array, and the
 * language_type entry at the same index picks the drawable. The button is hidden when the AppPrefs
 * autorun flag is enabled. onOpenClicked is a static entry that forwards to openAutorunSettings.
 */
package com.rendatia.android.livephoto.ui.setting;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.im.core.utils.LanguageUtil;

import app.setting.listener.OPPOAutorunClickListener;
import app.billing.DeviceUtils;
import app.billing.AppPrefs;
import app.presenter.ModulePresenter;

import java.util.Locale;

public final class OPPOAutorunGuideActivity extends BaseActivity<ModulePresenter> {

    public Button btnOpen;
    public ImageView ivGuide;

    public static final void onOpenClicked(OPPOAutorunGuideActivity activity) {
        activity.openAutorunSettings();
    }

    public final void openAutorunSettings() {
        // On any non-OPPO device this does nothing and the guide stays open.
        if (DeviceUtils.isOppo()) {
            DeviceUtils.openAppSettings(this, 231);
            // Finishing after the hand-off means returning from settings lands on the screen that
            // opened the guide.
            this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oppo_autorun_guide);
        this.ivGuide = (ImageView) this.findViewById(R.id.iv_guide);
        this.btnOpen = (Button) this.findViewById(R.id.btn_open);
        this.btnOpen.setOnClickListener(new OPPOAutorunClickListener(this));
        String language = ConfigMng.getInstance().loadStringKey("language", "");
        if (TextUtils.isEmpty(language)) {
            Locale systemLocale = LanguageUtil.getSystemLocale();
            language = systemLocale.getLanguage();
        }

        Resources res = this.getResources();
        int[] language_type = res.getIntArray(R.array.language_type);
        String[] languageKeys = res.getStringArray(R.array.language_key);
        int i = 0;
        int languageType = 0;

        // pick the language type whose key contains the current language
        for (int count = languageKeys.length; i < count; ++i) {
            String languageKey = languageKeys[i];
            if (languageKey.contains(language)) {
                languageType = language_type[i];
                break;
            }
        }

        int imageRes = R.drawable.starting_ic_open;
        // Type 12 maps to open3, 14 to open1, 19 to open2 and 20 to open4. Any other type,
        // including 0, keeps starting_ic_open.
        if (languageType != 0) {
            if (languageType != 12) {
                if (languageType != 14) {
                    if (languageType != 19) {
                        if (languageType == 20) {
                            imageRes = R.drawable.starting_ic_open4;
                        }
                    } else {
                        imageRes = R.drawable.starting_ic_open2;
                    }
                } else {
                    imageRes = R.drawable.starting_ic_open1;
                }
            } else {
                imageRes = R.drawable.starting_ic_open3;
            }
        }

        this.ivGuide.setImageResource(imageRes);
        if (AppPrefs.isAutorunStartTimestampEnabled(this)) {
            this.btnOpen.setVisibility(View.GONE);
        } else {
            this.btnOpen.setVisibility(View.VISIBLE);
        }

    }
}

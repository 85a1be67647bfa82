package app.analytics;

import android.text.TextUtils;

import app.image2.ConfigStore;

import com.appsflyer.AppsFlyerConversionListener;
import com.syvitia.im.core.module.system.ConfigMng;

import java.util.Map;

public final class ConversionListener implements AppsFlyerConversionListener {
    @Override
    public void onConversionDataSuccess(Map<String, Object> map) {
        String str;
        // Prefers media_source. Only when that key is absent does af_message supply the channel.
        if (map.containsKey("media_source")) {
            str = String.valueOf(map.get("media_source"));
        } else {
            str = String.valueOf(map.get("af_message"));
        }
        // String.valueOf turns a missing or null value into the text "null", which is not empty
        // and so is saved.
        if (!TextUtils.isEmpty(str)) {
            ConfigStore configStore = ConfigMng.getInstance();
            configStore.saveStringKey("app_channel", str);
            configStore.commitSync();
        }
    }

    @Override
    public void onConversionDataFail(String error) {
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> map) {
    }

    @Override
    public void onAttributionFailure(String error) {
    }
}

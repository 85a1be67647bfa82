/*
 * Receives AppsFlyer conversion data and saves the attribution channel under "app_channel" with a
 * synchronous commit. The channel comes from "media_source" when that key is present, otherwise
 * from "af_message". The other three callbacks do nothing.
 */
package app.analytics;

import android.text.TextUtils;

import app.image2.ConfigStore;

import com.appsflyer.AppsFlyerConversionListener;
import com.syvitia.im.core.module.system.ConfigMng;

import java.util.Map;

public final class ConversionListener implements AppsFlyerConversionListener {
    @Override
    public void onConversionDataSuccess(Map<String, Object> map) {
        String channel;
        if (map.containsKey("media_source")) {
            // The key's presence alone picks the source, so a present but null media_source gives
            // a null channel and does not fall back to af_message.
            channel = map.get("media_source") == null ? null : String.valueOf(map.get("media_source"));
        } else {
            channel = map.get("af_message") == null ? null : String.valueOf(map.get("af_message"));
        }
        // A missing or null value leaves channel null, which counts as empty
        // and so is not saved.
        if (!TextUtils.isEmpty(channel)) {
            ConfigStore configStore = ConfigMng.getInstance();
            configStore.saveStringKey("app_channel", channel);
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

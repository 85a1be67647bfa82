/*
 * Sends the AppsFlyer IGG_LAUNCH event at most once per value of CommonUtil.getDate, or again once
 * the "app_language_change" flag has been set. After sending, it stores today's date and clears
 * the flag in one async commit. Any exception is swallowed and null is returned.
 */
package app.analytics;

import android.text.TextUtils;

import app.common.CommonUtil;
import app.image2.ConfigStore;
import app.log.UiLog;

import com.appsflyer.AppsFlyerLib;
import com.syvitia.im.core.AppCore;
import com.syvitia.im.core.module.system.ConfigMng;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class IggLaunchTracker implements Callable {
    public IggLaunchTracker() {
    }

    @Override
    public Object call() throws Exception {
        try {
            ConfigStore configStore = ConfigMng.getInstance();
            String loadStringKey = configStore.loadStringKey("IGG_LAUNCH", null);
            boolean loadBooleanKey = configStore.loadBooleanKey("app_language_change", false);
            // Example: a stored date equal to today with the flag false skips sending, while a
            // null stored value, a different date or a true flag sends.
            if (loadStringKey == null || !loadStringKey.equals(CommonUtil.getDate()) || loadBooleanKey) {
                String userId = String.valueOf(ConfigMng.getInstance().loadLongKey("account_user_id", 0));
                if (!TextUtils.isEmpty(userId)) {
                    UiLog.debug("AppsFlyerService", "--AF  iggLaunch userid: " + userId);
                    Map hashMap = new HashMap();
                    hashMap.put("userid", userId);
                    AppsFlyerLib.getInstance().trackEvent(AppCore.getInstance().getAppContext(), "IGG_LAUNCH", hashMap);
                    // getDate is called a second time here, so a run that crosses a date change
                    // stores the later date.
                    configStore.saveStringKey("IGG_LAUNCH", CommonUtil.getDate());
                    configStore.saveBooleanKey("app_language_change", false);
                    configStore.commitAsync();
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
}

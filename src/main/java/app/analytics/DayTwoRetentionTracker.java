/*
 * Sends a one-time AppsFlyer DAY2_RETENTION event when AppUtils.daysBetween reports more than zero
 * and at most one day between now and the stored install date. The saved "day_second_retention"
 * flag stops it from firing twice. Any exception is swallowed, so call always returns null.
 */
package app.analytics;

import android.text.TextUtils;
import android.util.Log;

import app.image2.ConfigStore;
import app.util.AppUtils;

import com.appsflyer.AppsFlyerLib;
import com.syvitia.im.core.AppCore;
import com.syvitia.im.core.module.system.ConfigMng;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class DayTwoRetentionTracker implements Callable {
    public DayTwoRetentionTracker() {
    }

    @Override
    public Object call() throws Exception {
        try {
            ConfigStore configStore = ConfigMng.getInstance();
            long loadLongKey = configStore.loadLongKey("install_date", 0);
            boolean loadBooleanKey = configStore.loadBooleanKey("day_second_retention", false);
            Date date = new Date(loadLongKey);
            Date date2 = new Date(System.currentTimeMillis());
            if (!loadBooleanKey) {
                if (AppUtils.daysBetween(date2, date) > 0 && AppUtils.daysBetween(date2, date) <= 1) {
                    // String.valueOf of a long always yields digits, so the emptiness check below
                    // passes and a missing id is sent as "0".
                    String userId = String.valueOf(ConfigMng.getInstance().loadLongKey("account_user_id", 0));
                    if (!TextUtils.isEmpty(userId)) {
                        Map hashMap = new HashMap();
                        hashMap.put("userid", userId);
                        Log.d("AppsFlyerService", "daySecondRetention: userid: " + userId);
                        AppsFlyerLib.getInstance().trackEvent(AppCore.getInstance().getAppContext(), "DAY2_RETENTION", hashMap);
                        // The flag is set only after the event is sent, and commitAsync persists
                        // it in the background.
                        configStore.saveBooleanKey("day_second_retention", true);
                        configStore.commitAsync();
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
}

/*
 * Sends a one-time AppsFlyer SIGN_UP event carrying the user id and the app version code. It then
 * records that the event was sent and saves the given install time as "install_date", which
 * DayTwoRetentionTracker later reads.
 */
package app.analytics;

import android.content.Context;

import app.common.CommonUtil;
import app.image2.ConfigStore;
import app.log.UiLog;

import com.appsflyer.AppsFlyerLib;
import com.syvitia.im.core.module.system.ConfigMng;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class SignUpTracker implements Callable {
    public final String userId;
    public final Context appContext;
    public final long installTime;

    public SignUpTracker(String userId, Context context, long installTime) {
        this.userId = userId;
        this.appContext = context;
        this.installTime = installTime;
    }

    @Override
    public Object call() throws Exception {
        ConfigStore configStore = ConfigMng.getInstance();
        // Once the flag is true nothing is sent or saved, so the install date is written only
        // together with the first sign-up event.
        if (!Boolean.valueOf(configStore.loadBooleanKey("sing_up_flag", false)).booleanValue()) {
            Map hashMap = new HashMap();
            hashMap.put("userid", userId);
            hashMap.put("version", CommonUtil.getVersionCode(appContext));
            UiLog.debug("AppsFlyerService", "--AF  afSignup : " + hashMap);
            AppsFlyerLib.getInstance().trackEvent(appContext, "SIGN_UP", hashMap);
            configStore.saveBooleanKey("sing_up_flag", true);
            configStore.saveLongKey("install_date", installTime);
            // Unlike the other trackers, this one does not catch exceptions, so they reach the
            // caller.
            configStore.commitAsync();
        }
        return null;
    }
}

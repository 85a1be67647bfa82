/*
 * Copies parts of a server config response into local preference stores for later reads.
 * saveConfig first writes the version number to the config store and commits it synchronously. It
 * then stores the version, report, share, app-info, tutorial and trial values in AppPrefs, mostly
 * as JSON. Ads are grouped by type, each group is sorted by descending sort value, and the whole
 * map is stored as JSON under key_ad_info, the key that isAdCacheEmpty checks. The ad interval and
 * the guide type are stored only when the interval parses as an integer and the guide type is one
 * of the allowed values.
 */
package app.remote;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.im.core.AppCore;
import com.syvitia.im.core.IAppServiceManager;
import com.syvitia.im.core.module.model.AdBean;
import com.syvitia.im.core.module.model.AdConf;
import com.syvitia.im.core.module.model.ApiInfo;
import com.syvitia.im.core.module.model.ConfigInfo;
import com.syvitia.im.core.module.model.ShareStatementInfo;
import com.syvitia.im.core.module.model.VertionInfo;
import com.syvitia.im.core.module.system.ConfigMng;

import app.billing.AppPrefs;
import app.billing.JsonUtils;
import app.image2.ConfigStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AppConfigSaver {

    public static final Context getContext() {
        IAppServiceManager appCore = AppCore.getInstance();
        return appCore.getAppContext();
    }

    public static final void saveConfig(ConfigInfo config) {
        ShareStatementInfo info = config.getAppCenter();
        ApiInfo apiInfo = config.getApi();
        // Without an app-center section nothing is stored, not even the fields from the API
        // section.
        if (info == null) {
            return;
        }
        VertionInfo versionInfo = info.getVersion();
        Context context = getContext();
        ConfigStore configStore = ConfigMng.getInstance(context);
        // The version number is stored as a string and committed synchronously before any of the
        // AppPrefs writes.
        configStore.saveStringKey("key_app_versiton", String.valueOf(versionInfo.getNumber()));
        configStore.commitSync();
        AppPrefs.putPocketLiveValue(context, "key_version_info", JsonUtils.toJson(versionInfo));
        AppPrefs.putPocketLiveValue(context, "key_report_type_info", JsonUtils.toJson(apiInfo.getReportType()));
        AppPrefs.putPocketLiveValue(context, "key_share_type_info", JsonUtils.toJson(info.getShareStatement()));
        AppPrefs.putPocketLiveValue(context, "key_app_info", JsonUtils.toJson(info.getAppInfo()));
        AppPrefs.putPocketLiveValue(context, "key_app_share_sdk", JsonUtils.toJson(apiInfo.getShareOpenTypes()));
        AppPrefs.putPocketLiveValue(context, "key_submit_point", JsonUtils.toJson(apiInfo.getWallpaperSubmitIntegral()));
        AppPrefs.putPocketLiveValue(context, "key_template_tourial", JsonUtils.toJson(info.getTemplateTutorial()));
        // The trial hour is stored as a plain value, not as JSON.
        AppPrefs.putPocketLiveValue(context, "key_subs_trial_hour", apiInfo.getTrialHour());
        AdConf adConf = info.getAdConf();
        Context adContext = getContext();

        // Group ads by type, keeping the order in which types first appear
        Map<Integer, List<AdBean>> adMap = new LinkedHashMap<>();
        // For ads with types [2, 1, 2], the map becomes {2: [first, third], 1: [second]}.
        for (AdBean bean : adConf.getList()) {
            Integer adType = bean.getAdType();
            List<AdBean> group = adMap.get(adType);
            if (group == null) {
                group = new ArrayList<>();
                adMap.put(adType, group);
            }
            group.add(bean);
        }
        for (Map.Entry<Integer, List<AdBean>> entry : adMap.entrySet()) {
            List<AdBean> value = entry.getValue();
            AdSortComparator<AdBean> comparator = new AdSortComparator<>();
            // A group of one is already in order. Sorting happens in place, so the lists inside
            // adMap are the ones that get serialized.
            if (value.size() > 1) {
                Collections.sort(value, comparator);
            }
        }
        AppPrefs.putPocketLiveValue(adContext, "key_ad_info", JsonUtils.toJson(adMap));

        try {
            // A non-numeric interval only prints a stack trace and keeps any interval stored
            // earlier.
            Integer adInterval = Integer.valueOf(adConf.getAdInterval());
            AppPrefs.putPocketLiveValue(adContext, "key_interstitial_interval", adInterval);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Only guide types 1, 2 and 3 are accepted. Any other value from the server is ignored,
        // and whatever guide type was stored before stays in place.
        int[] mArray = new int[]{1, 2, 3};

        for (int item : mArray) {
            if (item == apiInfo.getGuideType()) {
                int tmpGuideType = apiInfo.getGuideType();
                AppPrefs.putPocketLiveValue(context, "key_guide_type", tmpGuideType);
                break;
            }
        }
    }

    public static boolean isAdCacheEmpty()
    {
        // With "" as the default, a key that was never written also counts as an empty ad cache.
        String adCache = AppPrefs.getString2(getContext(),"key_ad_info","");
        return TextUtils.isEmpty(adCache);
    }
}

/*
 * Base bookkeeping shared by ad loaders. Per ad type it tracks the current ad unit key, when that
 * key was picked and whether a load is in flight. Per key it tracks how many loads failed. Keys
 * come from the "key_ad_info" JSON in AppPrefs, a map from ad type to an ordered list of AdBean.
 * rotateAdKey walks that list, and getAdKey2 starts it over after an hour. Load callbacks such as
 * InterstitialListener call the fail-count and wrapAd helpers.
 */
package app.ads2;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseLongArray;

import app.log.LogConfig;
import app.remote.AdTypeToken;
import app.remote.AppConfigSaver;
import app.billing.AppPrefs;
import app.billing.JsonUtils;

import androidx.collection.ArrayMap;

import com.google.android.gms.ads.AdRequest;
import com.syvitia.im.core.module.model.AdBean;

import java.util.List;
import java.util.Map;

public abstract class AdCache implements AdLoader {
    /**
     * Keyed by ad unit key, not by ad type; a key with no entry counts as 0.
     */
    public Map<String, Integer> failCounts = new ArrayMap<>();
    /**
     * Per ad type; markLoadFinished sets the entry to false when a load ends.
     */
    public SparseBooleanArray loadingFlags = new SparseBooleanArray();
    /**
     * Per ad type, the time in milliseconds when rotateAdKey last ran for it.
     */
    public SparseLongArray loadTimes = new SparseLongArray();
    /**
     * Per ad type, the ad unit key currently in use.
     */
    public SparseArray<String> adKeys = new SparseArray<>();

    public String getAdKey2(int adType) {
        // An ad type that was never rotated reads 0 here, so it always counts as older than an
        // hour and goes straight to rotateAdKey. After 3600000 ms (one hour) both entries are
        // dropped, so rotation starts again at the first key in the list.
        long lastUsed = loadTimes.get(adType);
        if (System.currentTimeMillis() - lastUsed > 3600000L) {
            loadTimes.delete(adType);
            adKeys.delete(adType);
        }
        String key = adKeys.get(adType);
        if (TextUtils.isEmpty(key)) {
            return rotateAdKey(adType);
        } else {
            return key;
        }
    }

    public void markLoadFinished(int adType) {
        loadingFlags.put(adType, false);
    }

    /**
     * Moves to the next key in the configured list and records the time, even when no list exists.
     * Example with list [A, B, C]: no current key gives A, current A gives B, and current C stays
     * C because the end does not wrap. A current key that is missing from the list is returned
     * unchanged. A missing or empty list returns "" and leaves adKeys as it was.
     */
    public String rotateAdKey(int adType) {
        loadTimes.put(adType, System.currentTimeMillis());
        List<AdBean> adIds = null;
        String adInfo = AppPrefs.getString2(AppConfigSaver.getContext(), "key_ad_info", "");
        Map<Integer, List<AdBean>> map = JsonUtils.fromJsonType(adInfo, new AdTypeToken());
        if (map != null) {
            for (Map.Entry<Integer, List<AdBean>> entry : map.entrySet()) {
                if (entry.getKey() == adType) {
                    adIds = entry.getValue();
                    break;
                }
            }
        }
        String lastId;
        if (adIds == null || adIds.isEmpty()) {
            lastId = "";
        } else {
            lastId = adKeys.get(adType);
            if (TextUtils.isEmpty(lastId)) {
                lastId = adIds.get(0).getAdKey();
                adKeys.put(adType, lastId);
            } else {
                int nextIndex = -1;
                for (int i = 0; i < adIds.size(); i++) {
                    if (adIds.get(i).getAdKey().equals(lastId)) {
                        nextIndex = i + 1;
                        break;
                    }
                }
                if (nextIndex >= 0 && nextIndex <= adIds.size() - 1) {
                    lastId = adIds.get(nextIndex).getAdKey();
                    adKeys.put(adType, lastId);
                }
            }
        }
        return lastId;
    }


    public int getFailCount(String adKey) {
        if (adKey == null) {
            return 0;
        }
        Integer count = failCounts.get(adKey);
        return count != null ? count : 0;
    }

    public void incrementFailCount(String adKey) {
        if (adKey == null) {
            return;
        }
        Integer count = failCounts.get(adKey);
        count = count != null ? count + 1 : 1;
        failCounts.put(adKey, count);
    }

    public void resetFailCount(String adKey) {
        if (adKey == null) {
            return;
        }

        // Stores 0 rather than removing the key, so the map keeps one entry for every key it has
        // seen.
        failCounts.put(adKey, 0);
    }

    /**
     * True once the ad is more than one hour (3600000 ms) past its creation time.
     */
    public boolean isExpired(CachedAd o) {
        return System.currentTimeMillis() - o.createTime > 3600000L;
    }

    public CachedAd wrapAd(int adType, Object adView) {
        long start = System.currentTimeMillis();
        return new CachedAd(start, adView, adType);
    }

    public AdRequest buildAdRequest(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        // A test device is added only in non-release builds with the key_test_device_id preference
        // on. Its id is the MD5 form from AdManager.getTestDeviceId.
        if (!LogConfig.release && AppPrefs.getBoolean2(context, "key_test_device_id", false)) {
            String testId = AdManager.getTestDeviceId(context);
            if (!TextUtils.isEmpty(testId)) {
                builder.addTestDevice(testId);
            }
        }
        return builder.build();
    }

    /**
     * Maps load error codes 0 to 3 to names, and any other code to UNKNOWN_ERROR.
     * InterstitialListener handles 2 (network) and 3 (no fill) specially.
     */
    public static String errorCodeName(int errorCode) {
        switch (errorCode) {
            case 0:
                return "ERROR_CODE_INTERNAL_ERROR";
            case 1:
                return "ERROR_CODE_INVALID_REQUEST";
            case 2:
                return "ERROR_CODE_NETWORK_ERROR";
            case 3:
                return "ERROR_CODE_NO_FILL";
        }
        return "UNKNOWN_ERROR";
    }
}

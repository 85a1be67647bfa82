/*
 * Reads the app id and key from the application's manifest meta-data and makes random strings for
 * request nonces. Neither reader throws: each returns 0 for the id, or an empty string for the
 * key, when the context is null, the entry is missing or empty, or the lookup fails.
 */
package utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import config.Config;

import java.security.SecureRandom;

/**
 * 应用相关信息获取
 */
public class AppMetaUtils {
    public static String TAG = "IGGLibUtils";

    /**
     * 读取 AndroidManifest.xml 中 IGG_APPID meta-data 配置的 appId
     *
     * @return appId，读取失败返回 0
     */
    public static int getAppId(Context context) {
        if (context == null) {
            return 0;
        }

        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != ai) {
                // Bundle.getInt gives 0 for a missing key. A null metaData throws
                // NullPointerException here, which the catch turns into the 0 fallback.
                int appId = ai.metaData.getInt(Config.APP_ID);
                if (appId != 0) {
                    return appId;
                } else if (Config.DEBUG_ENABLED) {
                    Log.e(TAG, "Could not read IGG_APPKEY meta-data from AndroidManifest.xml.");
                }
            }
        } catch (Exception e) {
            if (Config.DEBUG_ENABLED) {
                Log.e(TAG, "Could not read IGG_APPKEY meta-data from AndroidManifest.xml.");
                e.printStackTrace();
            }
        }

        return 0;
    }

    /**
     * 读取 AndroidManifest.xml 中 IGG_APPKEY meta-data 配置的 appKey
     *
     * @return appKey，读取失败返回空字符串
     */
    public static String getAppKey(Context context) {
        if (context == null) {
            return "";
        }

        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != ai) {
                // A null or empty value falls through to the empty-string return.
                String appKey = ai.metaData.getString(Config.APP_KEY);
                if (!TextUtils.isEmpty(appKey)) {
                    return appKey;
                } else if (Config.DEBUG_ENABLED) {
                    Log.e(TAG, "Could not read IGG_APPKEY meta-data from AndroidManifest.xml.");
                }
            }
        } catch (Exception e) {
            if (Config.DEBUG_ENABLED) {
                Log.e(TAG, "Could not read IGG_APPKEY meta-data from AndroidManifest.xml.");
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * 生成随机字符串
     * @param length 表示生成字符串的长度
     * @return 生成好的随机字符串
     */
    public static String randomString(int length) {
        String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // The alphabet holds 26 + 26 + 10 = 62 characters, so nextInt(62) picks each index
            // from 0 to 61 with equal chance; a length of 16 gives a 16-character nonce.
            int number = random.nextInt(62);
            sb.append(alphabet.charAt(number));
        }
        return sb.toString();
    }
}

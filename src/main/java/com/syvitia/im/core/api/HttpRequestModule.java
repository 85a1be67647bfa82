/*
 * Builds the header and body strings a client sends with its HTTP requests. Three header builders
 * collect app, device, language, country, time-zone, network and session values into an
 * insertion-ordered map. Each then signs it with an MD5 over the key-sorted "key=value" pairs plus
 * a fixed salt, and adds the hash as "signature". The encryption methods encrypt a JSON payload
 * with AES, pass the AES key through RSA with the embedded public key, and return a JSON object
 * holding "data" and "secretkey". Stored settings come from ConfigMng, and the country fallback
 * comes from CoreService's country module.
 */
package com.syvitia.im.core.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import support.collection.ParamMap;

import com.syvitia.im.core.module.CoreService;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.im.core.module.system.model.Country;
import com.syvitia.im.core.utils.AESUtil;
import com.syvitia.im.core.utils.Base64Decoder;
import com.syvitia.im.core.utils.JsonUtil;
import com.syvitia.im.core.utils.RSAUtils;

import app.common.CommonUtil;
import app.image2.CryptoUtil;
import app.log.DisplayUtils;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class HttpRequestModule {

    /**
     * Network type codes, as returned by CommonUtil.getNetworkType2, that GetNetTypeString turns
     * into the "network" field text.
     */
    public static final int NETWORKTYPE_INVALID = 0;

    public static final int NETWORKTYPE_WAP = 1;

    public static final int NETWORKTYPE_2G = 2;

    public static final int NETWORKTYPE_3G = 3;

    public static final int NETWORKTYPE_WIFI = 4;
    public static final int NETWORKTYPE_ETHERNET = 5;


    /**
     * Base64 text of the RSA public key used for the "secretkey" field; every caller strips
     * whitespace with replaceAll before use.
     */
    public static final String publicKey = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJVtWaurIGYPwGWTP9j5g1tbkVwtZvVWPM/QK8Chr+IFlzdyG2rlcamfb1HAx9XUBPWyGd7T3CR73IG24XatKacCAwEAAQ==";

    /**
     * Public and non-final, so any code can reassign it at runtime.
     */
    public static String serverIp = "http://10.0.3.162:8080/";

    /**
     * Signs and returns header JSON whose session id is read from the stored "account_session_id"
     * and whose userId is parsed from the argument. A null or non-numeric userId makes
     * Long.parseLong throw, which the catch turns into a null return.
     */
    public static String getHeaders(Context context, String sessionId, String userId, String language) {
        String network = GetNetTypeString(CommonUtil.getNetworkType2(context));
        String accountSessionId = ConfigMng.getInstance().loadStringKey("account_session_id", "");
        Map<String, Object> map = new LinkedHashMap<>();
        String lang = ConfigMng.getInstance().loadStringKey("language", "");
        String country = ConfigMng.getInstance().loadStringKey("key_app_country", "");
        long zone = ConfigMng.getInstance().loadLongKey("key_time_zone_offset", 0L);
        // Fetched before the try but dereferenced only inside it; if it is null and no country is
        // stored, the region lookup throws and the method returns null.
        Country countryBean = CoreService.getInstance().getCountryModule().getCurrentCountry();
        // An empty stored language falls back to the device locale's language code, for example
        // "en".
        if (TextUtils.isEmpty(lang)) {
            lang = Locale.getDefault().getLanguage();
        }
        try {
            map.put("appId", "");
            map.put("appVersion", CommonUtil.getVersionName(context));
            map.put("timestamp", String.valueOf(System.currentTimeMillis()));
            map.put("clientVersion", CommonUtil.getVersionCode(context));
            map.put("channel", "");
            map.put("platform", "android");
            map.put("osVersion", String.valueOf(android.os.Build.VERSION.SDK_INT));
            map.put("lang", lang);
            map.put("deviceId", CommonUtil.getDeviceId(context));
            map.put("screenWidth", DisplayUtils.getScreenWidth());
            map.put("screenHeight", DisplayUtils.getScreenHeight());
            map.put("deviceModel", CommonUtil.getDeviceModelName());
            // Country priority is the stored "key_app_country", then the current country's region,
            // then "US".
            if (TextUtils.isEmpty(country)) {
                if (TextUtils.isEmpty(countryBean.region)) {
                    map.put("countryCode", "US");
                } else {
                    map.put("countryCode", countryBean.region);
                }
            } else {
                map.put("countryCode", country);
            }
            map.put("secondsFromGMT", zone);

            map.put("network", network);
            map.put("source", "");
            map.put("sessionId", accountSessionId);
            map.put("userId", Long.parseLong(userId));
            // Sorting the keys makes the signed text follow alphabetical key order rather than
            // insertion order, so reordering the puts above does not change the signature.
            String[] keys = new String[map.keySet().size()];
            map.keySet().toArray(keys);
            Arrays.sort(keys);
            StringBuilder builder = new StringBuilder();
            for (String key : keys) {
                // Pairs are joined with no separator and values go through String.valueOf. For
                // example, appId "" and appVersion "1.2" give "appId=appVersion=1.2...".
                builder.append(key)
                        .append("=")
                        .append(map.get(key));
            }
            // The salt goes after the last pair, so the hashed text ends with it.
            builder.append("YOUR_SIGNATURE_SALT");
            String signature = CommonUtil.md5(builder.toString());
            // The signature is added only after hashing, so it is never part of its own input.
            map.put("signature", signature);
            return JsonUtil.MapToJson(map);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works like getHeaders, but sessionId and the numeric userId come straight from the
     * arguments, so there is no parse step. Numeric values stay as numbers in the map, and
     * StringBuilder still appends them as the same digits.
     */
    public static String getHeadersMD5(Context context, String sessionId, long userId, String language) {
        String network = GetNetTypeString(CommonUtil.getNetworkType2(context));
        Map<String, Object> map = new LinkedHashMap<>();
        String lang = ConfigMng.getInstance().loadStringKey("language", "");
        String countryLocal = ConfigMng.getInstance().loadStringKey("key_app_country", "");
        long zone = ConfigMng.getInstance().loadLongKey("key_time_zone_offset", 0L);
        if (TextUtils.isEmpty(lang)) {
            lang = Locale.getDefault().getLanguage();
        }
        Country countryBean = CoreService.getInstance().getCountryModule().getCurrentCountry();
        try {
            map.put("appId", "");
            String versionName = CommonUtil.getVersionName(context);
            map.put("appVersion", versionName);
            map.put("timestamp", String.valueOf(System.currentTimeMillis()));
            map.put("clientVersion", CommonUtil.getVersionCode(context));
            map.put("channel", "");
            map.put("platform", "android");
            map.put("osVersion", String.valueOf(android.os.Build.VERSION.SDK_INT));
            map.put("lang", lang);
            map.put("deviceId", CommonUtil.getDeviceId(context));
            map.put("screenWidth", DisplayUtils.getScreenWidth());
            map.put("screenHeight", DisplayUtils.getScreenHeight());
            map.put("deviceModel", CommonUtil.getDeviceModelName());

            if (TextUtils.isEmpty(countryLocal)) {
                if (TextUtils.isEmpty(countryBean.region)) {
                    map.put("countryCode", "US");
                } else {
                    map.put("countryCode", countryBean.region);
                }
            } else {
                map.put("countryCode", countryLocal);
            }
            map.put("secondsFromGMT", zone);

            map.put("network", network);
            map.put("source", "");
            map.put("sessionId", sessionId);
            map.put("userId", userId);
            String[] keys = new String[map.keySet().size()];
            map.keySet().toArray(keys);
            Arrays.sort(keys);
            StringBuilder builder = new StringBuilder();
            for (String key : keys) {
                builder.append(key)
                        .append("=")
                        .append(map.get(key));
            }
            builder.append("YOUR_SIGNATURE_SALT");
            String signature = CommonUtil.md5(builder.toString());
            map.put("signature", signature);
            return JsonUtil.MapToJson(map);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Takes the session id and user id from ConfigMng, with user id 0 when none is stored. It puts
     * every numeric value in the map as a String. With no try block, any exception, including one
     * from a null current country, reaches the caller instead of becoming null.
     */
    public static String getMapHead(Context context) {
        String network = GetNetTypeString(CommonUtil.getNetworkType2(context));
        String sessionId = ConfigMng.getInstance().loadStringKey("account_session_id", "");
        Map<String, Object> map = new LinkedHashMap<>();
        long zone = ConfigMng.getInstance().loadLongKey("key_time_zone_offset", 0L);

        long userId = ConfigMng.getInstance().loadLongKey("account_user_id", 0L);
        String lang = ConfigMng.getInstance().loadStringKey("language", "");
        String countryLocal = ConfigMng.getInstance().loadStringKey("key_app_country", "");
        Country countryBean = CoreService.getInstance().getCountryModule().getCurrentCountry();
        if (TextUtils.isEmpty(lang)) {
            lang = Locale.getDefault().getLanguage();
        }
        map.put("appId", "");
        String versionName = CommonUtil.getVersionName(context);
        map.put("appVersion", versionName);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("clientVersion", String.valueOf(CommonUtil.getVersionCode(context)));
        map.put("channel", "");
        map.put("platform", "android");
        map.put("osVersion", String.valueOf(android.os.Build.VERSION.SDK_INT));
        map.put("lang", lang);
        map.put("deviceId", CommonUtil.getDeviceId(context));
        map.put("screenWidth", String.valueOf(DisplayUtils.getScreenWidth()));
        map.put("screenHeight", String.valueOf(DisplayUtils.getScreenHeight()));
        map.put("deviceModel", CommonUtil.getDeviceModelName());

        if (TextUtils.isEmpty(countryLocal)) {
            if (TextUtils.isEmpty(countryBean.region)) {
                map.put("countryCode", "US");
            } else {
                map.put("countryCode", countryBean.region);
            }
        } else {
            map.put("countryCode", countryLocal);
        }
        map.put("secondsFromGMT", String.valueOf(zone));

        map.put("network", network);
        map.put("source", "");
        map.put("sessionId", sessionId);
        map.put("userId", String.valueOf(userId));
        String[] keys = new String[map.keySet().size()];
        map.keySet().toArray(keys);
        Arrays.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            builder.append(key)
                    .append("=")
                    .append(map.get(key));
        }
        builder.append("YOUR_SIGNATURE_SALT");
        String signature = CommonUtil.md5(builder.toString());
        map.put("signature", signature);
        return JsonUtil.MapToJson(map);
    }

    /**
     * Encrypts the one-entry map {"type": type} with AESUtil under a fixed key string, and sends
     * that key string through RSAUtils.encodeBase64 with the public key. If a step throws, the
     * fields already put are still returned, which may be just "{}".
     */
    public static String encryptionMapBodyRequest(Context context, int type) {
        JSONObject json = new JSONObject();
        Map<String, Object> map = new ParamMap<>();
        map.put("type", type);
        try {
            String randomStr = "YOUR_AES_KEY";
            String data = AESUtil.getInstance().encrypt(JsonUtil.MapToJson(map).getBytes("UTF-8"), randomStr);
            json.put("data", data);
            String randomRSA = RSAUtils.encodeBase64(randomStr.getBytes(), publicKey.replaceAll("\\s", ""));
            json.put("secretkey", randomRSA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Uses the language argument as given, with no fallback. It adds "version" "1.0" and leaves
     * out appVersion, country, time zone and signature. Each call makes a fresh 16-character key,
     * encrypts the map JSON with AES/CBC/PKCS5Padding, and RSA-encrypts that same key so the
     * holder of the private key can recover it.
     */
    public static String encryptionMapRequest(Context context,
                                              String sessionId,
                                              String userId,
                                              String language) {
        JSONObject json = new JSONObject();
        // Sixteen ASCII characters give 16 key bytes, the AES-128 key size.
        String ran = getStringRandom(16);
        String network = GetNetTypeString(CommonUtil.getNetworkType2(context));
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("version", "1.0");
        map.put("appId", "");
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("clientVersion", String.valueOf(CommonUtil.getVersionCode(context)));
        map.put("channel", "");
        map.put("platform", "android");
        map.put("osVersion", String.valueOf(android.os.Build.VERSION.SDK_INT));
        map.put("lang", language);
        map.put("deviceId", CommonUtil.getDeviceId(context));
        map.put("screenWidth", String.valueOf(DisplayUtils.getScreenWidth()));
        map.put("screenHeight", String.valueOf(DisplayUtils.getScreenHeight()));
        map.put("deviceModel", CommonUtil.getDeviceModelName());
        map.put("network", network);
        map.put("source", "");
        map.put("sessionId", sessionId);
        map.put("userId", userId);
        try {
            // The IV argument is a 16-byte constant, matching the AES block size that CBC mode
            // needs.
            String data = CryptoUtil.encodeBase64ToString(CryptoUtil.encryptAES(JsonUtil.MapToJson(map).getBytes("UTF-8"),
                    ran.getBytes(), "AES/CBC/PKCS5Padding", "2DhRzTub2wBAbpIB".getBytes()));
            String secretRSA = CryptoUtil.encodeBase64ToString(
                    CryptoUtil.encryptRSA(ran.getBytes(), publicKey.replaceAll("\\s", "").getBytes(),
                            true, "RSA/ECB/PKCS1Padding"));
            json.put("data", data);
            json.put("secretkey", secretRSA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Applies the same AES-plus-RSA scheme as encryptionMapRequest to a caller-built string. A
     * null argument throws NullPointerException inside the try, so the result is "{}".
     */
    public static String encryptionRequest(String map) {
        JSONObject json = new JSONObject();
        String ran = getStringRandom(16);
        try {

            String data = CryptoUtil.encodeBase64ToString(CryptoUtil.encryptAES(map.getBytes(),
                    ran.getBytes(), "AES/CBC/PKCS5Padding", "2DhRzTub2wBAbpIB".getBytes()));
            String secretkey = CryptoUtil.encodeBase64ToString(
                    CryptoUtil.encryptRSA(ran.getBytes(), publicKey.replaceAll("\\s", "").getBytes(),
                            true, "RSA/ECB/PKCS1Padding"));
            json.put("data", data);
            json.put("secretkey", secretkey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * NO_WRAP selects Android Base64 without line breaks; malformed input makes Base64.decode
     * throw IllegalArgumentException, which reaches the caller.
     */
    public static byte[] base64Decode(byte[] buffer) {
        return Base64.decode(buffer, Base64.NO_WRAP);
    }

    /**
     * Applies the same RSAUtils call used for "secretkey" in encryptionMapBodyRequest to the
     * caller's string; any exception reaches the caller.
     */
    public static String getRsaRandom(String ran) throws Exception {
        return RSAUtils.encodeBase64(ran.getBytes(), publicKey.replaceAll("\\s", ""));
    }

    /**
     * Returns a string of the given length drawn with SecureRandom. At each position, a coin flip
     * picks a letter or a digit, so each digit has chance 1/20 and each letter 1/104. A length of
     * zero or less returns "".
     */
    public static String getStringRandom(int length) {

        String val = "";
        Random random = new SecureRandom();
        for (int i = 0; i < length; i++) {
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(charOrNum)) {
                // 字符串
                int choice = random.nextInt(2) % 2 == 0 ? 65 : 97; // 取得大写字母还是小写字母
                // For example, choice 97 plus nextInt 3 gives 'd', and choice 65 plus 25 gives
                // 'Z'.
                val += (char) (choice + random.nextInt(26));
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                // 数字
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }

    /**
     * Decodes the Base64 text into X.509 SubjectPublicKeyInfo bytes and builds an RSA PublicKey.
     * Malformed bytes make generatePublic throw InvalidKeySpecException, which reaches the caller.
     */
    public static PublicKey parsePublicKey(String publicKeyBase64String)
            throws Exception {
        String base64Key = publicKeyBase64String;
        byte[] base64KeyArray = Base64Decoder.decodeToBytes(base64Key);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(base64KeyArray);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(x509KeySpec);
    }

    /**
     * Turns a network type code into the header's network text. Code 3 covers both 3G and 4G.
     * NETWORKTYPE_ETHERNET and any other code without a case leave the empty string.
     */
    public static String GetNetTypeString(int netType) {
        String netTypeName = "";
        switch (netType) {
            case NETWORKTYPE_INVALID:
                netTypeName = "unknown;";
                break;
            case NETWORKTYPE_WAP:
                netTypeName = "Wap";
                break;
            case NETWORKTYPE_2G:
                netTypeName = "2G";
                break;
            case NETWORKTYPE_3G:
                netTypeName = "3G OR 4G";
                break;
            case NETWORKTYPE_WIFI:
                netTypeName = "wifi";
                break;
        }
        return netTypeName;
    }
}

/*
 * Builds the signed JSON request body for a batch of events. buildRequest refreshes the timestamp,
 * a 16-character nonce and a new DeviceInfo, then setSign hashes those fields with appKey, and the
 * sign is placed in the JSON beside the data. Callers must set context, appId and appKey first;
 * HttpUtility does this on the shared head instance before each build.
 */
package app.stats;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import utils.AppMetaUtils;

public class ReportRequestBuilder
{
    public static ReportRequestBuilder head = new ReportRequestBuilder();

    public int appId;

    public long timestamp;

    public String nonce;

    public int source = 1;

    public DeviceInfo property;

    public String signType = "md5";

    public String sign;

    public Context context;

    public String appKey;

    /**
     * Parameters are joined in name order with no separators. appKey is appended after the log
     * line, so the logged text leaves the key out.
     */
    String setSign()
    {
        // 按参数名顺序直接拼接参数，末尾追加 appKey 后计算签名
        StringBuilder result = new StringBuilder("app_id=").append(appId);
        result.append("nonce_str=").append(nonce);
        result.append("property={").append(property.toString()).append("}");
        result.append("sign_type=").append(signType);
        result.append("source=").append(source);
        result.append("timestamp=").append(timestamp);

        Log.e(Agent.TAG, "setSign sign = " + result.toString());

        result.append(appKey);

        // md5加密
        String MD5Result = "";
        byte[] bytes = result.toString().getBytes();
        try
        {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] md5Bytes = md5.digest(bytes);

            for (int i = 0; i < md5Bytes.length; i++)
            {
                int temp = md5Bytes[i] & 0xff;
                // Adding 0x100 forces three hex digits and substring(1) keeps the last two, so
                // byte 0x0a becomes "10a" and then "0a". The 16 digest bytes give 32 hex
                // characters. If MD5 is unavailable, the sign stays empty.
                String hexString = Integer.toString(temp + 0x100, 16).substring(1);
                MD5Result += hexString;
            }

        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }

        sign = MD5Result;
        Log.e(Agent.TAG, "setSign MD5 = " + sign);
        return MD5Result;
    }

    public String buildRequest(JsonArray data)
    {
        timestamp = System.currentTimeMillis();
        nonce = AppMetaUtils.randomString(16);
        property = new DeviceInfo(context);
        setSign();

        JsonObject json = new JsonObject();
        json.addProperty("app_id", String.valueOf(appId));
        json.addProperty("timestamp", String.valueOf(timestamp));
        json.addProperty("source", String.valueOf(source));
        json.addProperty("nonce_str", nonce);
        json.add("data", data);
        json.add("property", property.toJson());
        json.addProperty("sign_type", signType);
        json.addProperty("sign", sign);
        return json.toString();
    }
}

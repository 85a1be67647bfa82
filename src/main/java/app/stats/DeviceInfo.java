/*
 * Gathers device, network, app and user data when constructed and renders it two ways: toJson
 * fills the request's property field, and toString gives the text that ReportRequestBuilder signs.
 * Stored language, channel and user id come from the preferences Agent writes, so they reflect the
 * last persistConfig call. A new instance is built for each request, so every send queries the
 * system again.
 */
package app.stats;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import app.common.CommonUtil;
import app.log.DisplayUtils;
import app.log.UiLog;

import com.google.gson.JsonObject;

/**
 * 设备信息
 */
public class DeviceInfo
{
    /**
     * os is fixed at 1 and appears in both the JSON and the signed text.
     */
    public int os = 1;
    public String deviceId; // 设备id

    public String user_id;  // 用户标识
    public String ip;   // 设备的 ip 地址，拿不到则为空

    public String deviceModel;  // 设备机型
    public String sysLang;  // 系统语言
    public String networkType;  // 已连接的网络类型，获取不到则为空
    public String appLang;  // 应用语言
    public String sysVersion;   // 系统版本号
    public String app_version;  // 应用版本号
    public int screenWidth;
    public int screenHeight;
    public String channel; // 发行渠道

    public DeviceInfo(Context context)
    {
        this.deviceId = CommonUtil.getDeviceId(context);
        this.user_id = Agent.getStoredUserId(context);
        // The ip is looked up only for a connected WIFI or MOBILE network; for any other type it
        // stays null, and any Throwable here also leaves it null.
        try
        {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected())
            {
                String type = info.getTypeName();
                UiLog.errorLink("  ==== " + info.toString());
                if ("WIFI".equalsIgnoreCase(type))
                {
                    ip = CommonUtil.getWifiIpAddress(context);
                }
                else if ("MOBILE".equalsIgnoreCase(type))
                {
                    ip = CommonUtil.getLocalIpAddress();
                    UiLog.errorLink("GPRS IP: " + ip);
                    CommonUtil.isFastMobileNetwork(context);
                }
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            ip = null;
        }

        this.deviceModel = CommonUtil.getDeviceModelName();
        this.sysLang = CommonUtil.getSystemLocale().getLanguage();

        String t_networkType = null;
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager != null) {
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if(networkInfo != null){
                // Each connected network overwrites t_networkType, so the last one in the array
                // wins. It stays null when none is connected or the manager is null.
                for(int i=0; i < networkInfo.length; i++){
                    if(networkInfo[i].getState() == NetworkInfo.State.CONNECTED){
                        t_networkType = networkInfo[i].getTypeName();
                    }
                }
            }
        }
        this.networkType = t_networkType;
        this.appLang = Agent.getStoredLanguage(context);
        this.sysVersion = Build.VERSION.RELEASE;
        // The version code, not the version name, is sent, as a decimal string.
        this.app_version = CommonUtil.getVersionCode(context) + "";
        this.screenWidth = DisplayUtils.getScreenWidth();
        this.screenHeight = DisplayUtils.getScreenHeight();
        this.channel = Agent.getStoredChannel(context);
    }

    public JsonObject toJson()
    {
        JsonObject json = new JsonObject();
        json.addProperty("os", os);
        json.addProperty("device_id", deviceId);
        json.addProperty("user_id", user_id);

        json.addProperty("ip", ip);
        json.addProperty("device_model", deviceModel);
        // carrier is always the empty string; null fields such as ip are written by Gson as JSON
        // null.
        json.addProperty("carrier", "");
        json.addProperty("sys_lang", sysLang);
        json.addProperty("network_type", networkType);
        json.addProperty("app_lang", appLang);
        json.addProperty("sys_version", sysVersion);
        json.addProperty("app_version", app_version);
        json.addProperty("screen_width", screenWidth);
        json.addProperty("screen_height", screenHeight);
        json.addProperty("channel", channel);
        return json;
    }

    /**
     * ReportRequestBuilder hashes this text into the signature, so changing the order, keys or
     * format here changes every sign value. The fields follow the same order as toJson.
     */
    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder("os=");
        result.append(os);
        result.append("device_id=").append(deviceId);
        result.append("user_id=").append(user_id);
        result.append("ip=").append(ip);

        result.append("device_model=").append(deviceModel);
        result.append("carrier=");
        result.append("sys_lang=").append(sysLang);
        result.append("network_type=").append(networkType);
        result.append("app_lang=").append(appLang);
        result.append("sys_version=").append(sysVersion);
        result.append("app_version=").append(app_version);
        result.append("screen_width=").append(screenWidth);
        result.append("screen_height=").append(screenHeight);
        result.append("channel=").append(channel);

        return result.toString();
    }

}

/*
 * Sends a batch of events as a signed JSON POST and owns one lazily built OkHttp client. postJson
 * checks connectivity, builds the body with the shared ReportRequestBuilder using the stored app
 * id and key, then enqueues the request so the callback runs when OkHttp finishes. Both early
 * exits call callback.onFailure on the caller's thread with a null call.
 */
package http;

import android.content.Context;
import android.util.Log;

import app.common.CommonUtil;
import app.stats.Agent;
import app.stats.ReportRequestBuilder;

import com.google.gson.JsonArray;
import com.syvitia.im.core.api.HttpRequestModule;

import config.Config;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpUtility
{
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    public static OkHttpClient client = null;

    /**
     * This must be set before the first getClient call; once client exists, changing executor has
     * no effect.
     */
    public static ExecutorService executor = null;

    public static void postJson(Context context, JsonArray body, String url, Callback callback)
    {
        if (CommonUtil.getNetworkType2(context) == HttpRequestModule.NETWORKTYPE_INVALID)
        {
            callback.onFailure(null, new IOException("NetWorkError"));
            return;
        }

        String jsonBody = "";
        try
        {
            // Reuses the shared ReportRequestBuilder.head for every post; appId and appKey come from
            // stored preferences, not from the manifest.
            ReportRequestBuilder builder = ReportRequestBuilder.head;
            builder.context = context;
            builder.appId = Agent.getStoredAppId(context);
            builder.appKey = Agent.getStoredAppKey(context);

            jsonBody = builder.buildRequest(body);
        }
        catch (Exception e)
        {
            // When building the body fails, the failure is reported through the callback.
            Log.e("OkHttpUtility", "sendPostRequest Exception e : " + e.getMessage());
            callback.onFailure(null, new IOException(e));
            return;
        }

        if (Config.DEBUG_ENABLED)
        {
            Log.e("OkHttpUtility", "send body: " + jsonBody);
        }

        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(url);
        reqBuilder.post(RequestBody.create(JSON_MEDIA_TYPE, jsonBody));
        // enqueue is asynchronous, so this returns before success or failure is known.
        getClient().newCall(reqBuilder.build()).enqueue(callback);
    }

    public static OkHttpClient getClient()
    {
        // Double-checked creation under the class lock builds the client once. The default
        // Dispatcher is replaced by one running on executor when that is set, and connections time
        // out after 5 seconds.
        if (client == null)
        {
            synchronized (HttpUtility.class)
            {
                if (client == null)
                {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.dispatcher(new Dispatcher());
                    builder.connectTimeout(5L, TimeUnit.SECONDS);
                    if (executor != null)
                    {
                        builder.dispatcher(new Dispatcher(executor));
                    }
                    client = builder.build();
                }
            }
        }
        return client;
    }

}

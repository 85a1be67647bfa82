/*
 * Turns the outcome of one OkHttp call into a single success or failed call on the reporter that
 * started it. Transport errors, a missing body, a non-zero code field, or any exception while
 * reading the body all count as failure. Only a JSON body whose code is 0 counts as success; the
 * HTTP status is not checked.
 */
package app.stats;

import android.content.Context;
import android.util.Log;

import config.Config;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ReportCallback implements Callback
{
    private final BaseReporter reporter;

    private final Context context;

    ReportCallback(BaseReporter reporter, Context context)
    {
        this.reporter = reporter;
        this.context = context;
    }

    /**
     * HttpUtility also calls this directly, with a null call, when there is no network or the body
     * cannot be built.
     */
    @Override
    public void onFailure(Call call, IOException e)
    {
        reporter.failed(context, e.getMessage());
        if (Config.DEBUG_ENABLED)
        {
            Log.e(Agent.TAG, "onResponse onFailure");
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException
    {
        ResponseBody successBody = response.body();
        if (successBody == null)
        {
            reporter.failed(context, "respone != ok");
            if (Config.DEBUG_ENABLED)
            {
                Log.e(Agent.TAG, "onResponse onFailure");
            }
            return;
        }

        try
        {
            String content = successBody.string();
            JSONObject jsonObject = new JSONObject(content);
            // getInt throws when code is missing or not numeric, and the catch below turns that
            // into failed.
            int code = jsonObject.getInt("code");
            jsonObject.optString("request_id");
            Log.e("IGGAgent", "onResponse content = " + content);
            if (code == 0)
            {
                reporter.success(context);
                if (Config.DEBUG_ENABLED)
                {
                    Log.e(Agent.TAG, "onResponse success");
                }
            }
            else
            {
                reporter.failed(context, "respone != ok");
                if (Config.DEBUG_ENABLED)
                {
                    Log.e(Agent.TAG, "onResponse onFailure");
                }
            }
        }
        catch (Exception e)
        {
            // Because success runs inside the try, an exception thrown by success also leads to
            // failed being called.
            e.printStackTrace();
            reporter.failed(context, "respone != ok");
            if (Config.DEBUG_ENABLED)
            {
                Log.e(Agent.TAG, "onResponse onFailure");
            }
        }
    }

}

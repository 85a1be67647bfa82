/*
 * Background callable that asks the server for the user's gold total and posts the outcome to the
 * UI thread. It reads the presenter's activity, userId and pageIndex, and it reports through
 * posted runnables rather than through its return value.
 */
package app.setting.feedback;

import com.syvitia.im.core.AppCore;
import com.syvitia.im.core.api.HttpRequestModule;
import com.syvitia.im.core.utils.GsonUtil;

import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import app.image2.HttpClientHolder;
import app.billing.AppPrefs;

public class IntegralFetcher implements Callable {

    public final TaskPresenter presenter;

    public IntegralFetcher(TaskPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Fetches the gold total. Returns false on every path; results reach the view only through
     * GoldUpdater or GoldErrorNotifier, and exceptions post an error through GoldErrorNotifier.
     */
    @Override
    public Object call() throws Exception {
        OkHttpClient httpClient = HttpClientHolder.getOkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(AppPrefs.getServerUrl(presenter.activity) + "/user/getIntegral");
        builder.get();
        // The common header is built for the presenter's userId, with the language fixed to en.
        builder.addHeader("common", HttpRequestModule.getHeaders(AppCore.getInstance().getAppContext(), "", presenter.userId, "en"));
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("pageIndex", presenter.pageIndex);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());
        // post(body) replaces the method set by get() above, so the request goes out as a POST
        // with pageIndex as its JSON body.
        builder.post(body);
        Call call = httpClient.newCall(builder.build());
        try {
            Response response = call.execute();
            // The body is read and parsed whatever the HTTP status, so a non-JSON error page
            // throws into the catch.
            if (response != null) {
                String contentText = response.body().string();
                JSONObject jsonRsp = new JSONObject(contentText);

                String msg = jsonRsp.optString("msg");
                String code = jsonRsp.optString("code");
                String error = jsonRsp.optString("error");

                // A missing data object makes the optInt calls throw, which also lands in the
                // catch and posts the exception message.
                JSONObject dataJson = jsonRsp.optJSONObject("data");
                int count = dataJson.optInt("count");
                int isEnd = dataJson.optInt("isEnd");
                Integer goldNum = null;
                if (response.isSuccessful()) {
                    // The integral field is read as text and parsed by Gson: integral 250 gives
                    // "250" and then Integer 250, while a missing key gives an empty string, for
                    // which Gson returns null.
                    String dataList = dataJson.optString("integral");
                    goldNum = (Integer) GsonUtil.gson.fromJson(dataList, new IntegralToken(this).getType());
                    final Integer finalGoldNum = goldNum;
                    presenter.activity.runOnUiThread(new GoldUpdater(this, code, finalGoldNum));
                } else {
                    presenter.activity.runOnUiThread(new GoldErrorNotifier(this, error));
                }
            }
        } catch (Exception e) {
            presenter.activity.runOnUiThread(new GoldErrorNotifier(this, e.getMessage()));
            return false;
        }
        return false;
    }
}

/*
 * Fetches one page of income and spending history with a blocking OkHttp call, run in the
 * background by TaskPresenter. It parses the JSON envelope for code, error and a data object
 * holding isEnd and list. On an HTTP success it advances the presenter's page and posts
 * RefreshTaskListUpdater with the Gson-parsed list to the UI thread. An HTTP failure or any
 * exception instead posts RefreshErrorNotifier with the error text.
 */
package app.setting.feedback;

import com.syvitia.im.core.AppCore;
import com.syvitia.im.core.api.HttpRequestModule;
import com.syvitia.im.core.utils.GsonUtil;

import app.image2.HttpClientHolder;
import app.billing.AppPrefs;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.Response;

import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 获取金币收入支出历史
 */

public class IntegralHistoryCall implements Callable {
    public final TaskPresenter presenter;
    public final boolean refresh;

    public IntegralHistoryCall(TaskPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public Object call() throws Exception {
        OkHttpClient client = HttpClientHolder.getOkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(AppPrefs.getServerUrl(presenter.activity) + "/user/getIntegralHistoryList");
        builder.get();
        // The common header is built from the app context, the presenter's user id and the fixed
        // language "en".
        builder.addHeader("common", HttpRequestModule.getHeaders(AppCore.getInstance().getAppContext(), "", presenter.userId, "en"));
        JSONObject jsonObject = new JSONObject();
        // The page is read from the presenter at call time; getIntegralHistoryList resets it to 1
        // before starting a first load.
        jsonObject.put("pageIndex", presenter.pageIndex);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // post sets the request method after the earlier get, so the request goes out as a POST
        // with body {"pageIndex": n}.
        builder.post(body);
        Call call = client.newCall(builder.build());
        try {
            // execute blocks until the response arrives, which is why this must run off the UI
            // thread.
            Response response = call.execute();
            if (response != null) {
                String responseText = response.body().string();
                JSONObject json = new JSONObject(responseText);
                String msg = json.optString("msg");
                String code = json.optString("code");
                String error = json.optString("error");
                JSONObject data = json.optJSONObject("data");
                // If the response has no data object, this throws inside the try and the error is
                // posted to the view.
                int count = data.optInt("count");
                int isEnd = data.optInt("isEnd");
                // isSuccessful checks only the HTTP status (200 to 299); the JSON code is passed
                // on to the view unchecked.
                if (response.isSuccessful()) {
                    // This happens on the background thread before the UI update; a page 1
                    // response moves pageIndex from 1 to 2.
                    TaskPresenter.nextPageIndex(presenter);
                    String list = data.optString("list");
                    // RefreshTaskListToken supplies the generic list type that Gson needs to build
                    // typed elements.
                    List mUserTaskListInfo = GsonUtil.gson
                            .fromJson(list, new RefreshTaskListToken(this)
                                    .getType());

                    presenter.activity.runOnUiThread(new RefreshTaskListUpdater(this, code, isEnd, mUserTaskListInfo));
                } else {
                    presenter.activity.runOnUiThread(new RefreshErrorNotifier(this, error));
                }
            }
        } catch (Exception e) {
            // Network failures, unparseable bodies and a missing data object all end here, and
            // e.toString() becomes the message.
            presenter.activity.runOnUiThread(new RefreshErrorNotifier(this, e.toString()));
        }
        return false;
    }
}

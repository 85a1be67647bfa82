/*
 * Background callable that requests one page of the integral task list and posts it to
 * TaskPresenter's view on the UI thread. Success goes through TaskListUpdater, which also mirrors
 * the rows into the presenter's list; a failure status or any exception goes through
 * TaskListErrorNotifier. It reads the presenter's activity, userId and pageIndex, and it advances
 * the page through TaskPresenter.nextPageIndex.
 */
package app.setting.feedback;

import com.syvitia.im.core.AppCore;
import com.syvitia.im.core.api.HttpRequestModule;
import com.syvitia.im.core.utils.GsonUtil;

import java.util.List;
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

public class TaskListFetcher implements Callable {

    public final TaskPresenter presenter;
    /**
     * Forwarded to TaskListUpdater, where true clears the presenter's list before the new page is
     * added.
     */
    public final boolean reset;

    public TaskListFetcher(TaskPresenter presenter, boolean reset) {
        this.presenter = presenter;
        this.reset = reset;
    }

    /**
     * Returns false on every path, so the outcome reaches the view only through posted runnables;
     * an exception posts its text as an error.
     */
    @Override
    public Object call() throws Exception {
        OkHttpClient httpClient = HttpClientHolder.getOkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(AppPrefs.getServerUrl(presenter.activity) + "/user/getIntegralTaskList");
        builder.get();
        builder.addHeader("common", HttpRequestModule.getHeaders(AppCore.getInstance().getAppContext(), "", presenter.userId, "en"));
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("pageIndex", presenter.pageIndex);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());
        // post(body) replaces the get() set above, so the request is a POST whose JSON body holds
        // the current pageIndex.
        builder.post(body);
        Call call = httpClient.newCall(builder.build());
        try {
            Response response = call.execute();
            if (response != null) {
                // The body is parsed as JSON for every status, so an unparseable error page lands
                // in the catch.
                String contentText = response.body().string();
                JSONObject jsonRsp = new JSONObject(contentText);

                String msg = jsonRsp.optString("msg");
                String code = jsonRsp.optString("code");
                String error = jsonRsp.optString("error");

                JSONObject dataJson = jsonRsp.optJSONObject("data");
                // Only a successful status advances the page and posts the list; otherwise the
                // server's error string is shown, and the data object, which may be missing, is
                // not read.
                if (response.isSuccessful()) {
                    int count = dataJson.optInt("count");
                    final int endFlag = dataJson.optInt("isEnd");
                    // Called before the post, so TaskListUpdater reads pageIndex after this
                    // update.
                    TaskPresenter.nextPageIndex(presenter);
                    String taskList = dataJson.optString("list");
                    // An absent list key gives an empty string, for which Gson returns null.
                    final List list = (List) GsonUtil.gson.fromJson(taskList, new TaskListToken(this).getType());
                    presenter.activity.runOnUiThread(new TaskListUpdater(this, code, endFlag, list));
                } else {
                    presenter.activity.runOnUiThread(new TaskListErrorNotifier(this, error));
                }
            }
        } catch (Exception e) {
            // String.valueOf(e) gives the exception's class name plus its message, so this text is
            // never null, unlike getMessage.
            presenter.activity.runOnUiThread(new TaskListErrorNotifier(this, String.valueOf(e)));
            return false;
        }

        return false;
    }
}

/*
 * Reports a completed task by id with a blocking OkHttp POST run in the background by
 * TaskPresenter. On an HTTP success it reads the integral text from the data object and posts
 * DailyTaskRunnable with the JSON code. An HTTP failure or any exception posts TaskErrorRunnable
 * with the error text. The call always returns false.
 */
package app.setting.feedback;

import com.syvitia.im.core.AppCore;
import com.syvitia.im.core.api.HttpRequestModule;

import app.image2.HttpClientHolder;
import app.billing.AppPrefs;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.Response;

import java.util.concurrent.Callable;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 任务上报
 */

public class TaskReportCall implements Callable {
    public final TaskPresenter presenter;
    public final long taskId;

    public TaskReportCall(TaskPresenter presenter, long taskId) {
        this.presenter = presenter;
        this.taskId = taskId;
    }

    @Override
    public Object call() throws Exception {
        OkHttpClient client = HttpClientHolder.getOkHttpClient();
        Request.Builder builder = new Request.Builder();
        String url = AppPrefs.getServerUrl(presenter.activity) + "/user/taskReport";
        builder.url(url);
        builder.get();
        // The header is built from the app context, the presenter's user id and the fixed language
        // "en".
        builder.addHeader("common", HttpRequestModule.getHeaders(AppCore.getInstance().getAppContext(), "", presenter.userId, "en"));

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("taskId", taskId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // post replaces the earlier get as the method, so {"taskId": id} is sent as a POST body.
        builder.post(body);
        Call call = client.newCall(builder.build());
        try {
            // This blocks on the network and must stay off the UI thread.
            Response response = call.execute();
            if (response != null) {
                String responseText = response.body().string();
                JSONObject json = new JSONObject(responseText);
                String msg = json.optString("msg");
                String code = json.optString("code");
                String error = json.optString("error");

                // If the response has no data object, the lookup below throws inside the try and
                // the error is posted from the catch block.
                JSONObject data = json.optJSONObject("data");
                /*判断具体错误*/
                if (response.isSuccessful()){
                    // The integral is passed on as a string; DailyTaskRunnable parses only the
                    // code.
                    String integral = data.optString("integral");

                    // The JSON code is not checked here; the view receives it and decides.
                    presenter.activity.runOnUiThread(new DailyTaskRunnable(this,code, integral));
                }else {
                    presenter.activity.runOnUiThread(new TaskErrorRunnable(this,error));
                }
            }

        } catch (Exception e) {
            // Network, body-reading and JSON failures all reach the view as e.toString().
            presenter.activity.runOnUiThread(new TaskErrorRunnable(this, e.toString()));
        }
        return false;
    }
}

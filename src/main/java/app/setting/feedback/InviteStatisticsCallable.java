/*
 * Fetches the user's invite statistics from the server on a Bolts background thread and reports
 * the outcome to the invite screen on the UI thread. On a successful HTTP status, the data object
 * supplies the reward total and invite count, which go to InviteDataRunnable together with the
 * response code. A non-success status or any exception is passed as text to SystemErrorRunnable.
 * Every path returns false, and InviteTaskContinuation ignores that value.
 */
package app.setting.feedback;

import app.billing.AppPrefs;
import app.image2.HttpClientHolder;

import com.syvitia.im.core.AppCore;
import com.syvitia.im.core.api.HttpRequestModule;

import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Description  拿到数据
 */
public class InviteStatisticsCallable implements Callable {

    public final MyInvitePresenter presenter;

    public InviteStatisticsCallable(MyInvitePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call() throws Exception {
        //  网络请求
        OkHttpClient client = HttpClientHolder.getOkHttpClient();
        Request.Builder builder = new Request.Builder();
        // The endpoint is built from the server URL stored for the presenter's activity.
        builder.url((AppPrefs.getServerUrl(presenter.activity) + "/user/getInvitedIntegralStatistics"));
        builder.get();
        // The common header is built from the app context, an empty string, the presenter's user
        // id and the fixed language tag en.
        String header = HttpRequestModule.getHeaders(AppCore.getInstance().getAppContext(), "", presenter.userId, "en");
        builder.addHeader("common", header);
        JSONObject object = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // The later post call replaces the GET set above, so the request goes out as a POST whose
        // body is an empty JSON object, {}.
        builder.post(body);
        Request request = builder.build();
        Call response = client.newCall(request);


        try {
            // execute() blocks this thread. Any network or JSON exception ends here, returns false
            // and posts the error to the view.
            Response response2 = response.execute();

            if (response2 != null) {
                String s = response2.body().string();
                JSONObject object1 = new JSONObject(s);
                object1.optString("msg");
                // error and code are read before the status check so that either branch can use
                // them.
                String error = object1.optString("error");
                String code = object1.optString("code");
                if (response2.isSuccessful()) {

                    // If data is absent, optJSONObject returns null and the next line throws into
                    // the catch, which reports the exception text instead.
                    JSONObject object2 = object1.optJSONObject("data");
                    int rewardedAmount = object2.optInt("inviteIntegral");
                    int invitedNum = object2.optInt("inviteCount");

                    // The response "code" string is the status the view checks (0 is success).
                    // optInt gives 0 for missing counts.
                    presenter.activity.runOnUiThread(new InviteDataRunnable(this, code, rewardedAmount, invitedNum));

                } else {
                    presenter.activity.runOnUiThread(new SystemErrorRunnable(this, error));

                }

            }

        } catch (Exception e) {
            presenter.activity.runOnUiThread(new SystemErrorRunnable(this, String.valueOf(e)));
            return false;
        }


        return false;
    }
}

/*
 * Submits an invite code with a blocking OkHttp POST on a background thread for
 * InviteCodePresenter. On an HTTP success it records the inviter's nickname on the presenter when
 * the JSON code is 0, then posts InviteResultRunnable with the code and msg. An HTTP failure or
 * any exception posts InviteErrorRunnable instead.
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
 * 输入邀请码
 */

public class InviteCodeCall implements Callable {
    public final InviteCodePresenter presenter;
    public final String invitedCode;

    public InviteCodeCall(InviteCodePresenter presenter, String invitedCode) {
        this.presenter = presenter;
        this.invitedCode = invitedCode;
    }

    @Override
    public Object call() throws Exception {
        OkHttpClient client = HttpClientHolder.getOkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(AppPrefs.getServerUrl(presenter.activity) + "/user/setInvitedCode");
        builder.get();
        // The header carries the presenter's user id, which is "0" when no account id was stored.
        builder.addHeader("common", HttpRequestModule.getHeaders(AppCore.getInstance().getAppContext(), "", presenter.userId, "en"));

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("invitedCode", invitedCode);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // post overrides the earlier get, so the body {"invitedCode": ...} is sent as a POST.
        builder.post(body);
        Call call = client.newCall(builder.build());
        try {
            Response response = call.execute();
            if (response != null) {
                String responseText = response.body().string();
                JSONObject json = new JSONObject(responseText);
                String msg = json.optString("msg");
                String error = json.optString("error");
                String code = json.optString("code");
                if (response.isSuccessful()) {
                    JSONObject data = json.optJSONObject("data");
                    //code 为 0 时记录邀请人昵称
                    if (Integer.parseInt(code) == 0){
                        // This is written before the UI runnable is posted, so
                        // InviteResultRunnable reads it on the UI thread. It is not cleared for
                        // other codes, so an earlier nickname can remain.
                        presenter.invitedUserNickName = data.optString("inviteUserNickName");
                    }
                    presenter.activity.runOnUiThread(new InviteResultRunnable(this, code, msg));
                } else {
                    presenter.activity.runOnUiThread(new InviteErrorRunnable(this, error));
                }
            }
        } catch (Exception e) {
            // Any exception, including network and JSON parsing failures, reaches the view as
            // e.toString().
            presenter.activity.runOnUiThread(new InviteErrorRunnable(this, e.toString()));
        }
        return false;
    }
}

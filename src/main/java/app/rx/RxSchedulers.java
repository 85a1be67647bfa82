package app.rx;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.http.model.FileTokenReq;
import com.syvitia.im.core.AppCore;
import com.syvitia.im.core.api.HttpRequestModule;

import org.json.JSONException;
import org.json.JSONObject;

import app.rx.transform.RxTransforms;

import io.reactivex.ObservableTransformer;

/**
 * Schedulers for the API calls.
 */
public class RxSchedulers {

    /**
     * Checks the response code, then runs the call on the io thread and delivers on the main
     * thread.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> applySchedulers() {
        return RxTransforms.resultIoMainTransformer();
    }

    /**
     * The /file/token request for an upload of the given type (1 avatar, 3 feedback, 5 wallpaper):
     * the encrypted body HttpRequestModule builds. Null when that body could not be built.
     */
    public static FileTokenReq createFileTokenReq(int type) {
        String body = HttpRequestModule.encryptionMapBodyRequest(AppCore.getInstance().getAppContext(), type);
        try {
            JSONObject json = new JSONObject(body);
            return new FileTokenReq(json.getString("data"), json.getString("secretkey"));
        } catch (JSONException e) {
            return null;
        }
    }
}

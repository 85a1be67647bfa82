package app.rx;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.http.model.FileTokenReq;
import com.syvitia.im.core.utils.AESUtil;
import com.syvitia.im.core.utils.JsonUtil;
import com.syvitia.im.core.utils.RSAUtils;

import app.rx.transform.RxTransforms;

import io.reactivex.ObservableTransformer;

import java.util.Map;

import support.collection.ParamMap;

/**
 * Schedulers for the API calls, and the file-token request they start uploads with.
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
     * The token request for an upload of the given type (1 avatar or cover, 3 feedback, 5
     * publish), built as HttpRequestModule.encryptionMapBodyRequest builds it: {"type": type}
     * encrypted with AESUtil under the request key, and that key wrapped with the RSA public key.
     * Null when the encryption fails.
     */
    public static FileTokenReq createFileTokenReq(int type) {
        Map<String, Object> map = new ParamMap<>();
        map.put("type", type);
        String key = "YOUR_AES_KEY";
        try {
            String data = AESUtil.getInstance().encrypt(JsonUtil.MapToJson(map).getBytes("UTF-8"), key);
            String secretKey = RSAUtils.encodeBase64(key.getBytes(), RSAUtils.DEFAULT_PUBLIC_KEY);
            return new FileTokenReq(data, secretKey);
        } catch (Exception e) {
            return null;
        }
    }
}

package app.rx;

import com.rendatia.android.livephoto.http.model.FileTokenReq;
import com.syvitia.im.core.utils.AESUtil;
import com.syvitia.im.core.utils.JsonUtil;
import com.syvitia.im.core.utils.RSAUtils;

import java.util.Map;

import support.collection.ParamMap;

/**
 * The file-token request that uploads start with.
 */
public class FileTokenReqFactory {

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

package app.network;

import android.content.Context;

import com.syvitia.im.core.AppCore;
import com.syvitia.im.core.api.HttpRequestModule;
import com.syvitia.im.core.module.system.ConfigMng;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed "common" header (HttpRequestModule.getHeaders) of the stored user to every
 * API request, as the app's raw OkHttp calls do.
 */
public final class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Context context = AppCore.getInstance().getAppContext();
        long userId = ConfigMng.getInstance().loadLongKey(ConfigMng.ACCOUNT_USER_ID, 0L);
        String common = HttpRequestModule.getHeaders(context, "", String.valueOf(userId), "");
        Request.Builder builder = chain.request().newBuilder();
        // getHeaders answers null when the header cannot be built; the request then goes without it.
        if (common != null) {
            builder.header("common", common);
        }
        return chain.proceed(builder.build());
    }
}

package lib.play.services.base.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zace;

import app.signin.internal.ApiManager;
import app.signin.internal.ApiIdentity;
import app.signin.internal.PendingRequest;

/**
 * One API as the app uses it: its key, and the requests it sends to its client, which the shared
 * {@link ApiManager} connects. Subclasses create the client and, for APIs that need a sign-in, the
 * sign-in client.
 */
public abstract class ApiBase<O extends Api.ApiOptions> {

    public final Context context;

    public final Api<O> mApi;

    public final ApiIdentity<O> apiKey;

    public final Looper looper;

    public final ApiManager apiManager;

    protected ApiBase(Context context, Api<O> api, Looper looper) {
        this.context = context.getApplicationContext();
        this.mApi = api;
        this.apiKey = new ApiIdentity<>(api);
        this.looper = looper;
        this.apiManager = ApiManager.getInstance(context);
    }

    public final ApiIdentity<O> getApiKey() {
        return apiKey;
    }

    public abstract Api.Client createClient(Looper looper, ApiManager.ClientInfo<O> clientInfo);

    public abstract zace createSignInClient(Context context, Handler handler);

    public <A extends Api.AnyClient, T extends PendingRequest<? extends Result, A>> T doRead(T request) {
        return send(request);
    }

    public <A extends Api.AnyClient, T extends PendingRequest<? extends Result, A>> T doWrite(T request) {
        return send(request);
    }

    /**
     * Reads and writes go the same way: on the manager's thread, to the connected client, or failed
     * with API_NOT_CONNECTED when the client has not connected.
     */
    @SuppressWarnings("unchecked")
    private <A extends Api.AnyClient, T extends PendingRequest<? extends Result, A>> T send(T request) {
        apiManager.handler.post(() -> {
            ApiManager.ClientInfo<?> info = apiManager.clientInfoMap.get(apiKey);
            if (info == null || info.result == null || !info.result.isSuccess()) {
                request.setFailedResult(new Status(CommonStatusCodes.API_NOT_CONNECTED));
            } else {
                request.run((A) info.client);
            }
        });
        return request;
    }
}

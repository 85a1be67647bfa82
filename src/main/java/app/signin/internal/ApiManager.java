package app.signin.internal;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zace;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import lib.play.services.base.common.api.ApiBase;

/**
 * Keeps one client per API for the whole process, on its own thread. An API registers its client
 * with message 7 (the SignInApi as obj); {@link #waitForAll} connects the clients not yet connected
 * and answers every client's result; a sign-out (message 10) leaves each sign-in client needing a new
 * sign-in; {@link #prepare} lets the failed clients connect again in the next round.
 */
public final class ApiManager implements Handler.Callback {

    private static final int MSG_REGISTER = 7;
    private static final int MSG_PREPARE = 8;
    private static final int MSG_SIGN_OUT = 10;

    private static ApiManager instance;

    /** The client of one API and its connection result (null until it connects). */
    public static final class ClientInfo<O extends Api.ApiOptions> {
        public final ApiBase<O> api;
        public Api.Client client;
        public zace signInClient;
        public ConnectionResult result;

        ClientInfo(ApiBase<O> api) {
            this.api = api;
        }
    }

    public final Context context;

    public final Handler handler;

    /** Sign-outs asked for and not yet handled on the manager's thread. */
    public final AtomicInteger signOutCount = new AtomicInteger();

    public final Map<ApiIdentity<?>, ClientInfo<?>> clientInfoMap = new ConcurrentHashMap<>();

    private ApiManager(Context context) {
        this.context = context.getApplicationContext();
        HandlerThread thread = new HandlerThread("ApiManager");
        thread.start();
        this.handler = new Handler(thread.getLooper(), this);
    }

    public static synchronized ApiManager getInstance(Context context) {
        if (instance == null) {
            instance = new ApiManager(context);
        }
        return instance;
    }

    /** The manager, once an API has been created (null before). */
    public static synchronized ApiManager getInstance() {
        return instance;
    }

    public void prepare() {
        handler.sendMessage(handler.obtainMessage(MSG_PREPARE));
    }

    public Task<Map<ApiIdentity<?>, ConnectionResult>> waitForAll(Iterable<? extends ApiBase<?>> apis) {
        TaskCompletionSource<Map<ApiIdentity<?>, ConnectionResult>> source = new TaskCompletionSource<>();
        handler.post(() -> {
            Map<ApiIdentity<?>, ConnectionResult> results = new HashMap<>();
            for (ApiBase<?> api : apis) {
                ClientInfo<?> info = clientInfoMap.get(api.getApiKey());
                if (info == null) {
                    continue;
                }
                if (info.result == null) {
                    info.result = connect(info.client);
                }
                results.put(api.getApiKey(), info.result);
            }
            source.setResult(results);
        });
        return source.getTask();
    }

    private ConnectionResult connect(Api.Client client) {
        int code = client.requiresGooglePlayServices()
                ? GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                : ConnectionResult.SUCCESS;
        return code == ConnectionResult.SUCCESS ? ConnectionResult.RESULT_SUCCESS : new ConnectionResult(code);
    }

    private <O extends Api.ApiOptions> void register(ApiBase<O> api) {
        ClientInfo<O> info = new ClientInfo<>(api);
        info.client = api.createClient(handler.getLooper(), info);
        if (info.client.requiresSignIn()) {
            info.signInClient = api.createSignInClient(context, handler);
        }
        clientInfoMap.put(api.getApiKey(), info);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REGISTER:
                register((ApiBase<?>) msg.obj);
                return true;
            case MSG_PREPARE:
                for (ClientInfo<?> info : clientInfoMap.values()) {
                    if (info.result != null && !info.result.isSuccess()) {
                        info.result = null;
                    }
                }
                return true;
            case MSG_SIGN_OUT:
                for (ClientInfo<?> info : clientInfoMap.values()) {
                    if (info.client.requiresSignIn()) {
                        info.result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED);
                    }
                }
                signOutCount.decrementAndGet();
                return true;
            default:
                return false;
        }
    }
}

/*
 * Coordinates connecting a fixed set of prebuilt API clients, each wrapped in a SignInApi, and
 * routes requests to them. connect() waits through ApiManager for every wrapped client and hands
 * completion to ConnectCallbacks on the looper thread. Whether the coordinator is connecting or
 * connected comes from connectRequested, connectionResults and the overall connectionResult, all
 * read under lock. Requests enqueued before connection wait in pendingRequests until flushPending
 * dispatches them, and when sign-in was requested each dispatch is first checked for a
 * SIGN_IN_REQUIRED result. maybeSignIn waits again on only the clients that require sign-in, and
 * maybeSignOut resets their results.
 */
package app.signin.internal;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.SignInConnectionListener;
import com.google.android.gms.common.api.internal.zabs;
import com.google.android.gms.common.api.internal.zace;
import com.google.android.gms.signin.zad;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import lib.play.services.base.common.client.ClientConfiguration;
import com.google.android.gms.common.util.concurrent.HandlerExecutor;
import lib.play.services.base.signin.SignInConfig;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public final class ConnectionCoordinator implements zabs {

    public final Lock lock;
    public final Looper looper;
    /**
     * Created from lock; disconnect() signals all waiters on it, so the blockingConnect loops wake
     * and re-check isConnecting().
     */
    public final Condition condition;
    public final GoogleApiAvailabilityLight availability;
    public final ClientContext clientManager;
    /**
     * Per-API results forced to SIGN_IN_REQUIRED by maybeSignOut(); connect() and disconnect()
     * reset it to null.
     */
    public Map<ApiIdentity<?>, ConnectionResult> signOutResults;
    /**
     * Per-API connection results keyed by ApiIdentity; null means there is no result yet, which
     * drives isConnecting() and isConnected(), and getResultFor() then returns null.
     */
    public Map<ApiIdentity<?>, ConnectionResult> connectionResults;

    public final ClientConfiguration clientSettings;

    public final boolean signInRequested;

    public final Map<Api<?>, Boolean> optionalApis;
    public final boolean allRequireServices;

    /**
     * Every client passed to the constructor, wrapped and keyed by its client key.
     */
    public final Map<Api.AnyClientKey<?>, SignInApi<?>> clients;

    /**
     * Subset of clients whose Api.Client reports requiresSignIn(); maybeSignIn waits on exactly
     * these and maybeSignOut resets exactly these.
     */
    public final Map<Api.AnyClientKey<?>, SignInApi<?>> signInClients;

    public final ApiManager apiManager;

    /**
     * Wrapper around the listener of an in-progress maybeSignIn; disconnect and maybeSignOut
     * complete it and drop it.
     */
    public SignInCallbacks signInCallbacks;

    /**
     * Set by connect() and cleared by disconnect(); while it is set, connect() returns early.
     */
    public boolean connectRequested;

    /**
     * Overall failure of the last connect; when non-null, isConnected() is false and the blocking
     * connects return it.
     */
    public ConnectionResult connectionResult;

    // Pending requests
    public final Queue<PendingRequest<?, ?>> pendingRequests = new LinkedList<>();

    public ConnectionCoordinator(Context context,
                                 Lock lock,
                                 Looper looper,
                                 GoogleApiAvailabilityLight availability,
                                 Map<Api.AnyClientKey<?>, Api.Client> clients,
                                 ClientConfiguration clientSettings,
                                 Map<Api<?>, Boolean> optionApis,
                                 Api.AbstractClientBuilder<? extends zad,
                                 SignInConfig> signInFactory,
                                 ArrayList<ClientRegistration> registrations,
                                 ClientContext clientManager,
                                 boolean signInRequested) {
        this.clients = new HashMap<>();
        this.signInClients = new HashMap<>();

        this.lock = lock;
        this.looper = looper;
        condition = lock.newCondition();
        this.availability = availability;
        this.clientManager = clientManager;
        this.optionalApis = optionApis;
        this.clientSettings = clientSettings;
        this.signInRequested = signInRequested;

        // Reverse index from client key to the Api that owns it, so each passed-in client can find
        // its Api and that Api's optional flag.
        Map<Api.AnyClientKey<?>, Api<?>> clientTypeToApiMap = new HashMap<>();
        for (Api<?> api : optionApis.keySet()) {
            clientTypeToApiMap.put(api.getClientKey(), api);
        }

        // Indexed by Api so each wrapped client receives its registration; an Api without one gets
        // null.
        Map<Api<?>, ClientRegistration> apiMap = new HashMap<>();
        for (ClientRegistration registration : registrations) {
            apiMap.put(registration.mApi, registration);
        }

        boolean hasServices = false;
        boolean allRequireServices = true;
        boolean requireOptionalServices = false;

        for (Map.Entry<Api.AnyClientKey<?>, Api.Client> entry : clients.entrySet()) {
            Api<?> api = clientTypeToApiMap.get(entry.getKey());
            Api.Client client = entry.getValue();
            if (client.requiresGooglePlayServices()) {
                // Each client key must map through clientTypeToApiMap to an API present in optionalApis; otherwise
                // the lookup yields no Boolean and unboxing throws.
                if (!this.optionalApis.get(api)) {
                    requireOptionalServices = true;
                }
                hasServices = true;
            } else {
                allRequireServices = false;
            }
            ClientRegistration registration = apiMap.get(api);
            SignInApi<?> signInApi = new SignInApi<>(
                    context,
                    api,
                    looper,
                    client,
                    registration,
                    clientSettings,
                    signInFactory
            );
            this.clients.put(entry.getKey(), signInApi);
            if (client.requiresSignIn()) {
                this.signInClients.put(entry.getKey(), signInApi);
            }
        }

        // True only when at least one client needs Play services, at least one does not, and each
        // client that needs them belongs to an optional API. Example: A needs services and is
        // optional, B does not need them, so hasServices is true, the local flag is false,
        // requireOptionalServices is false, and the field is true.
        this.allRequireServices = hasServices && !allRequireServices && !requireOptionalServices;
        apiManager = ApiManager.getInstance();
    }

    @Override
    public final void connect() {
        lock.lock();
        try {
            // Repeated calls while a connect is requested do nothing, so only one completion
            // listener is ever attached per attempt.
            if (connectRequested) {
                return ;
            }

            connectRequested = true;
            // Results from an earlier attempt are cleared so that isConnecting() stays true until
            // the callback fills them in.
            connectionResults = null;
            signOutResults = null;
            signInCallbacks = null;
            connectionResult = null;
            apiManager.prepare();
            // HandlerExecutor runs ConnectCallbacks on the looper thread once the wait over every
            // wrapped client completes.
            apiManager.waitForAll(clients.values()).addOnCompleteListener(new HandlerExecutor(looper), new ConnectCallbacks(this, null));
        } finally {
            lock.unlock();
        }

    }

    @Override
    public final void disconnect() {
        lock.lock();
        try {
            connectRequested = false;
            connectionResults = null;
            signOutResults = null;

            // An outstanding sign-in listener is completed rather than dropped, so whoever waits
            // on it is released.
            if (signInCallbacks != null) {
                signInCallbacks.completionListener.onComplete();
                signInCallbacks = null;
            }

            connectionResult = null;
            // Each queued request has its wSb value set to null and is cancelled, leaving the
            // queue empty.
            while (!pendingRequests.isEmpty()) {
                PendingRequest<?, ?> pendingRequest = pendingRequests.remove();
                pendingRequest.wSb.set(null);
                pendingRequest.cancel();
            }

            // With connectRequested now false, woken blocking connects stop waiting and, as no
            // result remains, return CANCELED.
            condition.signalAll();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void zaw() {

    }

    @Override
    public final ConnectionResult getConnectionResult(Api<?> api) {
        // Null until connected or when the Api's client key was not among the constructor's
        // clients.
        return getResultFor(api.getClientKey());
    }

    @Override
    public final boolean isConnected() {
        lock.lock();
        try {
            // Connected means results exist and no overall failure was recorded.
            return connectionResults != null && connectionResult == null;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final boolean isConnecting() {
        lock.lock();
        try {
            // Connecting means a connect was requested and no results have arrived yet.
            return connectionResults == null && connectRequested;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final ConnectionResult blockingConnect() {
        connect();

        // Waits until a result arrives or disconnect() clears connectRequested.
        while (isConnecting()) {
            try {
                condition.await();
            } catch (InterruptedException e) {
                // The interrupt flag is restored for the caller, and INTERRUPTED is reported
                // instead of throwing.
                Thread.currentThread().interrupt();
                return new ConnectionResult(ConnectionResult.INTERRUPTED, null, null);
            }
        }

        if (isConnected()) {
            return ConnectionResult.RESULT_SUCCESS;
        }

        if (connectionResult != null) {
            return connectionResult;
        }

        // Reached when waiting ended without results or a recorded failure, as after disconnect().
        return new ConnectionResult(ConnectionResult.CANCELED, null, null);
    }

    @Override
    public final ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
        connect();

        // Remaining budget in nanoseconds; awaitNanos returns what is left, so 5 seconds starts as
        // 5,000,000,000 and shrinks after each wakeup.
        long nanoTime = unit.toNanos(timeout);

        while (isConnecting()) {
            try {
                // Out of time while still connecting: the attempt is abandoned through
                // disconnect() before TIMEOUT is returned; a zero or negative timeout does this on
                // the first pass.
                if (nanoTime <= 0) {
                    disconnect();
                    return new ConnectionResult(ConnectionResult.TIMEOUT, null, null);
                }

                nanoTime = condition.awaitNanos(nanoTime);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return new ConnectionResult(ConnectionResult.INTERRUPTED, null, null);
            }
        }

        if (isConnected()) {
            return ConnectionResult.RESULT_SUCCESS;
        }

        if (connectionResult != null) {
            return connectionResult;
        }

        return new ConnectionResult(ConnectionResult.CANCELED, null, null);
    }

    @Override
    public final boolean maybeSignIn(SignInConnectionListener signInCallbacks) {
        lock.lock();
        try {
            // Returns false when no connect is requested or every sign-in client already
            // succeeded, telling the caller that no sign-in wait was started.
            if (!connectRequested || isSignInSatisfied()) {
                return false;
            }

            apiManager.prepare();
            // Kept in the field so disconnect and maybeSignOut can complete the caller's listener
            // early.
            this.signInCallbacks = new SignInCallbacks(this, signInCallbacks);
            apiManager.waitForAll(signInClients.values()).addOnCompleteListener(new HandlerExecutor(looper), this.signInCallbacks);
        } finally {
            lock.unlock();
        }
        return true;
    }

    public final boolean isSignInSatisfied() {
        lock.lock();
        try {
            // True only after connect() with sign-in requested; with an empty signInClients map
            // the loop finds nothing and the result is true.
            if(connectRequested && signInRequested) {
                for (Api.AnyClientKey<?> client : signInClients.keySet()) {
                    ConnectionResult result = getResultFor(client);

                    // A missing result, as before connection, counts as unsatisfied.
                    if(result == null || !result.isSuccess()) {
                        return false;
                    }
                }

                return true;
            }

            return false;
        } finally {
            lock.unlock();
        }
    }

    public final boolean isResolvableOptionalFailure(SignInApi<?> signInApi, ConnectionResult result) {
        // This is a failure not flagged by hasResolution(), for an optional API whose client needs Play
        // services, with a user-resolvable error code.
        return !result.isSuccess() && !result.hasResolution() && optionalApis.get(signInApi.mApi)
                && signInApi.client.requiresGooglePlayServices()
                && availability.isUserResolvableError(result.getErrorCode());
    }

    @Override
    public final void maybeSignOut() {
        lock.lock();
        try {
            // The sign-out is counted on the manager and message 10 is posted to its handler
            // before the local results change.
            apiManager.signOutCount.incrementAndGet();
            apiManager.handler.sendMessage(apiManager.handler.obtainMessage(10));

            if (signInCallbacks != null) {
                signInCallbacks.completionListener.onComplete();
                signInCallbacks = null;
            }

            // Sized for the sign-in clients; repeated sign-outs reuse it until connect or
            // disconnect resets it.
            if (signOutResults == null) {
                signOutResults = new androidx.collection.ArrayMap<>(signInClients.size());
            }

            // One shared SIGN_IN_REQUIRED result is stored for every sign-in client, so
            // failIfSignInRequired fails their later requests.
            ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, null, null);
            for (SignInApi<?> client : signInClients.values()) {
                signOutResults.put(client.apiKey, result);
            }

            // When results exist, the sign-out entries overwrite those clients' entries, so
            // isSignInSatisfied turns false and isConnected is unaffected.
            if (connectionResults != null) {
                connectionResults.putAll(signOutResults);
            }
        } finally {
            lock.unlock();
        }
    }

    public final ConnectionResult getResultFor(Api.AnyClientKey<?> client) {
        lock.lock();
        try {
            SignInApi<?> signInApi = clients.get(client);
            if(connectionResults == null || signInApi == null) {
                return null;
            }

            // Results are keyed by ApiIdentity, not by client key, so the wrapper maps one to the
            // other.
            return connectionResults.get(signInApi.getApiKey());
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final <A extends Api.AnyClient, R extends Result, T extends PendingRequest<R, A>> T enqueue(T request) {
        // If we want a sign in and fail due to that, we're hosed.
        if (signInRequested && failIfSignInRequired(request)) {
            return request;
        }
        // When connected, the request is registered with the tracker, tagged with its token and
        // dispatched as a read; otherwise it waits for flushPending.
        if (isConnected()) {
            RequestTracker requestTracker = clientManager.requestTracker;
            requestTracker.requests.add(request);
            RequestToken token = requestTracker.token;
            request.wSb.set(token);
            return clients.get(request.clientKey).doRead(request);
        } else {
            pendingRequests.add(request);
            return request;
        }
    }

    @Override
    public final <A extends Api.AnyClient, T extends PendingRequest<? extends Result, A>> T execute(T request) {
        Api.AnyClientKey<?> clientKey = request.clientKey;

        // Unlike enqueue, no connection check follows: the request is dispatched as a write at
        // once.
        if (signInRequested && failIfSignInRequired(request)) {
            return request;
        }
        RequestTracker requestTracker = clientManager.requestTracker;
        requestTracker.requests.add(request);
        RequestToken token = requestTracker.token;
        request.wSb.set(token);
        return clients.get(clientKey).doWrite(request);
    }

    /**
     * Returns true and fails the request with a SIGN_IN_REQUIRED Status only when the client's
     * current result has that code; with no result yet it returns false and leaves the request
     * untouched.
     */
    public final <T extends PendingRequest<? extends Result,? extends Api.AnyClient>> boolean failIfSignInRequired(T request) {
        Api.AnyClientKey<?> clientKey = request.clientKey;

        ConnectionResult result = getResultFor(clientKey);
        if (result != null && result.getErrorCode() == ConnectionResult.SIGN_IN_REQUIRED) {
            ApiManager apiManager = this.apiManager;
            ApiIdentity<?> apiKey = clients.get(clientKey).apiKey;
            // The request code is the identity hash of the client manager, so intents built for
            // one manager share a code and FLAG_UPDATE_CURRENT updates the earlier PendingIntent.
            int requestCode = System.identityHashCode(clientManager);
            ApiManager.ClientInfo<?> clientInfo = apiManager.clientInfoMap.get(apiKey);
            PendingIntent signInIntent;
            // A PendingIntent is attached only when the manager holds client info whose sign-in
            // client yields an Api.Client; every other path leaves it null.
            if (clientInfo != null) {
                zace signInClient = clientInfo.signInClient;
                Api.Client client;
                if (signInClient == null) {
                    client = null;
                } else {
                    client = signInClient.zabq();
                }
                if (client != null) {
                    signInIntent = PendingIntent.getActivity(apiManager.context, requestCode, client.getSignInIntent(),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    signInIntent = null;
                }
            } else {
                signInIntent = null;
            }
            request.setFailedResult(new Status(ConnectionResult.SIGN_IN_REQUIRED, null, signInIntent));
            return true;
        }

        return false;
    }

    /**
     * Stores the union of the scopes in {@link ClientConfiguration} and the scopes of the successfully
     * connected optional APIs as the client's required scopes.
     */
    public static void resolveScopes(ConnectionCoordinator connectionCoordinator) {
        ClientConfiguration settings = connectionCoordinator.clientSettings;

        // Without settings the required scopes become an empty set.
        if (settings == null) {
            connectionCoordinator.clientManager.requiredScopes = Collections.emptySet();
        } else {
            Set scopes = new HashSet<>(settings.scopes);

            Map<Api<?>, ClientConfiguration.OptionalApiSettings> settingsMap = settings.optionalApis;

            for (Api<?> api : settingsMap.keySet()) {
                ConnectionResult connResult = connectionCoordinator.getResultFor(api.getClientKey());

                // Example: settings scopes {a}, optional X with {b} connected, optional Y with {c}
                // failed; the result is {a, b}, and a null result counts as not connected.
                if (connResult != null && connResult.isSuccess()) {
                    scopes.addAll(settingsMap.get(api).mScopes);
                }
            }

            connectionCoordinator.clientManager.requiredScopes = scopes;
        }
    }

    @Override
    public final void dump(String prefix,
                           FileDescriptor fileDescriptor,
                           PrintWriter printWriter,
                           String[] args) {

    }

    /**
     * Drains pendingRequests in FIFO order; each request goes out as a write, although enqueue
     * dispatches reads when already connected.
     */
    public static void flushPending(ConnectionCoordinator connectionCoordinator) {
        while(!connectionCoordinator.pendingRequests.isEmpty()) {
            PendingRequest<?, ?> pendingRequest = connectionCoordinator.pendingRequests.remove();
            Api.AnyClientKey<?> clientKey = pendingRequest.clientKey;
            // A request failed for sign-in is still removed from the queue but is not dispatched
            // or tracked.
            if(connectionCoordinator.signInRequested && connectionCoordinator.failIfSignInRequired(pendingRequest)) {
                continue;
            }
            RequestTracker requestTracker = connectionCoordinator.clientManager.requestTracker;
            requestTracker.requests.add(pendingRequest);
            RequestToken token = requestTracker.token;
            pendingRequest.wSb.set(token);

            connectionCoordinator.clients.get(clientKey).doWrite(pendingRequest);
        }
        // Called once after the queue is empty, even if nothing was queued.
        connectionCoordinator.clientManager.onFlushed(null);
    }

    /**
     * Expects connectionResults to hold an entry for every wrapped client; a lower getPriority()
     * value wins.
     */
    public static ConnectionResult pickBestResult(ConnectionCoordinator connectionCoordinator) {
        ConnectionResult bestResult = null;
        ConnectionResult result = null;
        int bestResultPriority = 0;
        int resultPriority = 0;

        for (SignInApi<?> api : connectionCoordinator.clients.values()) {
            Api<?> inner = api.mApi;
            ApiIdentity<?> apiKey = api.apiKey;
            ConnectionResult connResult = connectionCoordinator.connectionResults.get(apiKey);

            // Only failures of required APIs, failures flagged by hasResolution(), or user-resolvable errors
            // compete.
            if(!connResult.isSuccess() && (!connectionCoordinator.optionalApis.get(inner)
                    || connResult.hasResolution()
                    || connectionCoordinator.availability.isUserResolvableError(connResult.getErrorCode()))) {
                // When sign-in was requested, sign-in-required failures compete separately from
                // all other failures.
                if (connResult.getErrorCode() == ConnectionResult.SIGN_IN_REQUIRED && connectionCoordinator.signInRequested) {
                    int priority = inner.zaau.getPriority();
                    // The strict comparison keeps the first client seen among equal priorities.
                    if (result == null || resultPriority > priority) {
                        result = connResult;
                        resultPriority = priority;
                    }
                } else {
                    int priority = inner.zaau.getPriority();
                    if (bestResult == null || bestResultPriority > priority) {
                        bestResult = connResult;
                        bestResultPriority = priority;
                    }
                }
            }
        }

        // The sign-in result is chosen only when it exists together with another failure of
        // strictly lower priority value, or alone. Example: other failure priority 3, sign-in
        // failure priority 1, so the sign-in result wins; at equal values, or with no sign-in
        // failure, bestResult is returned.
        return bestResult != null && result != null && bestResultPriority > resultPriority ? result : bestResult;
    }
}

package app.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A request to the client of one API (found by {@link #clientKey}). It is queued until connected,
 * then run on the client; its result is set once, unless it was cancelled first.
 */
public abstract class PendingRequest<R extends Result, A extends Api.AnyClient> {

    public final Api.AnyClientKey<A> clientKey;

    /** The token of the tracker that sent the request; given back and cleared when the request ends. */
    public final AtomicReference<RequestToken> wSb = new AtomicReference<>();

    private R result;

    private boolean cancelled;

    protected PendingRequest(Api.AnyClientKey<A> clientKey) {
        this.clientKey = clientKey;
    }

    /** Does the request's work on the connected client and sets its result. */
    protected abstract void doExecute(A client) throws RemoteException;

    /** The result that reports the given failure. */
    protected abstract R createFailedResult(Status status);

    public final void run(A client) {
        try {
            doExecute(client);
        } catch (RemoteException e) {
            setFailedResult(new Status(CommonStatusCodes.INTERNAL_ERROR, e.getMessage()));
        }
    }

    public final void setResult(R result) {
        synchronized (this) {
            if (cancelled || this.result != null) {
                return;
            }
            this.result = result;
        }
        RequestToken token = wSb.getAndSet(null);
        if (token != null) {
            token.release(this);
        }
    }

    public final void setFailedResult(Status status) {
        setResult(createFailedResult(status));
    }

    public void cancel() {
        synchronized (this) {
            cancelled = true;
        }
        RequestToken token = wSb.getAndSet(null);
        if (token != null) {
            token.release(this);
        }
    }

    /** The result, or null while the request runs or after it was cancelled. */
    public synchronized R getResult() {
        return result;
    }
}

package app.signin.internal;

import android.os.Bundle;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's side of a connection: the requests it has sent, the scopes the connection needs, and the
 * listeners told once the connection is up and the queued requests are sent.
 */
public class ClientContext {

    public interface ConnectionListener {
        void onConnected(Bundle connectionHint);
    }

    public final RequestTracker requestTracker = new RequestTracker();

    public Set<Scope> requiredScopes = Collections.emptySet();

    public final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

    /** The queued requests have been sent after a connect. */
    public void onFlushed(Bundle connectionHint) {
        for (ConnectionListener listener : connectionListeners) {
            listener.onConnected(connectionHint);
        }
    }
}

package app.signin.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.SignInConnectionListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Ends a connect: stores the clients' results, picks the failure to report (none when connected),
 * sends the queued requests once connected, and wakes the threads waiting in blockingConnect.
 */
public final class ConnectCallbacks implements OnCompleteListener<Map<ApiIdentity<?>, ConnectionResult>> {

    public final ConnectionCoordinator coordinator;

    /** Told when the connect has ended; may be null. */
    public final SignInConnectionListener listener;

    public ConnectCallbacks(ConnectionCoordinator coordinator, SignInConnectionListener listener) {
        this.coordinator = coordinator;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<Map<ApiIdentity<?>, ConnectionResult>> task) {
        coordinator.lock.lock();
        try {
            // A disconnect since the connect began drops these results.
            if (!coordinator.connectRequested) {
                return;
            }
            coordinator.connectionResults = new HashMap<>(task.getResult());
            // A sign-out while connecting still applies.
            if (coordinator.signOutResults != null) {
                coordinator.connectionResults.putAll(coordinator.signOutResults);
            }
            coordinator.connectionResult = ConnectionCoordinator.pickBestResult(coordinator);
            if (coordinator.connectionResult == null) {
                ConnectionCoordinator.resolveScopes(coordinator);
                ConnectionCoordinator.flushPending(coordinator);
            }
            coordinator.condition.signalAll();
        } finally {
            coordinator.lock.unlock();
        }
        if (listener != null) {
            listener.onComplete();
        }
    }
}

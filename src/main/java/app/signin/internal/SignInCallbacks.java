package app.signin.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.SignInConnectionListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Map;

/**
 * Ends a sign-in wait: the sign-in clients' new results replace the sign-out marks, then the
 * waiting listener is told. A wait that a disconnect or sign-out ended first is ignored.
 */
public final class SignInCallbacks implements OnCompleteListener<Map<ApiIdentity<?>, ConnectionResult>> {

    public final ConnectionCoordinator coordinator;

    public final SignInConnectionListener completionListener;

    public SignInCallbacks(ConnectionCoordinator coordinator, SignInConnectionListener completionListener) {
        this.coordinator = coordinator;
        this.completionListener = completionListener;
    }

    @Override
    public void onComplete(Task<Map<ApiIdentity<?>, ConnectionResult>> task) {
        coordinator.lock.lock();
        try {
            if (coordinator.signInCallbacks != this) {
                return;
            }
            if (coordinator.connectionResults != null) {
                coordinator.connectionResults.putAll(task.getResult());
            }
            coordinator.signOutResults = null;
            coordinator.signInCallbacks = null;
        } finally {
            coordinator.lock.unlock();
        }
        completionListener.onComplete();
    }
}

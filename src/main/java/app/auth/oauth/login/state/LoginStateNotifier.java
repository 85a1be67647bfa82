package app.auth.oauth.login.state;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered listeners how a Snap Kit login ended. Success is posted to {@link #handler}
 * (see LoginSucceededTask); failure is told on the calling thread.
 */
public class LoginStateNotifier {

    public interface OnLoginStateChangedListener {
        void onLoginSucceeded();

        void onLoginFailed();
    }

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final List<OnLoginStateChangedListener> listeners = new CopyOnWriteArrayList<>();

    public void notifyLoginFailed() {
        for (OnLoginStateChangedListener listener : listeners) {
            listener.onLoginFailed();
        }
    }
}

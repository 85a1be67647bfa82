package app.auth.oauth.login.state;

/** Tells the notifier's listeners that the login succeeded; posted to the notifier's handler. */
public class LoginSucceededTask implements Runnable {

    public final LoginStateNotifier notifier;

    public LoginSucceededTask(LoginStateNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void run() {
        for (LoginStateNotifier.OnLoginStateChangedListener listener : notifier.listeners) {
            listener.onLoginSucceeded();
        }
    }
}

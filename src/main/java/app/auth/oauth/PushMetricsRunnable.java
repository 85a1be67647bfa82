/*
 * Finishes a successful token grant. TokenRequestCallback schedules it after the token is stored;
 * when run, it pushes the metric built with true onto the MetricQueue and then hands the success
 * notice to the LoginStateNotifier.
 */
package app.auth.oauth;

import app.auth.oauth.login.state.LoginStateNotifier;
import app.auth.oauth.login.state.LoginSucceededTask;

import com.snapchat.kit.sdk.OAuth2Manager;
import com.snapchat.kit.sdk.core.metrics.MetricQueue;

public class PushMetricsRunnable implements Runnable {

    public final TokenRequestCallback owner;

    public PushMetricsRunnable(TokenRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((MetricQueue) OAuth2Manager.c(this.owner.manager).get())
                .push(OAuth2Manager.b(this.owner.manager).a(true));
        LoginStateNotifier notifier = OAuth2Manager.d(this.owner.manager);
        // Posting to the notifier's Handler runs LoginSucceededTask on that handler's looper
        // thread, not inline on the current one.
        notifier.handler.post(new LoginSucceededTask(notifier));
    }
}

/*
 * Runs the same three failure steps as GrantFailureRunnable: a false metric push, a false GRANT
 * report and notifyLoginFailed. TokenRequestCallback.onFailure schedules it when the HTTP call
 * fails with no response.
 */
package app.auth.oauth;

import com.snapchat.kit.sdk.OAuth2Manager;
import com.snapchat.kit.sdk.core.metrics.MetricQueue;

public class GrantTokenRunnable implements Runnable {

    public final TokenRequestCallback owner;

    public GrantTokenRunnable(TokenRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((MetricQueue) OAuth2Manager.c(this.owner.manager).get())
                .push(OAuth2Manager.b(this.owner.manager).a(false));
        OAuth2Manager.a(this.owner.manager).a(com.snapchat.kit.sdk.a.a_2.a_3.GRANT, false);
        OAuth2Manager.d(this.owner.manager).notifyLoginFailed();
    }
}

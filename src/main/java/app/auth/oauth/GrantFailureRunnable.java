/*
 * Reports a failed token grant when run: it pushes onto the MetricQueue the entry built by
 * OAuth2Manager.b(manager).a(false), passes GRANT with false to OAuth2Manager.a(manager).a, and
 * then calls notifyLoginFailed. TokenRequestCallback schedules it after a response it cannot use.
 */
package app.auth.oauth;

import com.snapchat.kit.sdk.OAuth2Manager;
import com.snapchat.kit.sdk.core.metrics.MetricQueue;

public class GrantFailureRunnable implements Runnable {

    public final TokenRequestCallback owner;

    public GrantFailureRunnable(TokenRequestCallback owner) {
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

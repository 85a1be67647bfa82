/*
 * Handles the OkHttp reply to a token grant request. A network failure schedules
 * GrantTokenRunnable. A successful response whose JSON becomes an AuthToken that manager.b accepts
 * is timestamped, passed to manager.a and reported as a true GRANT, and then PushMetricsRunnable
 * is scheduled. Every other response closes its body and schedules GrantFailureRunnable.
 */
package app.auth.oauth;

import com.snapchat.kit.sdk.OAuth2Manager;
import com.snapchat.kit.sdk.core.models.AuthToken;
import com.snapchat.kit.sdk.core.models.AuthorizationRequest;

import okhttp3.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

public class TokenRequestCallback implements Callback {

    public final OAuth2Manager manager;

    public TokenRequestCallback(final OAuth2Manager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        OAuth2Manager.a(this.manager, new GrantTokenRunnable(this));
    }

    @Override
    public void onResponse(Call call, Response response) {
        // All three checks must pass before the body is parsed; a non-2xx status or a missing body
        // goes straight to the failure path below.
        if (response.isSuccessful() && response.body() != null && response.body().charStream() != null) {
            AuthToken token = OAuth2Manager.e(this.manager).fromJson(response.body().charStream(), AuthToken.class);
            if (this.manager.b(token)) {
                // The timestamp is set only after manager.b accepts the token, and before
                // manager.a receives it.
                token.setLastUpdated(System.currentTimeMillis());
                this.manager.a(token);
                OAuth2Manager.a(this.manager, (AuthorizationRequest) null);
                OAuth2Manager.a(this.manager).a(com.snapchat.kit.sdk.a.a_2.a_3.GRANT, true);
                OAuth2Manager.a(this.manager, new PushMetricsRunnable(this));
                // The early return keeps the success path away from the body close and the failure
                // task below.
                return;
            }
        }

        // Reached for unsuccessful responses, missing bodies and tokens that manager.b rejects.
        // Closing the body releases the OkHttp response before the failure task is scheduled.
        if (response.body() != null) {
            response.body().close();
        }
        OAuth2Manager.a(this.manager, new GrantFailureRunnable(this));
    }
}

/*
 * Delivers the outcome of a token refresh to an OAuth2Manager.OnTokenRefreshCallback when run.
 * Every value is fixed at construction, and the succeeded flag picks which callback method fires
 * and which payload it receives.
 */
package app.auth.oauth;

import com.snapchat.kit.sdk.OAuth2Manager;

public class TokenRefreshCallbackRunnable implements Runnable {

    public final boolean succeeded;
    /**
     * Must be non-null, because run() calls it without a check.
     */
    public final OAuth2Manager.OnTokenRefreshCallback callback;
    public final boolean successPayload;
    public final boolean failurePayload;

    public TokenRefreshCallbackRunnable(final OAuth2Manager manager,
                                        final boolean succeeded,
                                        final OAuth2Manager.OnTokenRefreshCallback callback,
                                        final boolean successPayload,
                                        final boolean failurePayload) {
        this.succeeded = succeeded;
        this.callback = callback;
        this.successPayload = successPayload;
        this.failurePayload = failurePayload;
    }

    @Override
    public void run() {
        // Only one branch runs, so the payload for the other outcome is never read and can hold
        // any value.
        if (this.succeeded) {
            this.callback.onTokenRefreshSucceeded(this.successPayload);
        } else {
            this.callback.onTokenRefreshFailed(this.failurePayload);
        }
    }
}

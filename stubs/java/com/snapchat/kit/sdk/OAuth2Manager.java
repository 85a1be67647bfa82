// Stand-in for Snap Kit's OAuth2Manager: the members that its token-grant callbacks, copied into
// app/auth/oauth, call. The app starts no Snapchat login, so no grant request is ever made here.
package com.snapchat.kit.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.snapchat.kit.sdk.a.a_2;
import com.snapchat.kit.sdk.core.metrics.MetricQueue;
import com.snapchat.kit.sdk.core.models.AuthToken;
import com.snapchat.kit.sdk.core.models.AuthorizationRequest;

import java.util.function.Supplier;

import app.auth.oauth.login.state.LoginStateNotifier;

public final class OAuth2Manager {

    /** Told, on the main thread, how a token refresh ended. */
    public interface OnTokenRefreshCallback {
        void onTokenRefreshSucceeded(boolean payload);

        void onTokenRefreshFailed(boolean payload);
    }

    /** Builds the metric pushed for a token grant. */
    public static final class GrantMetrics {
        public String a(boolean success) {
            return success ? "token_grant_success" : "token_grant_failure";
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private final a_2 grantReporter = new a_2();
    private final GrantMetrics grantMetrics = new GrantMetrics();
    private final MetricQueue<String> metricQueue = new MetricQueue<>();
    private final LoginStateNotifier loginStateNotifier = new LoginStateNotifier();

    /** The reporter of grant and revoke outcomes. */
    public static a_2 a(OAuth2Manager manager) {
        return manager.grantReporter;
    }

    /** Runs the callbacks' follow-up work on the main thread. */
    public static void a(OAuth2Manager manager, Runnable runnable) {
        manager.mainHandler.post(runnable);
    }

    /** Clears the authorization request waiting for its token: none waits, as no grant is asked for. */
    public static void a(OAuth2Manager manager, AuthorizationRequest request) {
    }

    public static GrantMetrics b(OAuth2Manager manager) {
        return manager.grantMetrics;
    }

    public static Supplier<MetricQueue<String>> c(OAuth2Manager manager) {
        return () -> manager.metricQueue;
    }

    public static LoginStateNotifier d(OAuth2Manager manager) {
        return manager.loginStateNotifier;
    }

    public static Gson e(OAuth2Manager manager) {
        return manager.gson;
    }

    /** Whether a granted token can be used: it carries an access token. */
    public boolean b(AuthToken token) {
        return token != null && !TextUtils.isEmpty(token.getAccessToken());
    }

    /** Takes a granted token: none arrives, as no grant is asked for. */
    public void a(AuthToken token) {
    }
}

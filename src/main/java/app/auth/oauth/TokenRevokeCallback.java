package app.auth.oauth;

import com.snapchat.kit.sdk.OAuth2Manager;

import okhttp3.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * Reports the outcome of a revoke request through the REVOKE flag.
 */
public class TokenRevokeCallback implements Callback {

    public final OAuth2Manager manager;

    public TokenRevokeCallback(final OAuth2Manager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A failed call, with no response at all, reports false for the revoke.
        OAuth2Manager.a(this.manager).a(com.snapchat.kit.sdk.a.a_2.a_3.REVOKE, false);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final boolean revoked = response.isSuccessful();
        response.close();

        // the revoke is reported as done only when the response status is successful
        OAuth2Manager.a(this.manager).a(com.snapchat.kit.sdk.a.a_2.a_3.REVOKE, revoked);
    }
}

package lib.play.services.base.signin;

import com.google.android.gms.common.api.Api;

/** Options of the sign-in client; the client settings carry them (null when no sign-in is set up). */
public final class SignInConfig implements Api.ApiOptions {

    /** The server client id the sign-in asks a code for, or null. */
    public final String serverClientId;

    public SignInConfig(String serverClientId) {
        this.serverClientId = serverClientId;
    }
}

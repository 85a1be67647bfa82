package lib.play.services.base.common.client;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

import java.util.Map;
import java.util.Set;

import lib.play.services.base.signin.SignInConfig;

/**
 * The settings a client connects with: the scopes every connection needs, the extra scopes of each
 * optional API, and the sign-in options.
 */
public final class ClientConfiguration {

    /** The scopes an optional API adds when it connects. */
    public static final class OptionalApiSettings {
        public final Set<Scope> mScopes;

        public OptionalApiSettings(Set<Scope> scopes) {
            this.mScopes = scopes;
        }
    }

    public final Set<Scope> scopes;

    public final Map<Api<?>, OptionalApiSettings> optionalApis;

    public final SignInConfig signInConfig;

    public ClientConfiguration(Set<Scope> scopes, Map<Api<?>, OptionalApiSettings> optionalApis,
                               SignInConfig signInConfig) {
        this.scopes = scopes;
        this.optionalApis = optionalApis;
        this.signInConfig = signInConfig;
    }
}

package app.signin.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Api.ApiOptions;

/** The key that an API's client and connection result are kept under: one per API. */
public final class ApiIdentity<O extends ApiOptions> {

    public final Api<O> api;

    public ApiIdentity(Api<O> api) {
        this.api = api;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ApiIdentity && ((ApiIdentity<?>) other).api == api;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(api);
    }
}

// Stand-in for Play services' Api (play-services-base): the builder of an API's client and
// the key its client is found under. The served play-services-base has other internals than the
// GoogleApiClient copy in app/signin/internal calls, so the members that copy calls are offered here.
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

public final class Api<O extends Api.ApiOptions> {

    /** Options an API is added with. */
    public interface ApiOptions {
    }

    public interface AnyClient {
    }

    /** The connection of one API to Play services. */
    public interface Client extends AnyClient {
        boolean requiresGooglePlayServices();

        boolean requiresSignIn();

        Intent getSignInIntent();
    }

    /** Builds an API's client. */
    public abstract static class AbstractClientBuilder<T extends Client, O> {

        public abstract T buildClient(Context context, Looper looper, O options);

        /** Lower values win when the failures of several APIs are compared. */
        public int getPriority() {
            return Integer.MAX_VALUE;
        }
    }

    /** The key an API's client is found under. */
    public static class AnyClientKey<C extends AnyClient> {
    }

    private final AnyClientKey<?> clientKey;
    public final AbstractClientBuilder<?, O> zaau;

    public <C extends Client> Api(AbstractClientBuilder<C, O> clientBuilder, AnyClientKey<C> clientKey) {
        this.zaau = clientBuilder;
        this.clientKey = clientKey;
    }

    public AnyClientKey<?> getClientKey() {
        return clientKey;
    }
}

/*
 * Wraps one prebuilt Api.Client in ApiBase so that ApiManager can manage it. The constructor posts
 * this wrapper to the manager's handler as message 7. When the manager asks for a client, the
 * existing one is returned and the ClientInfo is recorded on the registration. Sign-in clients are
 * built on demand from the stored configuration and factory.
 */
package app.signin.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zace;
import com.google.android.gms.signin.zad;

import lib.play.services.base.common.api.ApiBase;
import lib.play.services.base.common.client.ClientConfiguration;
import lib.play.services.base.signin.SignInConfig;

public final class SignInApi<O extends Api.ApiOptions> extends ApiBase<O> {

    public final Api.Client client;

    public final ClientRegistration registration;

    public final ClientConfiguration clientSettings;

    public final Api.AbstractClientBuilder<? extends zad, SignInConfig> signInFactory;

    public SignInApi(Context context,
                     Api<O> api,
                     Looper looper,
                     Api.Client client,
                     ClientRegistration registration,
                     ClientConfiguration clientSettings,
                     Api.AbstractClientBuilder<? extends zad, SignInConfig> signInFactory) {
        super(context, api, looper);

        this.client = client;
        this.registration = registration;
        this.clientSettings = clientSettings;
        this.signInFactory = signInFactory;

        ApiManager apiManager = this.apiManager;
        // Posted last, after every field above is assigned, so the handler sees a fully set-up
        // wrapper.
        apiManager.handler.sendMessage(apiManager.handler.obtainMessage(7, this));
    }

    @Override
    public final Api.Client createClient(Looper looper, ApiManager.ClientInfo<O> clientInfo) {
        // No client is built here: the ClientInfo is recorded on the registration and the client
        // given to the constructor is returned, and looper goes unused.
        registration.clientInfo = clientInfo;

        return client;
    }

    @Override
    public final zace createSignInClient(Context context, Handler handler) {
        // A new instance is built from the stored settings and factory each time this is called.
        return new zace(context, handler, clientSettings, signInFactory);
    }
}

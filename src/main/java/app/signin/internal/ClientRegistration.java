package app.signin.internal;

import com.google.android.gms.common.api.Api;

/** Registers the app's use of one API; it learns the manager's client of that API when it is created. */
public final class ClientRegistration {

    public final Api<?> mApi;

    public ApiManager.ClientInfo<?> clientInfo;

    public ClientRegistration(Api<?> api) {
        this.mApi = api;
    }
}

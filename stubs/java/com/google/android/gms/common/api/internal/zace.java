// Stand-in for Play services' sign-in coordinator of one API (play-services-base, internal name): it
// builds the sign-in client from the client settings' sign-in options and hands it out (zabq).
package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.signin.zad;

import lib.play.services.base.common.client.ClientConfiguration;
import lib.play.services.base.signin.SignInConfig;

public final class zace {

    private final zad signInClient;

    public zace(Context context, Handler handler, ClientConfiguration clientSettings,
                Api.AbstractClientBuilder<? extends zad, SignInConfig> signInFactory) {
        SignInConfig options = clientSettings == null ? null : clientSettings.signInConfig;
        this.signInClient = signInFactory.buildClient(context, handler.getLooper(), options);
    }

    /** The sign-in client. */
    public zad zabq() {
        return signInClient;
    }
}

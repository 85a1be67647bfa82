/*
 * Bound service that exposes an account authenticator to the Android account framework. The
 * authenticator is created lazily by whichever of onCreate or onBind runs first and is then
 * reused, so every bind returns the same binder. Each of its seven operations returns null, so it
 * handles no account requests itself.
 */
package com.rendatia.android.livephoto.keeplive;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public class AuthenticationService extends Service {

    /**
     * Public and non-final; holds the one authenticator whose binder onBind hands out.
     */
    public AccountAuthenticator authenticator;

    @Override
    public IBinder onBind(Intent intent) {
        Log.d("AuthenticationService", "AuthenticationService::onBind()");
        // onCreate runs before onBind, so this normally finds the existing authenticator; the
        // check keeps a single instance either way.
        if (authenticator == null) {
            authenticator = new AccountAuthenticator(this);
        }
        return authenticator.getIBinder();
    }

    @Override
    public void onCreate() {
        Log.d("AuthenticationService", "AuthenticationService::onCreate()");
        if (authenticator == null) {
            authenticator = new AccountAuthenticator(this);
        }
    }

    /**
     * Minimal authenticator: every override below returns null, covering adding accounts,
     * credentials, properties, auth tokens and features.
     */
    private class AccountAuthenticator extends AbstractAccountAuthenticator {

        public AccountAuthenticator(Context context) {
            super(context);
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
            return null;
        }

        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
            return null;
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            return null;
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
            return null;
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            return null;
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
            return null;
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
            return null;
        }
    }
}

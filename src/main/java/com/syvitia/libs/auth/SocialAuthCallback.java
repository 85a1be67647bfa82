/*
 * Callback contract for a social sign-in flow, covering profile delivery, errors, cancellation,
 * progress dialog display and a Google failure status.
 */
package com.syvitia.libs.auth;

import com.google.android.gms.common.api.Status;

import app.libs.shared.auth.model.SocialProfile;

public interface SocialAuthCallback {
    void onProfileLoaded(SocialProfile profile);

    void onError(Exception e);

    void onCancel();

    void showProgressDialog();

    void hideProgressDialog();

    void onGoogleFail(Status status);
}

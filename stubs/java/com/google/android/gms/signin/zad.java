// Stand-in for Play services' sign-in client type (play-services-base, internal name): the client
// that signs the user in for the APIs that require it.
package com.google.android.gms.signin;

import com.google.android.gms.common.api.Api;

public interface zad extends Api.Client {
}

// Stand-in for Play services' sign-in connection listener (play-services-base): told when a sign-in
// wait ends.
package com.google.android.gms.common.api.internal;

public interface SignInConnectionListener {
    void onComplete();
}

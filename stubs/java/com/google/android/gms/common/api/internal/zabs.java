// Stand-in for Play services' connection interface of a GoogleApiClient (play-services-base, internal
// name), which the copy app.signin.internal.ConnectionCoordinator implements: connect, sign in and out,
// and send requests once connected.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

import app.signin.internal.PendingRequest;

public interface zabs {

    void connect();

    void disconnect();

    /** Called when the connection is suspended; an implementation may do nothing. */
    void zaw();

    ConnectionResult getConnectionResult(Api<?> api);

    boolean isConnected();

    boolean isConnecting();

    ConnectionResult blockingConnect();

    ConnectionResult blockingConnect(long timeout, TimeUnit unit);

    boolean maybeSignIn(SignInConnectionListener listener);

    void maybeSignOut();

    <A extends Api.AnyClient, R extends Result, T extends PendingRequest<R, A>> T enqueue(T request);

    <A extends Api.AnyClient, T extends PendingRequest<? extends Result, A>> T execute(T request);

    void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args);
}

/*
 * Argument-free service exception preset with code 509 and a login-expired message.
 */
package com.rendatia.android.livephoto.http.exception;

public final class LoginExpiredException extends ServiceException {
    public LoginExpiredException() {
        super(509, "login expired you need login again!");
    }
}

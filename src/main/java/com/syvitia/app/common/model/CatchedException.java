package com.syvitia.app.common.model;

/**
 * Wraps an exception that was caught and handled, so a crash report tells it from an uncaught one.
 */
public class CatchedException extends Exception {
    public CatchedException(Throwable cause) {
        super(cause);
    }
}

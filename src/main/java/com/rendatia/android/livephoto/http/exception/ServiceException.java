package com.rendatia.android.livephoto.http.exception;

/**
 * A response whose code is not 0: carries the server's code and message (codes in ErrCode).
 */
public class ServiceException extends RuntimeException {
    public final int code;
    public final String msg;

    public ServiceException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

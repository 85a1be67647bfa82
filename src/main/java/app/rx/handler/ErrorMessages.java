/*
 * Builds a one-line log text for an exception, for example "ServiceException: code-> 500  ,msg->
 * x" for a service error, or the class name and getMessage() for any other exception.
 */
package app.rx.handler;

import com.rendatia.android.livephoto.http.exception.ServiceException;

public final class ErrorMessages {

    public static final String format(Throwable e) {
        String message;
        if (e instanceof ServiceException) {
            String tag = e.getClass().getSimpleName();
            ServiceException exception = (ServiceException) e;
            message = tag + ": code-> " + exception.getCode() + "  ,msg-> " + exception.getMsg();
        } else {
            message = e.getClass().getSimpleName() + " : " + e.getMessage();
        }
        return message;
    }
}

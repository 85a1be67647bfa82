/*
 * Handles a request throwable; flags control message display and loading-dialog dismissal.
 */
package com.rendatia.android.livephoto.http.errorhandle;

public interface HttpErrorHandler {
    void handle(Throwable exception, boolean showMsg, boolean dismissLoadingDialog);
}

/*
 * Reports a load's outcome: an error code with a message, or a success code with data.
 */
package com.syvitia.app.framework.wl.ui.widget.recyclerview.autoload.callable;

public interface LoadResultCallBack {
    void onError(int code, String message);

    void onSuccess(int code, Object data);
}

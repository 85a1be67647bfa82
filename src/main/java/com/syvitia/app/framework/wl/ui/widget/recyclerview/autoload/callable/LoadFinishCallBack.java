/*
 * Callback through which a finished load is reported to its owner.
 */
package com.syvitia.app.framework.wl.ui.widget.recyclerview.autoload.callable;

public interface LoadFinishCallBack {
    void loadFinish(Object result);
}

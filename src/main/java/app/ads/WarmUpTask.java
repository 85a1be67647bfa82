/*
 * Adapts AdAppInit.warmUpWebView to a bolts Continuation, so a task chain can run it with the
 * application captured at construction.
 */
package app.ads;

import android.app.Application;

import bolts.Continuation;

public final class WarmUpTask implements Continuation {
    private final Application application;

    public WarmUpTask(Application application) {

        this.application = application;
    }

    @Override
    public final java.lang.Object then(bolts.Task task) throws java.lang.Exception {
        return AdAppInit.warmUpWebView(this.application, task);
    }
}

/*
 * Wraps a callback so its onAllGranted can be posted to a Handler on the callback's looper.
 */
package app.permission;

public class PermissionAllGrantedRunnable implements Runnable {
    public final PermissionCallback callback;

    public PermissionAllGrantedRunnable(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onAllGranted();
    }
}

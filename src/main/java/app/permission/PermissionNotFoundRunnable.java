/*
 * Posted when the last pending permission turns out not found; run reports that through
 * onAllGranted.
 */
package app.permission;

public class PermissionNotFoundRunnable implements Runnable {
    public final PermissionCallback callback;

    public PermissionNotFoundRunnable(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onAllGranted();
    }
}

/*
 * Carries a callback and the denied permission, so that onPermissionDenied(permission) runs on
 * whatever Handler this is posted to.
 */
package app.permission;

public class PermissionDeniedRunnable implements Runnable {
    public final PermissionCallback callback;
    public final String             permission;

    public PermissionDeniedRunnable(PermissionCallback callback, String permission) {
        this.callback = callback;
        this.permission = permission;
    }

    @Override
    public void run() {
        callback.onPermissionDenied(permission);
    }
}

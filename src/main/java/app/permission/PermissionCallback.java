package app.permission;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.syvitia.app.framework.util.permission.Permissions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * One permission request. pendingPermissions holds what is still unanswered. host is the activity
 * it belongs to and is cleared when the manager drops the request.
 */
public abstract class PermissionCallback {
    public static final String TAG = "e";

    /**
     * These keep track of the permissions that we need answers for.
     */
    public final Set<String> pendingPermissions = new HashSet<String>(1);

    /**
     * Target looper for every posted result. Defaults to the main looper.
     */
    public Looper callbackLooper = Looper.getMainLooper();
    public Object host = null;

    public PermissionCallback() {

    }

    public abstract void onAllGranted();

    public abstract void onPermissionDenied(String permission);

    /**
     * Called when a permission is not one of the known Manifest.permission constants.
     */
    public synchronized boolean onPermissionNotFound(String permission) {
        Log.d(TAG, "Permission not found: " + permission);
        // onPermissionResult does not read this return value.
        return true;
    }

    /**
     * Receives an individual response to a request for a permission grant.
     */
    public final synchronized boolean onPermissionResult(String permission, Permissions result) {
        // Returns true when the request is finished and should leave the manager's queue: every
        // permission granted, any single denial of one it asked for, or the last pending one not
        // found. An answer for a permission not in the set leaves the set unchanged and is not
        // taken as this request's denial.
        boolean remove = false;
        boolean asked = pendingPermissions.remove(permission);
        if (result == Permissions.GRANTED) { // Permission has been granted.
            if (pendingPermissions.isEmpty()) {
                remove = true;
                new Handler(callbackLooper).post(new PermissionAllGrantedRunnable(this));
            }

        } else if (result == Permissions.DENIED && asked) { // Permission has been denied.
            remove = true;
            new Handler(callbackLooper).post(new PermissionDeniedRunnable(this, permission));
        } else if (result == Permissions.NOT_FOUND) {
            onPermissionNotFound(permission);
            if (pendingPermissions.isEmpty()) {
                remove = true;
                new Handler(callbackLooper).post(new PermissionNotFoundRunnable(this));
            }
        }
        return remove;
    }

    public final synchronized boolean onRequestResult(String permission, int grantResult) {
        // Any code other than PERMISSION_GRANTED is treated as a denial.
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            return onPermissionResult(permission, Permissions.GRANTED);
        } else {
            return onPermissionResult(permission, Permissions.DENIED);
        }
    }

    public final synchronized void addPendingPermissions(String[] permissions) {
        Collections.addAll(pendingPermissions, permissions);
    }

}

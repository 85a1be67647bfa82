package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.collection.ArrayMap;

import androidx.core.content.ContextCompat;

import com.syvitia.app.framework.util.permission.Permissions;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Queue of pending permission callbacks shared by the whole process. Mutating methods are
 * synchronized on the instance, and system answers reach every queued callback through
 * onRequestPermissionsResult.
 */
public class PermissionManager {
    public static final String TAG = "a";

    public static volatile PermissionManager mInstance;
    /**
     * Permissions currently asked of the system for any callback. A permission listed here is not
     * requested again until its answer arrives.
     */
    public final Set<String> pendingPermissions = new HashSet<String>(1);
    /**
     * Keyed by the values of the Manifest.permission constants. A name absent here is reported as
     * NOT_FOUND.
     */
    public final ArrayMap<String, String> knownPermissions = new ArrayMap<String, String>();
    public final List<PermissionCallback> requests = new ArrayList<PermissionCallback>(1);

    public static PermissionManager getInstance() {
        // Double-checked locking. It relies on mInstance being volatile so other threads see a
        // fully constructed instance.
        if (mInstance == null) {
            synchronized (PermissionManager.class) {
                if (mInstance == null) {
                    mInstance = new PermissionManager();
                }
            }
        }
        return mInstance;
    }

    public PermissionManager() {
        loadManifestPermissions();
    }

    /**
     * Call to gather the list of permissions declared in Manifest.permission.
     */
    public final synchronized void loadManifestPermissions() {
        Field[] permissionList = Manifest.permission.class.getFields();
        for (Field thisField : permissionList) {
            // Only the String constants are permissions; a host may add other public fields.
            if (thisField.getType() != String.class) continue;
            String permissionName = null;
            try {
                // The fields are static, so the object passed to get is ignored.
                permissionName = (String) thisField.get("");
            } catch (IllegalAccessException ex) {
                Log.e(TAG, "Could not access field", ex);
            }
            knownPermissions.put(permissionName, permissionName);
        }
    }

    /**
     * Call to remove permission requests for a particular host (e.g. activity, fragment).
     */
    public synchronized void removeRequestsForHost(Object host) {
        if (host == null || requests.size() == 0) {
            return;
        }
        Iterator<PermissionCallback> iterator = requests.iterator();
        PermissionCallback callback;
        //列表删除
        while (iterator.hasNext()) {
            callback = iterator.next();
            // The host is compared by identity. Null entries are swept out too, and removed
            // callbacks lose their host reference.
            if (callback == null || callback.host == host) {
                if (callback != null) {
                    callback.host = null;
                }
                iterator.remove();
            }
        }
    }

    public final synchronized void addRequest(String[] permissions, PermissionCallback callback) {
        if (callback == null) {
            return;
        }
        callback.addPendingPermissions(permissions);
        requests.add(callback);
    }


    /**
     * Call to remove callbacks for a particular request.
     */
    public synchronized void removeRequest(PermissionCallback callback) {
        PermissionCallback listCallback;
        //列表删除
        Iterator<PermissionCallback> iterator = requests.iterator();
        while (iterator.hasNext()) {
            listCallback = iterator.next();
            if (listCallback == callback || listCallback == null) {
                if (listCallback != null) {
                    listCallback.host = null;
                }
                iterator.remove();
            }
        }
    }


    /**
     * Used to request a permission.  The results will come back to all registered callbacks
     * as variations of the "onPermissionResult" function.  If a permission is already granted,
     * the code will return the result to the callback immediately.
     */
    public synchronized void requestPermissions(Fragment host, String[] permissions, PermissionCallback callback) {
        FragmentActivity mQicActivity = host.getActivity();
        if (mQicActivity == null) {
            return;
        }
        // host and callback must be non-null. The callback is queued with its pending set filled
        // before any result is reported. Otherwise the first GRANTED result would find an empty
        // set and post onAllGranted early.
        callback.host = mQicActivity;
        addRequest(permissions, callback);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // Below M, permissions are not requested at runtime.
            reportPermissionStates(mQicActivity, permissions, callback);
        } else {
            List<String> permissionsToRequest = collectDeniedPermissions(mQicActivity, permissions, callback);
            // Nothing is left to ask the system for, so the callback leaves the queue unless it
            // still waits on a permission asked by an earlier request.
            if (permissionsToRequest.isEmpty()) {
                if (!isAnyPending(permissions)) {
                    removeRequest(callback);
                }
            } else {
                String[] permissionArray = permissionsToRequest.toArray(new String[permissionsToRequest.size()]); // Keep track of the permissions we attempted to request.
                pendingPermissions.addAll(permissionsToRequest);
                // Request code 1 is fixed. The answer must be passed to onRequestPermissionsResult
                // for queued callbacks to hear it.
                host.requestPermissions(permissionArray, 1);
            }
        }
    }

    /**
     * Used to request a permission.  The results will come back to all registered callbacks
     * as variations of the "onPermissionResult" function.  If a permission is already granted,
     * the code will return the result to the callback immediately.
     */
    public synchronized void requestPermissionsFromActivity(Activity mQicActivity, String[] permissions, PermissionCallback callback) {
        if (mQicActivity == null) {
            return;
        }
        // Same order as the fragment variant: register the callback first, report results second.
        callback.host = mQicActivity;
        addRequest(permissions, callback);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // Below M, permissions are not requested at runtime.
            reportPermissionStates(mQicActivity, permissions, callback);
        } else {
            List<String> permissionsToRequest = collectDeniedPermissions(mQicActivity, permissions, callback);
            if (permissionsToRequest.isEmpty()) {
                if (!isAnyPending(permissions)) {
                    removeRequest(callback);
                }
            } else {
                String[] permissionArray = permissionsToRequest.toArray(new String[permissionsToRequest.size()]); // Keep track of the permissions we attempted to request.
                pendingPermissions.addAll(permissionsToRequest);
                ActivityCompat.requestPermissions(mQicActivity, permissionArray, 1);
            }
        }
    }

    public final List<String> collectDeniedPermissions(Activity mQicActivity, String[] permissions, PermissionCallback callback) {
        // Reports NOT_FOUND or GRANTED to the callback at once. Returns only permissions not yet
        // granted that are not already being asked of the system.
        List<String> permissionsToRequest = new ArrayList<String>(permissions.length);
        for (String thisPermission : permissions) {
            // We check our local cache of the known permissions first
            if (!knownPermissions.containsKey(thisPermission)) {
                if (callback != null) {
                    callback.onPermissionResult(thisPermission, Permissions.NOT_FOUND);
                }
            } else {
                // Any value other than PERMISSION_GRANTED counts as not granted.
                if (ContextCompat.checkSelfPermission(mQicActivity, thisPermission) != PackageManager.PERMISSION_GRANTED) {
                    if (!pendingPermissions.contains(thisPermission)) {
                        permissionsToRequest.add(thisPermission);
                    }
                } else {
                    if (callback != null) {
                        callback.onPermissionResult(thisPermission, Permissions.GRANTED);
                    }
                }
            }
        }
        return permissionsToRequest;
    }

    private boolean isAnyPending(String[] permissions) {
        for (String thisPermission : permissions) {
            if (pendingPermissions.contains(thisPermission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * If we're below M, we're not in a state where permissions get asked at runtime, so we're going to report them back immediately.
     */
    public final void reportPermissionStates(Activity mQicActivity, String[] permissions, PermissionCallback callback) {
        // Below M the install-time state is final, so each permission gets NOT_FOUND, DENIED or
        // GRANTED immediately. A null callback hears nothing.
        for (String thisPermission : permissions) {
            if (callback != null) {
                if (!knownPermissions.containsKey(thisPermission)) {
                    callback.onPermissionResult(thisPermission, Permissions.NOT_FOUND);
                } else {
                    if (ContextCompat.checkSelfPermission(mQicActivity, thisPermission) != PackageManager.PERMISSION_GRANTED) {
                        callback.onPermissionResult(thisPermission, Permissions.DENIED);
                    } else {
                        callback.onPermissionResult(thisPermission, Permissions.GRANTED);
                    }
                }
            }
        }
    }

    public synchronized void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        // The arrays are read pairwise and bounded by the shorter one. An empty answer delivers
        // nothing and leaves pendingPermissions unchanged.
        int grantLength = Math.min(permissions.length, grantResults.length);
        Iterator<PermissionCallback> iterator = requests.iterator();
        PermissionCallback callback;
        String permission;
        int grantResult;
        //列表删除
        while (iterator.hasNext()) {
            callback = iterator.next();
            // Each callback gets results in order until it reports itself finished, meaning all
            // granted or one denied. It is then removed and sees no later results from this
            // answer. Null entries are removed as well.
            for (int i = 0; i < grantLength; i++) {//传递结果
                permission = permissions[i];
                grantResult = grantResults[i];
                //收到权限回复
                if ((callback != null && callback.onRequestResult(permission, grantResult)) ||
                        callback == null) {
                    if (callback != null) {
                        callback.host = null;
                    }
                    iterator.remove();
                    break;
                }
            }
        }

        // Remove the answered permissions from the pending list.
        for (int i = 0; i < grantLength; i++) {
            pendingPermissions.remove(permissions[i]);
        }
    }

}

/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.CameraHelper (not served by a registry):
 * opens and releases android.hardware.Camera for the SDK's camera check.
 */
package com.lansosdk.box;

import android.hardware.Camera;


public class CameraHelper {
    private static Camera camera;

    public static Camera openCamera(int id) {
        camera = Camera.open(id);
        return camera;
    }

    public static void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}

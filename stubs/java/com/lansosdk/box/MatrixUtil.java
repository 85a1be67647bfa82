/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.MatrixUtil (not served by a registry):
 * matrix and texture helpers of the SDK's layers.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;


public class MatrixUtil {
    public static final float[] IDENTITY = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    /** Uploads bitmap into texture id (a new texture when id is -1) and returns its id. */
    public static int loadTexture(Bitmap bitmap, int id, boolean recycle) {
        int[] textures = {id};
        if (id == -1) {
            GLES20.glGenTextures(1, textures, 0);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        if (recycle) {
            bitmap.recycle();
        }
        return textures[0];
    }
}

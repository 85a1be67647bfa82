/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.GLUtil (not served by a registry):
 * GL helpers of the SDK's layers and pads, passed to GLES20.
 */
package com.lansosdk.box;

import android.opengl.GLES20;


import java.nio.Buffer;

/**
 * Passes calls straight to GLES20; the upload helpers fix target GL_TEXTURE_2D and level 0, and
 * texSubImage2D also fixes offset 0,0 and format RGBA.
 */
public class GLUtil {
    public static void init() {}

    public static void genTextures(int n, int[] textures, int offset) { GLES20.glGenTextures(n, textures, offset); }

    public static void bindTexture(int target, int texture) { GLES20.glBindTexture(target, texture); }

    public static void texParameterf(int target, int name, float value) { GLES20.glTexParameterf(target, name, value); }

    public static void texImage2D(int internalFormat, int width, int height, int format, int type, Buffer pixels) {
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, internalFormat, width, height, 0, format, type, pixels);
    }

    public static void texSubImage2D(int width, int height, int type, Buffer pixels) {
        GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width, height, GLES20.GL_RGBA, type, pixels);
    }

    public static void clearColor(float r, float g, float b, float a) { GLES20.glClearColor(r, g, b, a); }

    public static void clear(int mask) { GLES20.glClear(mask); }

    public static void glClear(int mask) { GLES20.glClear(mask); }

    public static void setViewport(int x, int y, int w, int h) { GLES20.glViewport(x, y, w, h); }

    public static void viewport(int x, int y, int w, int h) { GLES20.glViewport(x, y, w, h); }

    public static void glViewport(int x, int y, int w, int h) { GLES20.glViewport(x, y, w, h); }
}

/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.bk (not served by a registry):
 * the SDK's obfuscated GLES20 wrapper: each member passes its arguments to the GLES20 call it wraps.
 */
package com.lansosdk.box;

import android.opengl.GLES20;


import java.nio.Buffer;
import java.nio.FloatBuffer;

public class bk {
    /** glUniform1f */
    public static void a(int location, float value) { GLES20.glUniform1f(location, value); }

    /** glUniform2fv */
    public static void a(int location, float[] values) { GLES20.glUniform2fv(location, 1, FloatBuffer.wrap(values)); }

    /** glTexImage2D of a 2D texture at level 0 */
    public static void a(int internalFormat, int width, int height, int format, int type, Buffer pixels) {
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, internalFormat, width, height, 0, format, type, pixels);
    }

    /** glActiveTexture */
    public static void b(int unit) { GLES20.glActiveTexture(unit); }

    /** glBindTexture */
    public static void b(int target, int texture) { GLES20.glBindTexture(target, texture); }

    /** glUniform1fv of the whole array */
    public static void b(int location, float[] values) { GLES20.glUniform1fv(location, values.length, FloatBuffer.wrap(values)); }

    /** glUniformMatrix3fv */
    public static void c(int location, float[] values) { GLES20.glUniformMatrix3fv(location, 1, false, values, 0); }

    /** glUniformMatrix4fv */
    public static void d(int location, float[] values) { GLES20.glUniformMatrix4fv(location, 1, false, values, 0); }

    /** glUniform1i */
    public static void d(int location, int value) { GLES20.glUniform1i(location, value); }
}

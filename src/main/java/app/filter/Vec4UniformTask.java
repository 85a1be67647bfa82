/*
 * Deferred glUniform4fv call: when run, it sends values[0..3] as a single vec4 to the uniform at
 * location in the program currently in use; the FilterBase argument is not stored.
 */
package app.filter;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

    public final class Vec4UniformTask implements Runnable {

        public int location;
        public float[] values;
        
        public Vec4UniformTask(FilterBase filterBase, int location, float[] values) {
            this.location = location;
            this.values = values;
        }

        @Override
        public final void run() {
            GLES20.glUniform4fv(location, 1, FloatBuffer.wrap(values));
        }
    }

/*
 * Deferred glUniform2fv call: when run, it sends values[0..1] as a single vec2 to the uniform at
 * location in the program currently in use; the FilterBase argument is not stored.
 */
package app.filter;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

    public final class Vec2UniformTask implements Runnable {

        public int location;
        public float[] values;
        
        public Vec2UniformTask(FilterBase filterBase, int location, float[] values) {
            this.location = location;
            this.values = values;
        }

        
        @Override
        public final void run() {
            GLES20.glUniform2fv(location, 1, FloatBuffer.wrap(values));
        }
    }

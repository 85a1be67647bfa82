/*
 * Deferred glUniform1fv call: when run, it sends all of values, with count values.length, to the
 * float uniform at location in the program currently in use; the FilterBase argument is not
 * stored.
 */
package app.filter;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

    public final class FloatArrayUniformTask implements Runnable {

        public int location;
        public float[] values;
        
        public FloatArrayUniformTask(FilterBase filterBase, int location, float[] values) {
            this.location = location;
            this.values = values;
        }
        
        @Override
      public final void run() {
          GLES20.glUniform1fv(location, values.length, FloatBuffer.wrap(values));
      }
    }

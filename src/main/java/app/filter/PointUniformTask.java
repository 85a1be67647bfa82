/*
 * Runnable that, when run, sends a PointF's x and y with target to bk.a.
 */
package app.filter;

import android.graphics.PointF;

import com.lansosdk.box.bk;

    public final class PointUniformTask implements Runnable {

        public PointF point;
        public int target;
        
        public PointUniformTask(FilterBase filterBase, PointF point, int target) {
            this.point = point;
            this.target = target;
        }

        
        @Override
        public final void run() {
            // The point is read at run time rather than at construction, so changes made to the
            // PointF before the task runs are picked up.
            float[] coords = new float[2];
            coords[0] = this.point.x;
            coords[1] = this.point.y;
            
            bk.a(target, coords);
        }
    }

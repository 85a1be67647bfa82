/*
 * Runnable that stores an int and a float array and, when run, passes both to bk.c; the FilterBase
 * constructor argument is not kept.
 */
package app.filter;

import com.lansosdk.box.bk;

    public final class FloatArrayCall implements Runnable {

        public int target;
        public float[] values;
        
        public FloatArrayCall(FilterBase filterBase, int target, float[] values) {
            this.target = target;
            this.values = values;
            
        }

		
        @Override
        public final void run() {
        	bk.c(target, values);
        }
    }

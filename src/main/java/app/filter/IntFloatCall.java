/*
 * Runnable that keeps an int and a float and hands them to bk.a when run; the FilterBase argument
 * is dropped.
 */
package app.filter;

import com.lansosdk.box.bk;

public final  class IntFloatCall implements Runnable {

        public int target;
        public float value;
        
        public IntFloatCall(FilterBase filterBase, int target, float value) {
            this.target = target;
            this.value = value;
           
        }

		
        @Override
        public final void run() {
        	bk.a(target, value);
        }
    }

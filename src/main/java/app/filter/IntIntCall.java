/*
 * Runnable that holds two ints and forwards them to bk.d when run; the FilterBase argument goes
 * unused.
 */
package app.filter;

import com.lansosdk.box.bk;

public final class IntIntCall implements Runnable {
    
    public int target;
    public int mode;
    
    public IntIntCall(FilterBase filterBase, int target, int mode) {
        
        this.target = target;
        this.mode = mode;
    }
    
    
    @Override
    public final void run() {
        bk.d(target, mode);
    }
}

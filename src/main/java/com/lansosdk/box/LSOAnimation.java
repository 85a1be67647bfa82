/*
 * Base timing for animations: an animation is active from startTime through endTime, or
 * indefinitely after its start once finish is called.
 */
package com.lansosdk.box;

 public abstract class LSOAnimation {
	public long startTime = 0;
	public long endTime = 0;
	public long duration;
	public boolean finished = false;
	 public void reset() {
		 
	 }
	/**
	 * Set duration first; for example, start 1000 with duration 500 gives endTime 1500.
	 */
	public final void setStartTime(long time){
		 startTime = time;
		 endTime = startTime+duration;
	 }
    public final void finish() {
    	finished = true;
    }
    public final boolean isActiveAt(long time) {
    	if(time >= startTime) {
    		if(finished || time<=endTime) {
    			return true;
    		}else {
    			return false;
    		}
    	}else {
    		return false;
    	}
    }
    public abstract int init();

    public int getAnimationType() {
        return 0;
    }
   
}

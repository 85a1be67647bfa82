/*
 * Runnable task that stores a drawable and a frame number at construction and seeks the drawable
 * to that frame when run.
 */
package ae.calvolor;

import com.lansosdk.LanSongAe.AeDrawable;

public final  class FrameSeekTaskB implements FrameTask {

    public AeDrawable composition ;
    public int frame;

    public FrameSeekTaskB(AeDrawable comp, int frame_){
        composition = comp;
        frame = frame_;
    }

    @Override
    public final void run()  {
        composition.setFrame(frame);
    }
}

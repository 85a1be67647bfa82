/*
 * Task that, when run, moves the given AeDrawable to the stored frame; composition must be
 * non-null.
 */
package ae.calvolor;

import com.lansosdk.LanSongAe.AeDrawable;

public final  class FrameSeekTask implements FrameTask {

    public AeDrawable composition ;
    public int frame;

    public FrameSeekTask(AeDrawable comp,int frame_){
        composition = comp;
        frame = frame_;
    }

    @Override
    public final void run()  {
        composition.setFrame(frame);
    }
}

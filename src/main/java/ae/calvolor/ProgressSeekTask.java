/*
 * Task that stores a drawable and a progress value and, when run, applies that progress to the
 * drawable.
 */
package ae.calvolor;

import com.lansosdk.LanSongAe.AeDrawable;

public final  class ProgressSeekTask implements FrameTask {

    public AeDrawable composition ;
    public float progress;

    public ProgressSeekTask(AeDrawable comp,float prog){
        composition = comp;
        progress = prog;
    }

    @Override
    public final void run()  {
        composition.setProgress(progress);
    }
}

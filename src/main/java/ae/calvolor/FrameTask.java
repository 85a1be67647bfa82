package ae.calvolor;

/**
 * A change to an AeDrawable that waits until the drawable has its composition.
 */
public interface FrameTask {
    void run();
}

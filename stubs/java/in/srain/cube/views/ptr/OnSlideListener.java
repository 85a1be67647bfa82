// Stand-in for the ultra-ptr fork's header slide listener (not in the served ultra-ptr 1.0.11).
package in.srain.cube.views.ptr;

public interface OnSlideListener {

    /** The header moved from lastPos to currentPos (pixels pulled down). */
    void onSlide(boolean isUnderTouch, int currentPos, int lastPos);

    void onComplete();
}

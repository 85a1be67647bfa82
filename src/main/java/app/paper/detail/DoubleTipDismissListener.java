/*
 * Click handler for a DoubleTipView that clears the looping animations on its circle and hand
 * images, then dismisses the dialog that the view's show method created.
 */
package app.paper.detail;

import android.view.View;

public class DoubleTipDismissListener implements View.OnClickListener {

    public final DoubleTipView doubleTip;

    public DoubleTipDismissListener(DoubleTipView doubleTip) {
        this.doubleTip = doubleTip;
    }

    @Override
    public void onClick(View view) {
        DoubleTipView.getCircleImage(doubleTip).setAnimation(null);
        DoubleTipView.getHandImage(doubleTip).setAnimation(null);
        DoubleTipView.getDialog(doubleTip).dismiss();
    }
}

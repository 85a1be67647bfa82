/*
 * Click handler for the scroll tip that clears the hand image's animation, then dismisses the
 * dialog held by ScrollTipDialog, which show assigns right after creating this listener.
 */
package app.paper.detail;

import android.view.View;
import android.widget.ImageView;

public class ScrollTipDismissListener implements View.OnClickListener {

    public final ScrollTipDialog scrollTip;
    public final ImageView tipImage;

    public ScrollTipDismissListener(ScrollTipDialog scrollTip, ImageView tipImage) {
        this.scrollTip = scrollTip;
        this.tipImage = tipImage;
    }

    @Override
    public void onClick(View view) {
        tipImage.setAnimation(null);
        scrollTip.dialog.dismiss();
    }
}

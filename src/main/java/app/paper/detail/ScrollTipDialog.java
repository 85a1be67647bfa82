/*
 * Shows a full-screen tip whose hand image slides up and fades in on a loop, and closes when
 * tapped. The dialog and its view are built on the first show and reused on later calls.
 * ScrollTipDismissListener stops the animation and closes the dialog.
 */
package app.paper.detail;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.rendatia.android.livephoto.R;

import app.common.CommonUtil;
import app.ui.tracker.ViewUtils;

public class ScrollTipDialog {

    public Context mContext;
    public Dialog dialog;

    public ScrollTipDialog(Context context) {
        this.mContext = context;
    }

    public void show() {
        // Nothing is built or shown when ViewUtils reports the context as no longer alive.
        if (!ViewUtils.isContextAlive(this.mContext)) return;
        if (dialog == null) {
            View view = View.inflate(mContext, R.layout.dialog_detail_scroll_tip, null);
            ImageView tipImage = (ImageView) view.findViewById(R.id.tip_detail_down_hand);
            // 引导动画
            tipImage.setVisibility(View.VISIBLE);
            // Y runs from one own height below the image's place back to it, so a 100 px tall hand
            // rises 100 px. The repeat is set on this translation only.
            TranslateAnimation scaleAnimation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f);
            AlphaAnimation alphaAnimation1 = new AlphaAnimation(0f, 1f);
            AnimationSet set = new AnimationSet(true);
            set.setFillAfter(true);
            scaleAnimation1.setRepeatCount(Animation.INFINITE);
            scaleAnimation1.setDuration(600);
            set.setDuration(600);
            set.addAnimation(scaleAnimation1);
            set.addAnimation(alphaAnimation1);
            tipImage.setAnimation(set);
            tipImage.startAnimation(set);
            view.findViewById(R.id.lay_detail_scroll_tip).setOnClickListener(
                    new ScrollTipDismissListener(this, tipImage)
            );
            dialog = CommonUtil.createFullScreenDialog(mContext, view, true);
        }
        dialog.show();
    }

}

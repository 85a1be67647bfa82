/*
 * Download-progress dialog driven entirely by updateProgress(). The first call made while the
 * activity is alive inflates the layout and builds a spinning, fading animation and a
 * non-cancelable full-screen Dialog; later calls reuse them. Each call then shows the Dialog if it
 * is hidden and switches the view between a percentage state, a finished state that dismisses it,
 * and an error state. The set button's listener object receives this instance, which holds paperId
 * and the listener.
 */
package com.rendatia.android.livephoto.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.widget.RoundLightBarView;

import app.paper.detail.DownloadPaperClickListener;
import app.common.CommonUtil;
import app.ui.tracker.ViewUtils;

public class DialogDownloadPaper {

    public Activity mContext;
    public Dialog dialog;
    public RoundLightBarView progressBar;
    public RelativeLayout numberLayout;
    public TextView numberText;
    public TextView titleText;
    public TextView setButton;
    public AnimationSet progressAnimation;
    public AlphaAnimation fadeAnimation;
    public IDialogDownLoadListener listener;
    public int progress = 0;
    /**
     * Set to true by the constructor but overwritten on every updateProgress call.
     */
    public boolean showSetButton = false;
    public long paperId;

    public interface IDialogDownLoadListener {
        void onSetPaperClick(long paperId);
    }

    public DialogDownloadPaper(Activity ctx, long paperId, IDialogDownLoadListener listener) {
        this.mContext = ctx;
        this.listener = listener;
        this.paperId = paperId;
        showSetButton = true;
    }

    /**
     * @param value         下载百分比
     * @param showSetButton 是否显示设置壁纸按钮
     */
    public void updateProgress(int value, boolean showSetButton) {
        // Returns without storing the value or building any views when ViewUtils reports the
        // context as not alive.
        if (!ViewUtils.isContextAlive(mContext)) {
            return;
        }
        this.showSetButton = showSetButton;
        progress = value;
        if (dialog == null) {
            View vSet = View.inflate(mContext, R.layout.dialog_download_paper, null);
            progressBar = vSet.findViewById(R.id.progress_download);
            numberLayout = vSet.findViewById(R.id.lay_download_num);
            numberText = vSet.findViewById(R.id.txt_download_paper_num);
            titleText = vSet.findViewById(R.id.txt_download_paper_title);
            setButton = vSet.findViewById(R.id.txt_download_paper_set);
            if (showSetButton) {
                titleText.setVisibility(View.VISIBLE);
            } else {
                titleText.setVisibility(View.GONE);
            }
            setButton.setOnClickListener(new DownloadPaperClickListener(this));
            // Rotates about its own centre, one full turn every 800 ms, repeating without end
            // until clearAnimation runs in the error branch.
            RotateAnimation animation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(800);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setFillAfter(false);
            animation.setStartOffset(0);
            // 给动画添加渐变效果
            fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeAnimation.setDuration(1200);
            fadeAnimation.setFillAfter(true);
            // Passing false lets each child keep its own interpolator, so the rotation stays
            // linear while the fade runs once over 1200 ms.
            progressAnimation = new AnimationSet(false);
            progressAnimation.addAnimation(fadeAnimation);
            progressAnimation.addAnimation(animation);

            dialog = CommonUtil.createFullScreenDialog(mContext, vSet, true);
            // 不可取消
            dialog.setCancelable(false);
        }
        // 显示进度
        if (!dialog.isShowing()) {
            dialog.show();
        }
        if (!showSetButton) {
            setButton.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
        }
        // 百分比0-100
        if (numberText != null) {
            // Example: calls with 0, 40 and 100 first show "0" and start the animation, then show
            // "40", then dismiss the Dialog; any negative value, such as -1, switches to the error
            // texts and hides the progress bar.
            if (value == 100) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else if (value >= 0) {
                numberText.setText(String.valueOf(value));
                numberLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                titleText.setText(R.string.lp_txt_video_tips_download1);
                // The animation starts only at exactly 0, so a download first reported above 0
                // never spins.
                if (value == 0) {
                    progressBar.startAnimation(progressAnimation);
                }
            } else {
                numberText.setText("");
                numberLayout.setVisibility(View.GONE);
                // The set button appears only in this error branch, and only when the caller asked
                // for it.
                if (showSetButton) {
                    setButton.setVisibility(View.VISIBLE);
                }
                titleText.setText(R.string.lp_me_feedback_tips_err);
                setButton.setText(R.string.lp_share_notice_ok);
                progressBar.clearAnimation();
                progressBar.setVisibility(View.GONE);
            }
        }
    }

}

/*
 * Rating prompt handlers: a high rating sends the user to the app store, a low one reveals a
 * feedback link, and the report handler opens the report screen. Both handlers close the Dialog if
 * it is showing.
 */
package com.rendatia.android.livephoto.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.rendatia.android.livephoto.ui.setting.SystemReportActivity;

import app.common.CommonUtil;

public class DialogRatingsDialog{

    public Dialog dialog;
    public RatingBar ratingBar;
    public TextView feedbackText;
    public Activity mContext;

    public interface IDialogListener {
        void onOkClick();
    }


    public DialogRatingsDialog(Activity context) {
        this.mContext = context;
    }

    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Changes made in code are ignored. Example: a rating of 4.0 opens the store and dismisses
        // the Dialog, while 3.0 or lower reveals feedbackText instead.
        if (!fromUser) {
            return;
        }
        if (rating > 3.0f) {
            CommonUtil.openAppStore(mContext);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } else {
            feedbackText.setVisibility(View.VISIBLE);
        }

    }

    public void onReportClick(View view) {
        SystemReportActivity.start(mContext);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

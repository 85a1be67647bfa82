/*
 * Bottom sheet dialog with up to two actions for a wallpaper, its rows chosen by type. It is built
 * on the first show and reused by later ones. Each action reports a code to IDialogListener and
 * then dismisses the dialog. Nothing is shown once ViewUtils reports the activity as no longer
 * alive.
 */
package com.rendatia.android.livephoto.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatia.android.livephoto.R;

import app.common.CommonUtil;
import app.ui.tracker.ViewUtils;

public class DialogBottomDialog {
    public Activity mContext;
    public Dialog dialog;
    public IDialogListener listener;
    public String shareUrl;
    public int type;
    public long paperId;

    public interface IDialogListener {
        /**
         * 0: 不赞或删除
         * 2: 分享
         */
        void onClick(int code, long paperId, String url);
    }

    /**
     * type selects the rows (0 to 3); shareUrl is passed back only by the share row.
     */
    public DialogBottomDialog(Activity mContext, long paperId, int type, String shareUrl, IDialogListener listener) {
        this.mContext = mContext;
        this.listener = listener;
        this.type = type;
        this.paperId = paperId;
        this.shareUrl = shareUrl;
    }

    public void show() {
        if (!ViewUtils.isContextAlive(mContext)) { // 不显示
            return;
        }

        // get the popup view
        if (dialog == null) {
            View view = View.inflate(mContext, R.layout.dialog_bottom, null);

            TextView txtOne = view.findViewById(R.id.txt_one_bottom);
            TextView txtShare = view.findViewById(R.id.txt_share_bottom);
            TextView txtCancel = view.findViewById(R.id.txt_cancel_bottom);
            ImageView imgBg = view.findViewById(R.id.img_empty_bg);
            // 0 不赞, 1 删除, 2 分享, 3 不赞和分享
            if (type == 0) {
                txtOne.setText(R.string.lp_btn_against);
                txtShare.setVisibility(View.GONE);
                txtOne.setVisibility(View.VISIBLE);
            } else if (type == 1) {
                txtOne.setText(R.string.lp_share_delete);
                txtOne.setVisibility(View.VISIBLE);
                txtShare.setVisibility(View.GONE);
            } else if (type == 2) {
                txtShare.setVisibility(View.VISIBLE);
                txtOne.setVisibility(View.GONE);
            } else if (type == 3) {
                txtOne.setText(R.string.lp_btn_against);
                txtShare.setVisibility(View.VISIBLE);
                txtOne.setVisibility(View.VISIBLE);
            }
            // Cancel and the background image only dismiss, without calling the listener.
            View.OnClickListener clickListener = v -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            };
            txtCancel.setOnClickListener(clickListener);
            imgBg.setOnClickListener(clickListener);
            // The first row reports code 0 with the paper id and an empty url.
            txtOne.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(0, paperId, "");
                }
                dialog.dismiss();
            });
            // The share row reports code 2 with paper id 0 and the share url.
            txtShare.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(2, 0, shareUrl);
                }
                dialog.dismiss();
            });

            dialog = CommonUtil.createFullScreenDialog(mContext, view, true);
        }
        dialog.show();
    }
}

/*
 * Lays out a prompt with a title, content text, cancel button and ok button inside this
 * RelativeLayout. The first call to show wraps it in a centered Dialog, which later calls reuse.
 * Type 1 hides the cancel button and makes the dialog non-cancelable; any other type keeps both
 * behaviours. Clicks are handled by UpdateMustCancelClick and UpdateMustOkClick, which receive
 * this view and can read its dialog, listener and type through the static accessors.
 */
package com.rendatia.android.livephoto.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendatia.android.livephoto.R;

import app.paper.detail.UpdateMustCancelClick;
import app.paper.detail.UpdateMustOkClick;
import app.common.CommonUtil;

public class DialogUpdateMustDialog extends RelativeLayout{

    public int type = 0;
    public IDialogListener listener;
    public String titleText;
    public String contentText;
    public String cancelText;
    public String okText;

    public TextView cancelView;
    public TextView okView;
    public TextView titleView;
    public TextView contentView;
    /**
     * Read once in the constructor. The type check that runs later overrides whatever this
     * produced.
     */
    public int cancelVisibility = 2;
    public Dialog dialog;

    public DialogUpdateMustDialog(Activity mContext, String title, String content, int type, IDialogListener listener) {
        super(mContext);
        this.listener = listener;
        this.titleText = title;
        this.contentText = content;
        this.type = type;

        // Inflating with this as the parent attaches the layout's children directly to this view.
        View view = inflate(getContext(), R.layout.dialog_update_tip_button, this);

        cancelView = view.findViewById(R.id.txt_common_cancel);
        okView = view.findViewById(R.id.txt_common_ok);
        titleView = view.findViewById(R.id.txt_two_button_title);
        ImageView tipImgTop = view.findViewById(R.id.tip_img_top);
        contentView = view.findViewById(R.id.txt_two_button_content);
        // Each text is applied only when non-empty; otherwise the layout's own string stays.
        // cancelText and okText are still null at this point, so both buttons keep their layout
        // text.
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
        if (cancelVisibility == 1) {
            cancelView.setVisibility(GONE);
        } else {
            cancelView.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(okText)) {
            okView.setText(okText);
        }
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }


        cancelView.setOnClickListener(new UpdateMustCancelClick(this));
        okView.setOnClickListener(new UpdateMustOkClick(this));


        // Runs after the cancelVisibility check, so type alone decides the final visibility of the
        // cancel button.
        if(type == 1){
            cancelView.setVisibility(GONE);
        } else {
            cancelView.setVisibility(VISIBLE);
        }
    }

    public static Dialog getDialog(DialogUpdateMustDialog updateMustDialog) {
        return updateMustDialog.dialog;
    }

    public static IDialogListener getListener(DialogUpdateMustDialog updateMustDialog) {
        return updateMustDialog.listener;
    }

    public static int getType(DialogUpdateMustDialog updateMustDialog) {
        return updateMustDialog.type;
    }

    /**
     * The dialog is built once and reused. Cancelability is set from type on every show, so with
     * type 1 the back key cannot close it.
     */
    public void show() {
        if (dialog == null) {
            dialog = CommonUtil.createGravityDialog(getContext(), this, Gravity.CENTER);
        }
        if(type == 1){
            dialog.setCancelable(false);
        }else {
            dialog.setCancelable(true);
        }
        dialog.show();
    }

    public interface IDialogListener {
        void onOkClick();
    }

}

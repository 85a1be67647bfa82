/*
 * Permission-guide dialog whose text and visible sections depend on an int type fixed at
 * construction. show() builds the view and a full-screen Dialog once, picking content for types 1
 * to 4, then shows it as non-cancelable only while the activity is alive. A second constructor
 * adapts a PermissionListener into the IDialogListener form. Both buttons get listener objects
 * that receive this instance.
 */
package com.rendatia.android.livephoto.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendatia.android.livephoto.R;

import app.paper.detail.PermissionSetCancelListener;
import app.paper.detail.PermissionSetOkListener;
import app.common.CommonUtil;
import app.ui.tracker.ViewUtils;

public class DialogPermissionSetDialog {

    public Activity mContext;
    public IDialogListener listener;
    public Dialog dialog;
    public int mType = 0;

    public DialogPermissionSetDialog(Activity context, int type, IDialogListener listener) {
        this.mContext = context;
        this.listener = listener;
        this.mType = type;
    }

    /**
     * The view is built only on the first call, so changing mType afterwards does not change what
     * is shown.
     */
    public void show() {
        if (dialog == null) {
            View view = View.inflate(mContext, R.layout.dialog_permission_set, null);
            TextView cancel = view.findViewById(R.id.txt_common_cancel);
            TextView ok = view.findViewById(R.id.txt_common_ok);
            LinearLayout laySave = view.findViewById(R.id.lay_save);
            LinearLayout layRecord = view.findViewById(R.id.lay_record);
            TextView content = view.findViewById(R.id.txt_two_button_content);
            // Types 1 and 3 show the save section and types 2 and 4 the record section; the cancel
            // button is hidden for every type except 2. Any other type keeps the layout's own text
            // and visibility.
            if (mType == 1) {
                // The message is built by plain concatenation of three string resources, with " >
                // " placed between the last two.
                content.setText(mContext.getString(R.string.lp_txt_tips_access1) + mContext.getString(R.string.lp_txt_tips_access2) + " > " + mContext.getString(R.string.lp_txt_tips_access3));
                laySave.setVisibility(View.VISIBLE);
                layRecord.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
            } else if (mType == 2) {
                content.setText(mContext.getString(R.string.lp_txt_tips_access4) + mContext.getString(R.string.lp_txt_tips_access2) + " > " + mContext.getString(R.string.lp_txt_tips_access5));
                laySave.setVisibility(View.GONE);
                layRecord.setVisibility(View.VISIBLE);
            } else if (mType == 3) {
                content.setText(mContext.getString(R.string.lp_txt_tips_access0));
                laySave.setVisibility(View.VISIBLE);
                layRecord.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
            } else if (mType == 4) {
                content.setText(mContext.getString(R.string.lp_txt_tips_access6));
                laySave.setVisibility(View.GONE);
                layRecord.setVisibility(View.VISIBLE);
                cancel.setVisibility(View.GONE);
            }
            cancel.setOnClickListener(new PermissionSetCancelListener(this));
            ok.setOnClickListener(new PermissionSetOkListener(this));
            dialog = CommonUtil.createFullScreenDialog(mContext, view, true);
        }
        if (ViewUtils.isContextAlive(mContext)) {
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    public interface IDialogListener {
        void onOkClick();
    }

    /**
     * The camera screen's listener: the OK button hands it the dialog's type.
     */
    public interface PermissionListener {
        void dialogOk(int type);

        void dialogCancel(int type);
    }

    public DialogPermissionSetDialog(Activity context, int type, PermissionListener listener) {
        // The lambda forwards an OK click as dialogOk, passing the type captured at construction.
        this(context, type, (IDialogListener) () -> listener.dialogOk(type));
    }


}

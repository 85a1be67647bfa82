/*
 * Shows a full-screen instruction dialog whose title and text depend on type. Type 1 gives three
 * numbered steps, type 2 a single stencil text, and type 3 four numbered notes plus a visible
 * second content line. The view and Dialog are built on the first show and reused afterwards.
 * Clicks go to three helper listener classes that receive this object.
 */
package com.rendatia.android.livephoto.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.rendatia.android.livephoto.R;

import app.paper.detail.UserDialogInstructionClick;
import app.paper.detail.UserDialogDismissClick;
import app.paper.detail.UserDialogDismissAltClick;
import app.common.CommonUtil;

public class DialogUserDialog  {

    /**
     * Which instructions to show (1, 2 or 3).
     */
    public int type = 2;
    public Activity mContext;



    public TextView cancelView;
    public TextView okView;
    public TextView titleView;
    public TextView content1View;
    public TextView content2View;
    public Dialog dialog;

    /**
     * Stores the activity and type only. Nothing is inflated until show runs.
     */
    public DialogUserDialog(Activity mContext, int type, IDialogListener listener) {
        this.mContext = mContext;
        this.type = type;
    }



    /**
     * type is read only while the dialog is first built, so changing it afterwards does not affect
     * an existing dialog.
     */
    public void show() {
        if (dialog == null) {
            View view = View.inflate(mContext, R.layout.dialog_user_tip, null);

            cancelView = view.findViewById(R.id.txt_common_cancel);
            okView = view.findViewById(R.id.txt_common_ok);
            titleView = view.findViewById(R.id.txt_two_button_title);
            content1View = view.findViewById(R.id.txt_submit_content1);
            content2View = view.findViewById(R.id.txt_submit_content2);

            // A type other than 1, 2 or 3 leaves the layout's default title, texts and
            // content2View visibility.
            if(this.type == 1){
                titleView.setText(R.string.lp_do_title);
                StringBuilder sb = new StringBuilder();
                // Joins three string resources with number prefixes, one item per line, as
                // "1.a\n2.b\n3.c".
                sb.append("1.")
                        .append(mContext.getString(R.string.lp_do_txt))
                        .append("\n2.")
                        .append(mContext.getString(R.string.lp_do_txt1))
                        .append("\n3.")
                        .append(mContext.getString(R.string.lp_do_txt2));
                content1View.setText(sb.toString());
                content2View.setVisibility(View.GONE);
            }else if(this.type == 2 ){
                titleView.setText(R.string.lp_do_title_stencil);
                content1View.setText(R.string.lp_do_txt_stencil);
                content2View.setVisibility(View.GONE);
            }else if(this.type == 3){
                titleView.setText(R.string.lp_txt_instruction_author);
                StringBuilder sb = new StringBuilder();
                // Same numbering as type 1 but with four items. This text ends with a newline, so
                // it closes with an empty line.
                sb.append("1.")
                        .append(mContext.getString(R.string.lp_txt_reviewed_editor))
                        .append("\n2.")
                        .append(mContext.getString(R.string.lp_web_notice_fail1))
                        .append("\n3.")
                        .append(mContext.getString(R.string.lp_web_notice_fail2))
                        .append("\n4.")
                        .append(mContext.getString(R.string.lp_web_notice_fail3))
                        .append("\n");
                content1View.setText(sb.toString());
                content2View.setVisibility(View.VISIBLE);
            }

            // All three listeners are attached for every type, even when content2View is hidden.
            content2View.setOnClickListener(new UserDialogInstructionClick(this));
            cancelView.setOnClickListener(new UserDialogDismissClick(this));
            okView.setOnClickListener(new UserDialogDismissAltClick(this));
            dialog = CommonUtil.createFullScreenDialog(mContext, view, true);

        }
        dialog.show();
    }

    public interface IDialogListener {
        void onOkClick();
    }


}

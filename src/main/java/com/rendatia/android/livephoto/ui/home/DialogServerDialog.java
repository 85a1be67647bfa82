/*
 * Server-switch view: the constructor inflates the server layout into this RelativeLayout and
 * attaches a listener object, each handed this view, to the background layout, the cancel button
 * and three server rows. The static getters return an instance's Dialog, selection listener and
 * activity to code that holds only the view.
 */
package com.rendatia.android.livephoto.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendatia.android.livephoto.R;

import app.paper.detail.ServerDialogDismissClick;
import app.paper.detail.ServerDialogDismissAltClick;
import app.paper.detail.ServerDialogOption1Click;
import app.paper.detail.ServerDialogOption2Click;
import app.paper.detail.ServerDialogOption3Click;

/**
 * 切换服务器的对话框
 *
 *
 */
public class DialogServerDialog extends RelativeLayout  {
    public IDialogListener listener;
    /**
     * Kept alongside getContext() so that getActivity can return it typed as an Activity.
     */
    public Activity mContext;
    public TextView cancelButton;
    public Dialog dialog;
    public TextView devServerText;
    public TextView qaServerText;
    public TextView outServerText;
    public RelativeLayout changeServerLayout;

    public interface IDialogListener {
        void onOkClick(int which);
    }

    public DialogServerDialog(final Activity context, String title, IDialogListener listener) {

        super(context);
        this.mContext = context;
        this.listener = listener;

        View.inflate(getContext(), R.layout.dialog_server_change, this);
        changeServerLayout = (RelativeLayout) findViewById(R.id.dialog_change_server);
        cancelButton = (TextView) findViewById(R.id.txt_common_cancel);
        TextView okButton = (TextView) findViewById(R.id.txt_common_ok);
        TextView titleView = (TextView) findViewById(R.id.txt_two_button_title);
        devServerText = (TextView) findViewById(R.id.txt_dev_server);
        qaServerText = (TextView) findViewById(R.id.txt_qa_server);
        outServerText = (TextView) findViewById(R.id.txt_out_server);
        // The background and the cancel button each get their own listener class, so taps on
        // either are handled separately from the three server choices.
        changeServerLayout.setOnClickListener(new ServerDialogDismissClick(this));
        cancelButton.setOnClickListener(new ServerDialogDismissAltClick(this));
        devServerText.setOnClickListener(new ServerDialogOption1Click(this));
        qaServerText.setOnClickListener(new ServerDialogOption2Click(this));
        outServerText.setOnClickListener(new ServerDialogOption3Click(this));
    }

    public static Dialog getDialog(DialogServerDialog dialog) {
        return dialog.dialog;
    }

    public static IDialogListener getListener(DialogServerDialog dialog) {
        return dialog.listener;
    }

    /**
     * Returns the activity passed to the constructor, the same object getContext() returns for
     * this view.
     */
    public static Activity getActivity(DialogServerDialog dialog) {
        return dialog.mContext;
    }


}

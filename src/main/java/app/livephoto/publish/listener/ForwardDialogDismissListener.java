/*
 * Handles a dialog button press for ForwardActivity by dismissing the dialog and then finishing
 * the activity it was built with, whatever button was pressed.
 */
package app.livephoto.publish.listener;

import android.content.DialogInterface;

import com.rendatia.android.livephoto.ui.publish.ForwardActivity;

/**
 * 弹窗按钮的点击事件：关闭弹窗并结束 ForwardActivity；
 */
public class ForwardDialogDismissListener implements DialogInterface.OnClickListener {
    
    /** 所属页面 */
    public final ForwardActivity activity;
    
    /**
     * 构造函数
     * @param activity ForwardActivity
     */
    public ForwardDialogDismissListener(ForwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first so it does not stay attached to the window of an activity
        // that is finishing.
        dialog.dismiss();
        activity.finish();
    }

}

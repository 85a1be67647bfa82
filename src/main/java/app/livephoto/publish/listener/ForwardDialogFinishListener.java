/*
 * Dialog button handler for ForwardActivity: on any button press it dismisses the dialog and then
 * finishes the activity given at construction.
 */
package app.livephoto.publish.listener;

import android.content.DialogInterface;

import com.rendatia.android.livephoto.ui.publish.ForwardActivity;

/**
 * 弹窗按钮的点击事件的监听者：关闭弹窗并结束 ForwardActivity；
 */
public class ForwardDialogFinishListener implements DialogInterface.OnClickListener {      
    
    /** 所属页面 */
    public final ForwardActivity activity;
    
    /**
     * 构造函数
     * @param activity ForwardActivity
     */
    public ForwardDialogFinishListener(ForwardActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 弹窗的按钮被点击后，该回调方法将被触发。
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The which argument is ignored, so any button wired to this listener closes both the
        // dialog and the page.
        activity.finish();
    }

}

/*
 * Passes the option chosen in the share dialog, its position and share info, straight to
 * MyInviteActivity.openShare without changing them.
 */
package app.setting.listener;

import com.rendatia.android.livephoto.ui.home.DialogShareDialog;
import com.rendatia.android.livephoto.ui.setting.MyInviteActivity;
import com.syvitia.im.core.module.model.ShareSdkInfo;

public class MyInviteShareListener implements DialogShareDialog.IDialogListener {

    private final MyInviteActivity activity;

    public MyInviteShareListener(MyInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOkClick(int mLocalPosition, ShareSdkInfo mShareSdkInfo) {
        activity.openShare(mLocalPosition, mShareSdkInfo);
    }
}

/*
 * When the delete dialog is confirmed, removes the downloaded video file of
 * DownloadPaperDetailActivity. It then returns the paper id to the caller and closes the activity.
 */
package app.setting.listener;

import android.content.DialogInterface;
import android.content.Intent;

import com.rendatia.android.livephoto.ui.setting.DownloadPaperDetailActivity;

import app.common.CommonUtil;

public class DownloadPaperDeleteClickListener implements DialogInterface.OnClickListener {
    public final DownloadPaperDetailActivity activity;

    public DownloadPaperDeleteClickListener(DownloadPaperDetailActivity downloadPaperDetailActivity) {
        this.activity = downloadPaperDetailActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        CommonUtil.delete(DownloadPaperDetailActivity.getVideoPath(this.activity));
        Intent intentResult = new Intent();
        intentResult.putExtra("paper_download_id", DownloadPaperDetailActivity.getPaperId(this.activity));
        // -1 is Activity.RESULT_OK. The result must be set before finish so the caller receives it
        // together with the "paper_download_id" extra.
        this.activity.setResult(-1, intentResult);
        this.activity.finish();

    }
}

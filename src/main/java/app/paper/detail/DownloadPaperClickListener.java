package app.paper.detail;

import android.view.View;

import base.router.PaperDownloadHelper;

import com.rendatia.android.livephoto.ui.home.DialogDownloadPaper;

public class DownloadPaperClickListener implements View.OnClickListener {

    public final DialogDownloadPaper paperDialog;

    public DownloadPaperClickListener(DialogDownloadPaper paperDialog) {
        this.paperDialog = paperDialog;
    }

    @Override
    public void onClick(View v) {

        // A negative progress only closes the dialog. Otherwise the paper is set through the
        // listener, or through PaperDownloadHelper when there is none, and then the dialog closes.
        if (paperDialog.progress < 0) {
            paperDialog.dialog.dismiss();
        } else {
            if (paperDialog.listener != null) {
                paperDialog.listener.onSetPaperClick(paperDialog.paperId);
            } else {
                PaperDownloadHelper.setPaper(paperDialog.mContext, paperDialog.paperId);
            }
            paperDialog.dialog.dismiss();
        }
    }
}

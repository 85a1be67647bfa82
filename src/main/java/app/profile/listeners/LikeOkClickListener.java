/*
 * Dismisses the like-count dialog when OK is tapped, reading it through LikeCountDialog.getDialog
 * and skipping the dismiss while that field is null.
 */
package app.profile.listeners;

import android.view.View;

/**
 * LikeCountDialog  OK--->Click
 */
public class LikeOkClickListener implements View.OnClickListener {

    public final LikeCountDialog likeCountDialog;

    public LikeOkClickListener(LikeCountDialog likeCountDialog) {
        this.likeCountDialog = likeCountDialog;
    }

    @Override
    public void onClick(View v) {
        if (LikeCountDialog.getDialog(likeCountDialog) != null) {
            LikeCountDialog.getDialog(likeCountDialog).dismiss();
        }
    }
}

/*
 * Dismisses the like-count dialog when its outer layout is tapped. Because of the null check, the
 * tap does nothing until the view's dialog field is set.
 */
package app.profile.listeners;

import android.view.View;

/**
 * LikeCountDialog  --->Click
 */
public class LikeDialogClickListener implements View.OnClickListener {

    public final LikeCountDialog likeCountDialog;

    public LikeDialogClickListener(LikeCountDialog likeCountDialog) {
        this.likeCountDialog = likeCountDialog;
    }

    @Override
    public void onClick(View v) {
        if (LikeCountDialog.getDialog(likeCountDialog) != null) {
            LikeCountDialog.getDialog(likeCountDialog).dismiss();
        }
    }
}

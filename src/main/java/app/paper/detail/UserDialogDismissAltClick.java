/*
 * Closes the owner's user dialog through its public dialog field, which must be set before any
 * click arrives.
 */
package app.paper.detail;

import android.view.View;

import com.rendatia.android.livephoto.ui.home.DialogUserDialog;

public class UserDialogDismissAltClick implements View.OnClickListener {
	public final DialogUserDialog owner;

	public UserDialogDismissAltClick(DialogUserDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}
}

/*
 * Dismisses DialogUserDialog's dialog field on click; that field must already be non-null.
 */
package app.paper.detail;

import android.view.View;

import com.rendatia.android.livephoto.ui.home.DialogUserDialog;

public class UserDialogDismissClick implements View.OnClickListener {
	public final DialogUserDialog owner;

	public UserDialogDismissClick(DialogUserDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}
}

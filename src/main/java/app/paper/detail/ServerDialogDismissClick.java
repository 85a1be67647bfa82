/*
 * Dismisses the owner's server dialog on click, checking first that the dialog exists so a tap
 * before creation does nothing.
 */
package app.paper.detail;

import android.view.View;

import com.rendatia.android.livephoto.ui.home.DialogServerDialog;

public class ServerDialogDismissClick implements View.OnClickListener {
	public final DialogServerDialog owner;

	public ServerDialogDismissClick(DialogServerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (DialogServerDialog.getDialog(owner) != null) {
			DialogServerDialog.getDialog(owner).dismiss();
		}
	}
}

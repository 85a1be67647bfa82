/*
 * Selects server option 2 by notifying the listener when present, then storing 2 as the server
 * type in preferences, and finally dismissing the owner's dialog.
 */
package app.paper.detail;

import android.view.View;

import com.rendatia.android.livephoto.ui.home.DialogServerDialog;

import app.billing.AppPrefs;

public class ServerDialogOption2Click implements View.OnClickListener {
	public final DialogServerDialog owner;

	public ServerDialogOption2Click(DialogServerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (DialogServerDialog.getListener(owner) != null) {
			DialogServerDialog.getListener(owner).onOkClick(2);
		}
		AppPrefs.setServerType(DialogServerDialog.getActivity(owner), 2);
		DialogServerDialog.getDialog(owner).dismiss();
	}
}

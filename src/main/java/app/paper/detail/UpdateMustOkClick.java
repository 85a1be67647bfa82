/*
 * Confirms the update dialog. The listener, if set, is told first; the dialog then closes unless
 * its type is 1, in which case it stays open after confirming.
 */
package app.paper.detail;

import android.view.View;

import com.rendatia.android.livephoto.ui.home.DialogUpdateMustDialog;

public class UpdateMustOkClick implements View.OnClickListener {
	public final DialogUpdateMustDialog owner;

	public UpdateMustOkClick(DialogUpdateMustDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (DialogUpdateMustDialog.getListener(owner) != null) {
			DialogUpdateMustDialog.getListener(owner).onOkClick();
		}
		if (DialogUpdateMustDialog.getType(owner) != 1L) {
			DialogUpdateMustDialog.getDialog(owner).dismiss();
		}
	}
}

/*
 * Dismisses the owner's update dialog on click without calling its listener, and it does so for
 * every update type.
 */
package app.paper.detail;

import android.view.View;

import com.rendatia.android.livephoto.ui.home.DialogUpdateMustDialog;

public class UpdateMustCancelClick implements View.OnClickListener {
	public final DialogUpdateMustDialog owner;

	public UpdateMustCancelClick(DialogUpdateMustDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		DialogUpdateMustDialog.getDialog(owner).dismiss();
	}
}

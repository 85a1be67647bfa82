/*
 * Lets a plain view act as a fixed menu entry. On click it dismisses the PopMenuDialog and calls
 * its item listener for the stored position, with a null parent and the adapter's item id.
 */
package app.photo.edit.listeners;

import android.view.View;

public class PopupPositionClickListener implements View.OnClickListener {

    private final PopMenuDialog dialog;
    private final int position;

    public PopupPositionClickListener(PopMenuDialog dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        PopMenuDialog.getItemClickListener(dialog).onItemClick(null, v, position, PopMenuDialog.getAdapter(dialog).getItemId(position));
    }
}

/*
 * Relays a list item click in a PopMenuDialog to the dialog's own item listener, dismissing the
 * dialog before passing on the same arguments unchanged.
 */
package app.photo.edit.listeners;

import android.view.View;
import android.widget.AdapterView;

public class PopupItemClickListener implements AdapterView.OnItemClickListener {

    private final PopMenuDialog dialog;

    public PopupItemClickListener(PopMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        PopMenuDialog.getItemClickListener(dialog).onItemClick(parent, view, position, id);
    }
}

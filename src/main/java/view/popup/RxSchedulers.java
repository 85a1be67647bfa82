package view.popup;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import app.photo.edit.listeners.PopMenuConfig;
import app.photo.edit.listeners.PopMenuDialog;

/**
 * Shows a menu of the adapter's rows over the screen, tied to the view that opened it.
 */
public class RxSchedulers {

    /**
     * mode 2 is the bottom menu lifted above the anchor by offsetY, mode 1 the icon grid; a
     * statusBarColor of 0 keeps the default. The bottom menu spans the screen, so menuWidth is
     * not applied to it.
     */
    public static PopMenuDialog showPopupMenu(View anchor, int mode, BaseAdapter adapter, int statusBarColor,
                                              int offsetY, int menuWidth, AdapterView.OnItemClickListener listener) {
        PopMenuConfig config = new PopMenuConfig();
        config.mode = mode;
        config.statusBarColor = statusBarColor;
        config.offsetY = offsetY;
        PopMenuDialog dialog = new PopMenuDialog(anchor.getContext(), anchor, adapter, config, listener);
        dialog.show();
        return dialog;
    }
}

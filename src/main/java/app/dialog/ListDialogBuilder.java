/*
 * Builds a dialog whose content layout holds a ListView. create builds the base dialog with theme
 * and binds adapter to the ListView. If a ListItemClickListener is set, create gives it the new
 * dialog, so each tap or long press closes the dialog before forwarding to the caller's listeners.
 * The content view must be set and must contain dialog_custom_listview before create.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.syvitia.widget.R;

public class ListDialogBuilder extends CustomDialog.Builder
{

    public BaseAdapter adapter = null;

    public int gravity = Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL;

    /**
     * Theme passed to the base create; it defaults to the same Dialog style that DialogBuilder
     * uses.
     */
    public int theme = R.style.Dialog;

    public ListView listView;

    public ListItemClickListener clickListener;

    public ListDialogBuilder(Context context)
    {
        super(context);
    }

    public CustomDialog create()
    {
        CustomDialog dialog = super.create(theme);

        // set the ListView adapter to the dialog
        listView = contentView.findViewById(R.id.dialog_custom_listview);

        listView.setAdapter(adapter);

        if (clickListener != null)
        {
            // The listener needs the dialog before any click arrives, because both callbacks
            // dismiss it first.
            clickListener.dialog = dialog;
            listView.setOnItemClickListener(clickListener);
            listView.setOnItemLongClickListener(clickListener);
        }
        dialog.getWindow().setGravity(gravity);

        return dialog;
    }

    public static class ListItemClickListener
            implements AdapterView.OnItemClickListener,
            AdapterView.OnItemLongClickListener
    {
        public AdapterView.OnItemClickListener itemClickListener = null;
        public AdapterView.OnItemLongClickListener itemLongClickListener;
        public Dialog dialog;

        public ListItemClickListener(AdapterView.OnItemClickListener itemClickListener,
                              AdapterView.OnItemLongClickListener itemLongClickListener)
        {
            this.itemClickListener = itemClickListener;
            this.itemLongClickListener = itemLongClickListener;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // Dismissing before forwarding means the callback runs with the dialog already
            // closing.
            dialog.dismiss();
            if (itemClickListener != null)
            {
                itemClickListener.onItemClick(parent, view, position, id);
            }
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
        {
            dialog.dismiss();
            if (null != itemLongClickListener)
            {
                return itemLongClickListener.onItemLongClick(parent, view, position, id);
            }
            // Without a long-click delegate, the event is reported as not consumed.
            return false;
        }
    }
}

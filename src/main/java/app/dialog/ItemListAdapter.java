/*
 * Adapter for a dialog list that shows one text row per string in items, optionally with a left
 * icon and left alignment. getCount, getItemId and getView all index by position into items and
 * the optional parallel arrays.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.log.DisplayUtils;

import com.syvitia.widget.R;

public class ItemListAdapter extends BaseAdapter
{
    public int[] itemIds;

    public long[] longItemIds;

    public String[] items = null;

    public boolean leftAligned = false;

    public LayoutInflater inflater;

    public Drawable[] icons;

    public ItemListAdapter(Context context, String[] items)
    {
        super();
        context.getResources();
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public ItemListAdapter(Context context, String[] items, int[] itemIds)
    {
        this(context, items);
        this.itemIds = itemIds;
    }

    @Override
    public int getCount()
    {
        // A null items array yields an empty list rather than an exception.
        if (items == null)
        {
            return 0;
        }
        return items.length;
    }

    @Override
    public Object getItem(int position)
    {
        return items[position];
    }

    @Override
    public long getItemId(int position)
    {
        // Ids come from itemIds first, then longItemIds, and finally the position itself; a
        // position past the end of an id array falls through to the next source, so position 3
        // with three itemIds and no longItemIds returns 3.
        if (itemIds != null && position >= 0 && position < itemIds.length)
        {
            return itemIds[position];
        }
        else if (longItemIds != null && position >= 0 && position < longItemIds.length)
        {
            return longItemIds[position];
        }
        else
        {
            return position;
        }
    }

    @Override
    public View getView(int position, View userView, ViewGroup group)
    {
        // Recycled rows are reused, and only new rows are inflated.
        if (userView == null)
        {
            userView = inflater.inflate(R.layout.item_dialog_custom_list, group, false);
        }

        TextView tv = (TextView) userView.findViewById(R.id.dialog_list_item_tv);
        tv.setText(items[position]);
        if (leftAligned)
        {
            tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tv.setPadding(DisplayUtils.dp2px(15), 0, 0, 0);
        }
        if (icons != null)
        {
            // Positions beyond the icons array get no icon, which also clears an icon left on a
            // recycled row.
            tv.setCompoundDrawablesWithIntrinsicBounds(position < icons.length ? icons[position] : null, null, null, null);
        }
        return userView;
    }
}

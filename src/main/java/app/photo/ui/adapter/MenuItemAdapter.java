/*
 * Supplies pop menu rows, each a single text view with its text, an optional text colour and
 * optional left and right icons. The row count follows texts, and item ids come from ids, then
 * from leftIcons, then from the position.
 */
package app.photo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.common.CommonUtil;

import com.rendatia.android.livephoto.R;

public class MenuItemAdapter extends BaseAdapter {
    public CharSequence[] texts = null;
    public int[] leftIcons;
    public int[] rightIcons;
    /**
     * The constructor does not set ids or rightIcons; assign them directly to use them.
     */
    public int[] ids;

    /**
     * Zero keeps the colour from the item layout.
     */
    public int textColor;
    public LayoutInflater inflater;

    /**
     * @param texts      menu items text
     * @param leftIcons  题目前面的图标id(res id int array)
     * @param textColors 文字颜色
     */
    public MenuItemAdapter(Context context,
                           CharSequence[] texts,
                           int[] leftIcons, int textColors) {
        inflater = LayoutInflater.from(context);
        this.texts = texts;
        this.leftIcons = leftIcons;
        this.textColor = textColors;
    }

    @Override
    public int getCount() {
        // Null texts gives an empty menu and no crash.
        if (texts == null) return 0;
        return texts.length;
    }

    @Override
    public Object getItem(int position) {
        return texts[position];
    }

    /**
     * With ids null, leftIcons of length 2 and position 2, neither array covers position 2, so the
     * id is 2.
     */
    @Override
    public long getItemId(int position) {
        // menu id
        if (ids != null && position >= 0 && position < ids.length) {
            return ids[position];
        } else if (leftIcons != null && position >= 0 && position < leftIcons.length) {
            return leftIcons[position];
        }
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pop_menu, parent, false);
        }
        TextView tvMenu = (TextView) CommonUtil.findViewCached(convertView, R.id.tv_menu);
        if (textColor != 0) {
            tvMenu.setTextColor(textColor);
        }
        // Icons are cleared first because a recycled view may still show the previous row's
        // drawables.
        tvMenu.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvMenu.setText(texts[position]);
        int leftId = 0;
        int rightId = 0;
        // Icon arrays may be shorter than texts, and a missing or zero entry means no icon on that
        // side.
        if (leftIcons != null && position < leftIcons.length) {
            leftId = leftIcons[position];
        }

        if (rightIcons != null && position < rightIcons.length) {
            rightId = rightIcons[position];
        }

        if (leftId != 0 || rightId != 0) {
            tvMenu.setCompoundDrawablesWithIntrinsicBounds(leftId, 0, rightId, 0);
        }
        return convertView;
    }
}

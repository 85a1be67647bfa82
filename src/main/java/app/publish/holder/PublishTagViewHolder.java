package app.publish.holder;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.publish.adapter.PublishTagAdapter;
import com.syvitia.im.core.module.model.PublishTagItemInfo;

/**
 * 搜索标签
 */
public class PublishTagViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;
    public TextView countView;
    public TextView nameView;

    public PublishTagAdapter.IItemListener itemListener;

    public PublishTagViewHolder(View itemView, Context context, PublishTagAdapter.IItemListener listener) {
        super(itemView);
        container = (LinearLayout) itemView.findViewById(R.id.lay_item_search_tip);
        countView = (TextView) itemView.findViewById(R.id.txt_item_search_tip_num);
        nameView = (TextView) itemView.findViewById(R.id.txt_item_search_tip_name);
        itemListener = listener;
    }

    /**
     * A null item returns early and keeps the previous row's text and click listener.
     */
    public void bind(PublishTagItemInfo info, int position, String keyword) {
        if (info == null) {
            return;
        }
        // The count view is always hidden for tag rows.
        countView.setVisibility(View.GONE);
        String coverInfo = info.getDisplayContent();
        if (TextUtils.isEmpty(keyword) || coverInfo.indexOf(keyword) < 0) {
            nameView.setText(coverInfo);
        } else {
            // Highlight the matched keyword in red
            int offset = coverInfo.indexOf(keyword);
            // Only the first match is highlighted: the text is split into before, match and after.
            // For example, "summer" with keyword "mm" gives offset 2 and index 4. Each part is
            // HTML-encoded before Html.fromHtml, so markup characters in the content show as text.
            int index = offset + keyword.length();
            Spanned ss = Html.fromHtml(TextUtils.htmlEncode(coverInfo.substring(0, offset)) + "<font color=#FF0000>" +
                    TextUtils.htmlEncode(coverInfo.substring(offset, index)) + "</font>" +
                    TextUtils.htmlEncode(coverInfo.substring(index, coverInfo.length())));
            nameView.setText(ss);
        }
        container.setOnClickListener(new PublishTagClickListener(this, position, info));

    }

    public static PublishTagAdapter.IItemListener getItemListener(PublishTagViewHolder holder) {
        return holder.itemListener;
    }

}

/*
 * Shows one ranked search tag: a rank badge, the rank number and the tag text with the search key
 * highlighted. bind fills these from a SearchTagInfo and sets a TagClickListener that reports taps
 * on the row to the adapter's listener.
 */
package app.search.holders;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.search.adapter.SearchTagAdapter;
import com.syvitia.im.core.module.model.SearchTagInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TagViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout tagLayout;

    public TextView numView;

    public TextView nameView;

    public SearchTagAdapter.IItemListener listener;

    public TagViewHolder(View itemView, Context context, SearchTagAdapter.IItemListener listener) {
        super(itemView);

        tagLayout = itemView.findViewById(R.id.lay_item_search_tip);
        numView = itemView.findViewById(R.id.txt_item_search_tip_num);
        nameView = itemView.findViewById(R.id.txt_item_search_tip_name);

        this.listener = listener;
    }

    public void bind(SearchTagInfo info, int pos, String key) {
        if (info == null) {
            return;
        }
        // The first three positions get the best-rank badge; the number is one-based, so pos 0
        // shows "1" and pos 3 shows "4" with the normal badge.
        if (pos < 3) {
            numView.setBackgroundResource(R.drawable.bg_comment_rank_best);
        } else {
            numView.setBackgroundResource(R.drawable.bg_comment_rank_normal);
        }
        numView.setText(String.valueOf(pos + 1));
        String content = info.getDisplayContent();
        // With no key the text is shown plain; otherwise each case-insensitive literal match of
        // the key is colored, so key "ca" in "Cats and cars" marks [0,2) and [9,11).
        if (TextUtils.isEmpty(key)) {
            nameView.setText(content);
        } else {
            SpannableString spannable = new SpannableString(content);
            String tmpKey = key;
            Pattern pattern = Pattern.compile(Pattern.quote(tmpKey), Pattern.CASE_INSENSITIVE);
            Matcher matches = pattern.matcher(spannable);
            while (matches.find()) {
                int start = matches.start();
                int end = matches.end();
                spannable.setSpan(new ForegroundColorSpan(itemView.getContext().getResources().getColor(com.syvitia.app.framework.wl.R.color.comment_search_red_key)), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            nameView.setText(spannable);
        }
        // The row's click listener is replaced on each bind so it reports this pos and info.
        tagLayout.setOnClickListener(new TagClickListener(this, pos, info));
    }

    public static SearchTagAdapter.IItemListener getListener(TagViewHolder holder) {
        return holder.listener;
    }
}

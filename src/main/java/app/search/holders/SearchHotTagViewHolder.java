/*
 * Ranked row for a hot search tag. The constructor caches the rank number, the tag name and the
 * row layout. bindData shows the rank as position + 1, marks the search key inside the tag name in
 * red through HTML, and attaches a HotTagClickListener to the row.
 */
package app.search.holders;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.search.adapter.SearchHotTagAdapter;
import com.syvitia.im.core.module.model.SearchTagInfo;

/**
 * 标签列表
 */
public class SearchHotTagViewHolder extends RecyclerView.ViewHolder {
	public SearchHotTagAdapter.IItemListener listener;

	public SearchHotTagViewHolder(View itemView, Context mContext, SearchHotTagAdapter.IItemListener listener) {
		super(itemView);
		tipLayout = (LinearLayout) itemView.findViewById(R.id.lay_item_search_tip);
		tipNumText = (TextView) itemView.findViewById(R.id.txt_item_search_tip_num);
		tipNameText = (TextView) itemView.findViewById(R.id.txt_item_search_tip_name);
		this.listener = listener;
	}

	public static SearchHotTagAdapter.IItemListener getListener(SearchHotTagViewHolder holder) {
		return holder.listener;
	}

	/**
	 * 列表
	 */
	public LinearLayout tipLayout;
	public TextView tipNumText;
	public TextView tipNameText;

	/**
	 * 数据绑定
	 */
	public void bindData(SearchTagInfo item, int position, String key) {
		if (item == null) {
			return;
		}

		// Positions 0 to 2, shown as ranks 1 to 3, get the bg_comment_rank_best background;
		// position 3 onward gets bg_comment_rank_normal.
		if (position < 3) {
			tipNumText.setBackgroundResource(R.drawable.bg_comment_rank_best);
		} else {
			tipNumText.setBackgroundResource(R.drawable.bg_comment_rank_normal);
		}

		String s = item.getDisplayContent();

		// Matching is literal and case-sensitive, unlike the case-insensitive match used for
		// wallpaper titles, and only the first occurrence is marked.
		if (TextUtils.isEmpty(key) || !s.contains(key)) {
			tipNameText.setText(s);
		} else {
			// The text is split around the first match: "hot wallpaper" with key "wall" gives
			// indexOf 4, s1 "hot ", s2 "wall" and s3 "paper".
			int indexOf = s.indexOf(key);
			int length = key.length();
			String s1 = s.substring(0, indexOf);
			String s2 = s.substring(indexOf, indexOf + length);
			String s3 = s.substring(indexOf + length, s.length());

			// The tag text is HTML-encoded before going into HTML, so "<" or "&" in it is shown
			// as plain text by Html.fromHtml.
			String stringBuffer = TextUtils.htmlEncode(s1) + "<font color=#FF0000>" + TextUtils.htmlEncode(s2) + "</font>" + TextUtils.htmlEncode(s3);
			Spanned text = Html.fromHtml(stringBuffer);

			tipNameText.setText(text);

		}

		// Rank text is one-based: position 0 shows "1".
		tipNumText.setText(String.valueOf(position+1));
		// The whole row takes the tap, not just the name.
		tipLayout.setOnClickListener(new HotTagClickListener(this, position, item));
	}

}

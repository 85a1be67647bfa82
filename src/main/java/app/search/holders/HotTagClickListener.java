/*
 * SearchHotTagViewHolder.bindData attaches this to each tag row; it reports a tap as onItemClick
 * with the row's position and tag.
 */
package app.search.holders;

import android.view.View;

import com.syvitia.im.core.module.model.SearchTagInfo;

/**
 * 点击事件监听
 */
public class HotTagClickListener implements View.OnClickListener {
	public final SearchHotTagViewHolder holder;
	public final int position;
	public final SearchTagInfo info;

	public HotTagClickListener(SearchHotTagViewHolder holder, int position, SearchTagInfo info) {
		this.holder = holder;
		this.position = position;
		this.info = info;
	}

	@Override
	public void onClick(View view) {
		// Nothing happens when the holder has no listener at tap time.
		if (SearchHotTagViewHolder.getListener(holder) != null) {
			SearchHotTagViewHolder.getListener(holder).onItemClick(position, info);
		}
	}
}

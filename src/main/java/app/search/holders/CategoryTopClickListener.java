/*
 * Forwards a tap to the CategoryViewHolder listener's onItemTopClick, where CategoryClickListener
 * calls onItemClick, with the position and category fixed at construction.
 */
package app.search.holders;

import android.view.View;

import com.syvitia.im.core.module.model.ContentCategoryInfo;

/**
 * 点击事件监听
 */
public class CategoryTopClickListener implements View.OnClickListener {
	public final CategoryViewHolder holder;
	public final int position;
	public final ContentCategoryInfo info;

	public CategoryTopClickListener(CategoryViewHolder holder, int position, ContentCategoryInfo info) {
		this.holder = holder;
		this.position = position;
		this.info = info;
	}

	@Override
	public void onClick(View view) {
		// The listener is read when the tap happens, so a null listener turns the tap into a
		// no-op.
		if (CategoryViewHolder.getListener(holder) != null) {
			CategoryViewHolder.getListener(holder).onItemTopClick(position, info);
		}
	}
}

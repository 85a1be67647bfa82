/*
 * Forwards a tap on a category row to the owning CategoryViewHolder's item listener, passing the
 * row position and category captured when this listener was built.
 */
package app.search.holders;

import android.view.View;

import com.syvitia.im.core.module.model.ContentCategoryInfo;

/**
 * 点击事件监听
 */
public class CategoryClickListener implements View.OnClickListener {
	public final CategoryViewHolder holder;
	public final int position;
	public final ContentCategoryInfo info;

	public CategoryClickListener(CategoryViewHolder holder, int position, ContentCategoryInfo info) {
		this.holder = holder;
		this.position = position;
		this.info = info;
	}

	@Override
	public void onClick(View view) {
		// The holder's listener is looked up when the tap happens, so a tap with no listener set
		// does nothing.
		if (CategoryViewHolder.getListener(holder) != null) {
			CategoryViewHolder.getListener(holder).onItemClick(position, info);
		}
	}
}

/*
 * Supplies PaperViewHolder as the holder class for HomeNewFragment's grid layout manager; the
 * owner fragment is accepted but not stored.
 */
package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.HomeNewFragment;
import com.rendatia.android.livephoto.ui.widget.WebpGridLayoutManager;

import app.home.paper.holder.PaperViewHolder;

public class NewHolderClassProvider extends WebpGridLayoutManager.DefaultCallback {
	public NewHolderClassProvider(final HomeNewFragment owner) {
		super();
	}

	@Override
	public Class<?> getHolderClass() {
		return PaperViewHolder.class;
	}
}

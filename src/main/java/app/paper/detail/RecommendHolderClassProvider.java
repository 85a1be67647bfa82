/*
 * Supplies PaperViewHolder as the holder class for HomeRecommendFragment's grid layout manager,
 * the same class the new feed uses; the owner fragment is not stored.
 */
package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.HomeRecommendFragment;
import com.rendatia.android.livephoto.ui.widget.WebpGridLayoutManager;

import app.home.paper.holder.PaperViewHolder;

public class RecommendHolderClassProvider extends WebpGridLayoutManager.DefaultCallback {
	public RecommendHolderClassProvider(final HomeRecommendFragment owner) {
		super();
	}

	@Override
	public Class<?> getHolderClass() {
		return PaperViewHolder.class;
	}
}

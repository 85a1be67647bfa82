/*
 * Gives the grid layout's callback SearchClassViewHolder as its holder class. The fragment passed
 * to the constructor is not kept.
 */
package app.search.ui;

import com.rendatia.android.livephoto.ui.search.SearchClassFragment;
import com.rendatia.android.livephoto.ui.widget.WebpGridLayoutManager;

import app.search.holders.SearchClassViewHolder;

/**
 * 搜索内容分类holder工厂
 */
public class SearchClassHolderFactory extends WebpGridLayoutManager.DefaultCallback {

    public SearchClassHolderFactory(SearchClassFragment fragment) {
    }

    @Override
    public Class<?> getHolderClass() {
        return SearchClassViewHolder.class;
    }
}

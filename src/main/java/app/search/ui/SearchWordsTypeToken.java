/*
 * Gives Gson the generic type List<String> for search word lists. The fragment argument is not
 * stored.
 */
package app.search.ui;

import com.rendatia.android.livephoto.ui.search.SearchFragment;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 搜索词列表类型
 */
public class SearchWordsTypeToken extends TypeToken<List<String>> {
    public SearchWordsTypeToken(SearchFragment fragment) {
    }
}

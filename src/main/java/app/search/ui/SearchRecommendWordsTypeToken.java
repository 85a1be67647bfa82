/*
 * Gives Gson the generic type List<String>. The fragment passed to the constructor is not stored.
 */
package app.search.ui;

import com.rendatia.android.livephoto.ui.search.SearchRecommendFragment;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SearchRecommendWordsTypeToken extends TypeToken<List<String>> {
    public SearchRecommendWordsTypeToken(SearchRecommendFragment fragment) {
    }
}

/*
 * Gives Gson the generic type List<String> for reading the saved rank list.
 */
package app.search.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SearchRecommendRankTypeToken extends TypeToken<List<String>> {
    public SearchRecommendRankTypeToken(SearchRecommendItemListener searchRecommendItemListener) {
    }
}

/*
 * Gson type token for List<SearchTagInfo>. Subclassing TypeToken keeps the generic list type
 * available for deserialisation.
 */
package app.search.ui;

import com.rendatia.android.livephoto.ui.search.SearchActivity;
import com.google.gson.reflect.TypeToken;
import com.syvitia.im.core.module.model.SearchTagInfo;

import java.util.List;

public class SearchTagListTypeToken extends TypeToken<List<SearchTagInfo>> {
    public SearchTagListTypeToken(SearchActivity testMainActivity) {
    }
}

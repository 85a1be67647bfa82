/*
 * Gson type token for List<String> that captures the generic type by subclassing TypeToken.
 */
package app.search.ui;

import com.rendatia.android.livephoto.ui.search.SearchActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StringListTypeToken extends TypeToken<List<String>> {
    public StringListTypeToken(SearchActivity testMainActivity) {
    }
}

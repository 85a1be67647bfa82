/*
 * Wraps one shared Gson instance for the app's JSON conversion. Serialising null gives an empty
 * string. Parsing null input or malformed JSON gives null instead of throwing.
 */
package app.billing;

import com.rendatia.android.livephoto.utils.ContentAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

public final class JsonUtils {

    public static final Gson gson;

    static {
        // HTML escaping is off, so characters such as < and = are written as they are. String
        // values are handled by ContentAdapter.
        gson = new GsonBuilder().disableHtmlEscaping()
                .registerTypeAdapter(String.class, new ContentAdapter())
                .create();
    }

    /**
     * Null gives "" rather than the JSON text null.
     */
    public static final String toJson(Object src) {
        return src == null ? "" : gson.toJson(src);
    }

    /**
     * Only JsonSyntaxException is swallowed; other Gson exceptions still propagate.
     */
    public static final <T> T fromJson(String json, Class<T> clazz) {
        T t = null;
        if (json != null) {
            try {
                t = gson.fromJson(json, clazz);
            } catch (JsonSyntaxException ignored) {
            }
        }
        return t;
    }

    /**
     * Use this for generic targets such as new TypeToken<List<Foo>>(){}, whose element type a
     * plain Class would lose.
     */
    public static final <T> T fromJsonType(String json, TypeToken<T> typeToken) {
        T t = null;
        if (json != null) {
            try {
                t = gson.fromJson(json, typeToken.getType());
            } catch (JsonSyntaxException ignored) {
            }
        }
        return t;
    }
}

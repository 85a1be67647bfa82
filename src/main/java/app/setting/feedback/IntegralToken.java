/*
 * Gson type token for Integer; the fetcher argument is ignored.
 */
package app.setting.feedback;

import com.google.gson.reflect.TypeToken;

public class IntegralToken extends TypeToken<Integer> {

    public IntegralToken(IntegralFetcher fetcher) {
    }
}

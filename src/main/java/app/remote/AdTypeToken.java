/*
 * Gson type token for Map<Integer, List<AdBean>>, the shape of the ad map that saveConfig stores.
 */
package app.remote;

import com.google.gson.reflect.TypeToken;
import com.syvitia.im.core.module.model.AdBean;

import java.util.List;
import java.util.Map;

public final class AdTypeToken extends TypeToken<Map<Integer, List<AdBean>>> {
}

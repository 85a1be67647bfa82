/*
 * Subclasses TypeToken so Gson can see the generic List<AdUnitResponse> type at runtime; the
 * deserializer argument is not stored.
 */
package app.ads.loaders;

import com.google.android.ads.mediationtestsuite.dataobjects.AdUnitResponse;
import com.google.android.ads.mediationtestsuite.utils.CLDResponseDeserializer;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Type token to allow deserializing List<AdUnitResponse>. */
public class AdUnitListTypeToken extends TypeToken<List<AdUnitResponse>> {
  public AdUnitListTypeToken(CLDResponseDeserializer deserializer) {}
}

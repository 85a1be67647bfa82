package app.ads.loaders;

import com.google.android.ads.mediationtestsuite.dataobjects.CLDResponse;
import com.google.gson.reflect.TypeToken;

/** A TypeToken object, which can be used to (de)serialize {@link CLDResponse} objects. */
public class CldResponseTypeToken extends TypeToken<CLDResponse> {
}

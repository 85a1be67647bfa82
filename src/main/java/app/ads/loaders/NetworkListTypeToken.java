package app.ads.loaders;

import com.google.android.ads.mediationtestsuite.dataobjects.Network;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** A TypeToken object, which can be used to (de)serialize list of {@link Network} objects. */
public class NetworkListTypeToken extends TypeToken<List<Network>> {
}

package app.ads.loaders;

import com.google.android.ads.mediationtestsuite.dataobjects.NetworkAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A TypeToken object, which can be used to (de)serialize list of {@link NetworkAdapter} objects.
 */
public class NetworkAdapterListTypeToken extends TypeToken<List<NetworkAdapter>> {
}

/*
 * Converts a JSON configuration response into a ConfigResponse for the wrapped listener.
 * onResponse parses the JSON into ad units, links each network config to its ad unit and to the
 * matching known network, then passes the units and the networks on. The Network objects inside
 * the map are the ones that receive configs, so later readers of the map see them too.
 */
package app.ads.loaders;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.google.android.ads.mediationtestsuite.dataobjects.AdUnit;
import com.google.android.ads.mediationtestsuite.dataobjects.AdUnitResponse;
import com.google.android.ads.mediationtestsuite.dataobjects.CLDResponse;
import com.google.android.ads.mediationtestsuite.dataobjects.ConfigResponse;
import com.google.android.ads.mediationtestsuite.dataobjects.DataStore;
import com.google.android.ads.mediationtestsuite.dataobjects.Network;
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ConfigResponseListener implements Response.Listener {

  public final Map adapterClasses;
  public final Map networks;
  public final Response.Listener responseListener;

  public ConfigResponseListener(
      Map adapterClasses, Map networks, Response.Listener responseListener) {
    this.adapterClasses = adapterClasses;
    this.networks = networks;
    this.responseListener = responseListener;
  }

  @Override
  public void onResponse(Object data) {
    // The response must be a JSONObject; any other type fails here with ClassCastException.
    JSONObject jsonData = (JSONObject) data;

    List<AdUnit> adUnits = createAdUnits(jsonData, adapterClasses);
    Context context = DataStore.getContext();
    List<Network> networkList = new ArrayList<>(networks.values());

    DataStore.setContext(context);
    associateNetworksToConfigs(adUnits, networkList);

    // A fresh list of the map's values, holding the same Network objects that just received
    // configs.
    ConfigResponse configResponse =
        new ConfigResponse(adUnits, new ArrayList<Network>(networks.values()));
    this.responseListener.onResponse(configResponse);
  }

  private static List<AdUnit> createAdUnits(JSONObject data, Map adapterClasses) {
    List<AdUnit> adUnits = new ArrayList<>();
    Gson gson = DataStore.getGson();
    // Logs the raw JSON under the gma_test tag, then deserializes it through the shared Gson using
    // the CLDResponse type token.
    Log.d("gma_test", data.toString());
    CLDResponse cldResponse = gson.fromJson(data.toString(), new CldResponseTypeToken().getType());

    if (cldResponse == null) {
      return null;
    }
    // Ids start at 1 and advance by each unit's config count, so every config has its own id
    // range; a unit with no configs is skipped and advances nothing. For example, units with 2, 0
    // and 3 configs yield added units with ids 1 and 3, and the next id is 6.
    int adUnitId = 1;
    for (AdUnitResponse adUnitResponse : cldResponse.getAdUnitSettings()) {
      AdUnit adUnit = new AdUnit(adUnitId, adUnitResponse, adapterClasses);
      // Add the adunit only if it has network configs
      if (!adUnit.getNetworkConfigs().isEmpty()) {
        adUnits.add(adUnit);
      }
      // For each config for the adunit, the id will be incremented by 1.
      adUnitId += adUnit.getNetworkConfigs().size();
    }

    return adUnits;
  }

  private static void associateNetworksToConfigs(List<AdUnit> adUnitList, List<Network> networks) {
    for (AdUnit adUnit : adUnitList) {
      for (NetworkConfig config : adUnit.getNetworkConfigs()) {
        // indexOf matches by Network.equals, not identity; a config whose network is not in the
        // list is still linked to its ad unit, just not to any network.
        int index = networks.indexOf(config.getAdapter().getNetwork());
        if (index >= 0) {
          networks.get(index).addConfig(config);
        }
        config.setAdUnit(adUnit);
      }
    }
  }
}

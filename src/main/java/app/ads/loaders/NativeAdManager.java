/*
 * Loads a native ad for the config's test ad unit; show does nothing. loadAd obtains a builder for
 * the context and unit id, attaches a NativeAdLoadedListener, default native ad options and the
 * manager's AdListener, then builds an AdLoader and sends the request.
 */
package app.ads.loaders;

import android.content.Context;
import android.os.RemoteException;

import java.util.Objects;

import com.google.android.ads.mediationtestsuite.AdLoadCallback;
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.android.ads.mediationtestsuite.utils.AdManager;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.internal.ads.zzaay;
import com.google.android.gms.internal.ads.zzadv;
import com.google.android.gms.internal.ads.zzaju;
import com.google.android.gms.internal.ads.zztt;
import com.google.android.gms.internal.ads.zzve;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.internal.ads.DP;

/** A load and show manager for a native ad. */
public class NativeAdManager extends AdManager {

  public UnifiedNativeAd nativeAd;

  public NativeAdManager(NetworkConfig config, AdLoadCallback callback) {
    super(config, callback);
  }

  @Override
  public void loadAd(Context context) {
    String adUnitId = config.getAdUnitIdForTestLoad();
    // A null context fails here with NullPointerException before any builder is made.
    Objects.requireNonNull(context, "context cannot be null");
    zzve builder = DP.Ffd.Hfd.b(context, adUnitId, new zzaju());
    // A new listener is made for each load, bound to this manager so the loaded ad lands in
    // nativeAd.
    NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this);
    // Each setup step has its own try, so a RemoteException in one step only logs a warning and
    // the later steps still run.
    try {
      builder.zza(new zzadv(loadedListener));
    } catch (RemoteException e) {
      android.util.Log.w("Ads", "Failed to add google native ad listener", e);
    }
    // Built from an empty builder, so every native ad option keeps its default.
    NativeAdOptions options = new NativeAdOptions.Builder().build();
    try {
      builder.zza(new zzaay(options));
    } catch (RemoteException e) {
      android.util.Log.w("Ads", "Failed to specify native ad options", e);
    }
    AdListener adListener = this.listener;
    try {
      builder.zzb(new zztt(adListener));
    } catch (RemoteException e) {
      android.util.Log.w("Ads", "Failed to set AdListener.", e);
    }
    AdLoader adLoader;
    // If building fails, adLoader stays null and no request is sent; the failure is only logged,
    // so no listener hears about it.
    try {
      adLoader = new AdLoader(context, builder.zzor());
    } catch (RemoteException e) {
      android.util.Log.e("Ads", "Failed to build AdLoader.", e);
      adLoader = null;
    }
    if (adLoader != null) {
      adLoader.loadAd(request);
    }
  }

  @Override
  public void show() {
    // Nothing to do
  }
}

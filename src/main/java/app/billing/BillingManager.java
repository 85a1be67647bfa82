/*
 * Runs subscription purchases through a billing client. The constructor builds the client around
 * the application instance and a PurchaseUpdateHandler. startSetup connects it, and on success
 * SetupStateHandler calls queryInventory, whose result reaches PurchaseQueryHandler. purchase()
 * stores a weak listener under the SKU, then either launches the flow from cached SkuDetails or
 * queries the details first, with SkuDetailsHandler caching them and launching the flow.
 * launchBillingFlow checks the details, builds a buy bundle within a 5000 ms wait and starts
 * ProxyBillingActivity. Purchase results return to PurchaseUpdateHandler, and the static
 * inventoryLoaded and lastPurchase are shared by all instances through Companion.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.rendatia.android.livephoto.MyApplication;
import com.rendatia.android.livephoto.utils.PurchaseListener;
import com.rendatia.android.livephoto.utils.SetupListener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import app.log.UiLog;
import app.util.DisposableUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public final class BillingManager {

  public static final String TAG = BillingManager.class.getSimpleName();
  public static final BillingManager.Companion Companion = new BillingManager.Companion();
  /**
   * Construction time in wall-clock milliseconds. elapsedMillis measures from it, and
   * PurchaseQueryHandler logs that figure with each purchase.
   */
  public final long mStartTime = System.currentTimeMillis();
  /**
   * Keyed by SKU string. SkuDetailsHandler fills it with every detail it receives, not only the
   * requested one, and purchase() reads it to skip the details query.
   */
  public final ConcurrentHashMap<String, SkuDetails> skuDetailsCache;
  /**
   * Maps a SKU to the weakly held listener of its purchase, in insertion order. A second purchase
   * of the same SKU replaces the first entry. Entries are removed only when purchase() catches an
   * exception, and the whole map is cleared by onDestroy.
   */
  public final Map<String, WeakReference<PurchaseListener>> pendingListeners = new LinkedHashMap<>();
  /**
   * Handed to the billing client in the constructor, so every purchase update for this manager
   * arrives at this handler.
   */
  public final PurchasesUpdatedListener purchasesListener = new PurchaseUpdateHandler(this);
  /**
   * Set once in the constructor. launchBillingFlow casts it to BillingClientImpl.
   */
  public BillingClient billingClient;
  /**
   * Set only by onDestroy. The setup and inventory handlers, and the catch blocks of startSetup
   * and queryInventory, check it and drop work once it is true.
   */
  public boolean destroyed;
  /**
   * Becomes true only when SetupStateHandler sees a zero setup result, and nothing here sets it
   * back to false.
   */
  public boolean setupFinished;
  /**
   * Static, so it is shared by every instance. PurchaseQueryHandler sets it after a successful
   * inventory query.
   */
  public static boolean inventoryLoaded;
  /**
   * Static. It holds the purchase seen last, either while iterating the inventory result or from
   * an update in purchased state.
   */
  public static Purchase lastPurchase;
  /** Keeps the setup's listener while the manager lives: the billing callbacks hold it only weakly, its callers not at all. */
  public SetupListener setupListener;

  /**
   * Starts the purchase screen for one SkuDetails. A null activity returns at once and a null
   * skuDetails throws IllegalArgumentException. Every other failure is passed to client.a as a
   * result and the method returns, so callers see no exception and no listener call from here.
   */
  public final void launchBillingFlow(SkuDetails skuDetails, Activity activity) {
    if (activity == null) {
      return;
    }
    // Wraps the single argument in a list, so the checks below and params.zzf work on the list
    // form.
    ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
    skuDetailsList.add(skuDetails);
    if (skuDetailsList.isEmpty()) {
      throw new IllegalArgumentException("SkuDetails must be provided.");
    }
    int size = skuDetailsList.size();
    for (int i = 0; i < size; i++) {
      if (skuDetailsList.get(i) == null) {
        throw new IllegalArgumentException("SKU cannot be null.");
      }
    }
    // The type and zzc() comparisons run only when the list holds more than one entry. A pair
    // where either side has type "play_pass_subs" skips both checks. For example, types "subs" and
    // "inapp" throw, while "play_pass_subs" and "inapp" pass.
    if (skuDetailsList.size() > 1) {
      SkuDetails firstDetails = skuDetailsList.get(0);
      String firstType = firstDetails.getType();
      int typeCheckCount = skuDetailsList.size();
      for (int i = 0; i < typeCheckCount; i++) {
        SkuDetails details = skuDetailsList.get(i);
        if (!firstType.equals("play_pass_subs") && !details.getType().equals("play_pass_subs")
            && !firstType.equals(details.getType())) {
          throw new IllegalArgumentException("SKUs should have the same type.");
        }
      }
      String packageName = firstDetails.zzc();
      int packageCheckCount = skuDetailsList.size();
      for (int i = 0; i < packageCheckCount; i++) {
        SkuDetails details = skuDetailsList.get(i);
        if (!firstType.equals("play_pass_subs") && !details.getType().equals("play_pass_subs")
            && !packageName.equals(details.zzc())) {
          throw new IllegalArgumentException("All SKUs must have the same package name.");
        }
      }
    }
    // The fields are set directly. zza is true when the first entry's zzc() is non-empty, and the
    // other fields get fixed values.
    BillingFlowParams params = new BillingFlowParams();
    params.zza = !skuDetailsList.get(0).zzc().isEmpty();
    params.zzb = null;
    params.zzd = null;
    params.zzc = null;
    params.zze = 0;
    params.zzf = skuDetailsList;
    params.xTa = false;
    // Requires the client to be a BillingClientImpl, as the constructor creates it. Any other
    // BillingClient type would throw ClassCastException here.
    BillingClientImpl client = (BillingClientImpl) this.billingClient;
    // When the client is not ready, zzak.zzq is passed to client.a and no request is made.
    if (!client.isReady()) {
      client.a(com.android.billingclient.api.zzak.zzq);
    } else {
      ArrayList<SkuDetails> flowSkuDetails = params.zzj();
      SkuDetails firstDetails = flowSkuDetails.get(0);
      String skuType = firstDetails.getType();
      // The checks run in order: subscriptions, extra params, then multiple items. The first one
      // that fails reports its result and ends the flow.
      if (skuType.equals("subs") && !client.zTa) {
        com.google.android.gms.internal.play_billing.zza.zzk("BillingClient", "Current client doesn't support subscriptions.");
        client.a(com.android.billingclient.api.zzak.zzs);
      } else if (!(!params.xTa && params.zzb == null && params.zzd == null && params.zze == 0 && !params.zza)
          && !client.BTa) {
        com.google.android.gms.internal.play_billing.zza.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
        client.a(com.android.billingclient.api.zzak.yTa);
      } else if (flowSkuDetails.size() > 1 && !client.zzs) {
        com.google.android.gms.internal.play_billing.zza.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
        client.a(com.android.billingclient.api.zzak.zzu);
      } else {
        // Joins the string forms of the details for the log messages. Two details A and B give "A,
        // B".
        String skuString = "";
        for (int i = 0; i < flowSkuDetails.size(); i++) {
          String prefix = String.valueOf(skuString);
          String item = String.valueOf(flowSkuDetails.get(i));
          skuString = new StringBuilder(prefix.length() + item.length()).append(prefix).append(item).toString();
          if (i < flowSkuDetails.size() - 1) {
            skuString = String.valueOf(skuString).concat(", ");
          }
        }
        int skuStringLength = String.valueOf(skuString).length();
        int skuTypeLength = skuType.length();
        // The 41 in the capacity equals the fixed text: "Constructing buy intent for " has 28
        // characters and ", item type: " has 13.
        com.google.android.gms.internal.play_billing.zza.Q("BillingClient",
            new StringBuilder(skuStringLength + 41 + skuTypeLength).append("Constructing buy intent for ")
                .append(skuString).append(", item type: ").append(skuType).toString());
        Future future;
        // With BTa set, the request goes through zzx with an extras bundle. Otherwise zzm receives
        // only the first details and the type.
        if (client.BTa) {
          Bundle extraParams = com.google.android.gms.internal.play_billing.zza.a(params, client.zzn, client.zzt, client.zzb);
          ArrayList<String> skuDetailsTokens = new ArrayList<>();
          ArrayList<String> offerIdTokens = new ArrayList<>();
          ArrayList<String> offerIds = new ArrayList<>();
          ArrayList<Integer> offerTypes = new ArrayList<>();
          ArrayList<String> serializedDocids = new ArrayList<>();
          int detailsCount = flowSkuDetails.size();
          boolean hasOfferIdToken = false;
          boolean hasOfferId = false;
          boolean hasOfferType = false;
          boolean hasSerializedDocid = false;
          // offerIdTokens, offerIds, offerTypes and serializedDocids gain one entry per details
          // even when the value is empty, so they stay index-aligned with flowSkuDetails.
          // skuDetailsTokens keeps only non-empty tokens.
          for (int i = 0; i < detailsCount; i++) {
            SkuDetails details = flowSkuDetails.get(i);
            if (!details.zze().isEmpty()) {
              skuDetailsTokens.add(details.zze());
            }
            String originalJson = details.zza;
            String offerIdToken = "";
            // The token is read by parsing details.zza again. optString yields an empty string
            // when the key is missing.
            try {
              offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
            } catch (JSONException e) {
              // unparsable JSON leaves the token empty
            }
            String offerId = details.zzb.optString("offer_id");
            int offerType = details.zzb.optInt("offer_type");
            String serializedDocid = details.zzb.optString("serializedDocid");
            offerIdTokens.add(offerIdToken);
            // Each flag records whether any entry had a non-empty or non-zero value. A list goes
            // into the bundle only when its flag is set, so a list that is all empty stays out.
            hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
            offerIds.add(offerId);
            hasOfferId |= !TextUtils.isEmpty(offerId);
            offerTypes.add(Integer.valueOf(offerType));
            hasOfferType |= offerType != 0;
            hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
            serializedDocids.add(serializedDocid);
          }
          if (!skuDetailsTokens.isEmpty()) {
            extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
          }
          // Offer id tokens need client.zzq. Without it, zzak.zTa is reported and the method
          // returns before any request is scheduled.
          if (hasOfferIdToken) {
            if (!client.zzq) {
              client.a(com.android.billingclient.api.zzak.zTa);
              return;
            }
            extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
          }
          if (hasOfferId) {
            extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
          }
          if (hasOfferType) {
            extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
          }
          if (hasSerializedDocid) {
            extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
          }
          boolean hasSkuPackageName;
          // hasSkuPackageName also feeds the version choice below.
          if (!TextUtils.isEmpty(firstDetails.zzc())) {
            extraParams.putString("skuPackageName", firstDetails.zzc());
            hasSkuPackageName = true;
          } else {
            hasSkuPackageName = false;
          }
          if (!TextUtils.isEmpty(null)) {
            extraParams.putString("accountName", null);
          }
          // Extra SKUs start at index 1 because the first details go to zzx separately.
          if (flowSkuDetails.size() > 1) {
            ArrayList<String> additionalSkus = new ArrayList<>(flowSkuDetails.size() - 1);
            ArrayList<String> additionalSkuTypes = new ArrayList<>(flowSkuDetails.size() - 1);
            for (int i = 1; i < flowSkuDetails.size(); i++) {
              additionalSkus.add(flowSkuDetails.get(i).getSku());
              additionalSkuTypes.add(flowSkuDetails.get(i).getType());
            }
            extraParams.putStringArrayList("additionalSkus", additionalSkus);
            extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
          }
          // A PROXY_PACKAGE extra on the launching activity's intent is forwarded together with
          // that package's installed versionName. If the package manager has no such package, the
          // version is sent as "package not found".
          if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
            String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
            extraParams.putString("proxyPackage", proxyPackage);
            try {
              extraParams.putString("proxyPackageVersion",
                  client.zzf.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
              extraParams.putString("proxyPackageVersion", "package not found");
            }
          }
          // Picked in order: zzr with a package name gives 15, otherwise zzn gives 9, otherwise
          // params.Un() gives 7, otherwise 6. For example, zzr true with an empty zzc() on the
          // first details falls through to the zzn test.
          int apiVersion = client.zzr && hasSkuPackageName ? 15 : client.zzn ? 9 : params.Un() ? 7 : 6;
          future = client.a(new com.android.billingclient.api.zzx(client, apiVersion, firstDetails, skuType, params, extraParams), 5000L,
              null, client.zzc);
        } else {
          future = client.a(new com.android.billingclient.api.zzm(client, firstDetails, skuType), 5000L, null, client.zzc);
        }
        try {
          // Blocks the calling thread for up to 5000 ms. A timeout or cancellation reports
          // zzak.zzr, and any other exception reports zzak.zzq.
          Bundle buyBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
          int responseCode = com.google.android.gms.internal.play_billing.zza.d(buyBundle, "BillingClient");
          String debugMessage = com.google.android.gms.internal.play_billing.zza.e(buyBundle, "BillingClient");
          // A non-zero code and its debug message are copied into a new BillingResult and passed
          // to client.a, and no activity is started.
          if (responseCode != 0) {
            com.google.android.gms.internal.play_billing.zza.zzk("BillingClient", "Unable to buy item, Error response code: " + responseCode);
            BillingResult billingResult = new BillingResult();
            billingResult.zza = responseCode;
            billingResult.zzb = debugMessage;
            client.a(billingResult);
            return;
          }
          // On success, ProxyBillingActivity receives the BUY_INTENT PendingIntent. The outcome of
          // the purchase later reaches purchasesListener.
          Intent intent = new Intent(activity, ProxyBillingActivity.class);
          intent.putExtra("BUY_INTENT", (PendingIntent) buyBundle.getParcelable("BUY_INTENT"));
          activity.startActivity(intent);
        } catch (TimeoutException | CancellationException e) {
          com.google.android.gms.internal.play_billing.zza.zzk("BillingClient",
              "Time out while launching billing flow: ; for sku: " + skuString + "; try to reconnect");
          client.a(com.android.billingclient.api.zzak.zzr);
          return;
        } catch (Exception e) {
          com.google.android.gms.internal.play_billing.zza.zzk("BillingClient",
              "Exception while launching billing flow: ; for sku: " + skuString + "; try to reconnect");
          client.a(com.android.billingclient.api.zzak.zzq);
          return;
        }
        BillingResult okResult = com.android.billingclient.api.zzak.zzp;
      }
    }
  }

  /**
   * Wall-clock difference, so it can be negative if the system clock is moved back.
   */
  public final long elapsedMillis() {
    return System.currentTimeMillis() - this.mStartTime;
  }

  /**
   * These static accessors give the handler classes access to the manager's fields and methods.
   */
  public static final boolean getDestroyed$p(BillingManager $this) {
    return $this.destroyed;
  }

  public static final ConcurrentHashMap getSkuDetailsCache$p(BillingManager $this) {
    return $this.skuDetailsCache;
  }

  public static final Map getPendingListeners$p(BillingManager $this) {
    return $this.pendingListeners;
  }

  public static final long access$elapsedMillis(BillingManager $this) {
    return $this.elapsedMillis();
  }

  public static final void access$setSetupFinished$p(BillingManager $this, boolean setupFinished) {
    $this.setupFinished = setupFinished;
  }

  public static final void access$queryInventory(BillingManager $this, SetupListener listener) {
    $this.queryInventory(listener);
  }

  public static final void access$launchBillingFlow(BillingManager $this, SkuDetails skuDetails, Activity activity) {
    $this.launchBillingFlow(skuDetails, activity);
  }

  public final boolean isSetupFinished() {
    return this.setupFinished;
  }

  /**
   * destroyed is set before the connection ends, so handlers that check it ignore callbacks
   * arriving after this point. Clearing pendingListeners means later purchase updates find no
   * listener.
   */
  public final void onDestroy() {
    this.destroyed = true;
    this.billingClient.endConnection();
    this.pendingListeners.clear();
  }

  /**
   * The listener is kept strongly in setupListener, while SetupStateHandler gets only a weak
   * reference to it. If startConnection throws and the manager is not destroyed, the listener gets
   * onSetupFail.
   */
  public final void startSetup(SetupListener listener) {
    UiLog.error(TAG, "Purchase Starting setup.");
    this.setupListener = listener;
    WeakReference listenerRef = new WeakReference<>(listener);
    try {
      this.billingClient.startConnection(new SetupStateHandler(this, listenerRef));
    } catch (Exception e) {
      if (this.destroyed) {
        return;
      }
      e.printStackTrace();
      SetupListener setupListener = (SetupListener) listenerRef.get();
      if (setupListener != null) {
        setupListener.onSetupFail();
      }
      UiLog.error(TAG, "exception on setup : " + e + ".message");
    }
  }

  /**
   * Queries only "subs" purchases. listener may be null, because SetupStateHandler passes whatever
   * its weak reference still holds. The catch path uses the strong argument rather than the weak
   * reference.
   */
  public final void queryInventory(SetupListener listener) {
    WeakReference listenerRef = new WeakReference<>(listener);
    UiLog.error(TAG, "Purchase Query inventory start");

    try {
      this.billingClient.queryPurchasesAsync("subs", new PurchaseQueryHandler(this, listenerRef));
    } catch (Exception e) {
      if (this.destroyed) {
        return;
      }

      if (listener != null) {
        listener.onQueryInventoryFail();
      }

      UiLog.error(TAG, new StringBuilder(" Purchase Query inventory IabAsyncInProgressException ：")
          .append(e.getMessage()).toString());
    }
  }

  public final void purchase(Activity activity, String sku, PurchaseListener listener) {
    WeakReference activityRef = new WeakReference<>(activity);
    WeakReference listenerRef = new WeakReference<>(listener);

    try {
      // A client that is not ready fails the purchase at once with onFail. An exception thrown by
      // isReady is only logged, and the purchase continues.
      if (!this.billingClient.isReady()) {
        PurchaseListener purchaseListener = (PurchaseListener) listenerRef.get();
        if (purchaseListener != null) {
          purchaseListener.onFail(null, "subscriptions no supported");
        }

        UiLog.error(TAG, "Purchase fail ：subscriptions no supported");
        return;
      }
    } catch (Exception e) {
      e.printStackTrace();
      UiLog.error(TAG, "exception on subscriptionsSupported : " + e + ".message");
    }

    try {
      // The listener is registered before any lookup so PurchaseUpdateHandler can find it by SKU.
      // A second call with the same SKU replaces the earlier listener.
      this.pendingListeners.put(sku, listenerRef);
      SkuDetails cache = this.skuDetailsCache.get(sku);
      // On a cache miss, "subs" details are queried for this single SKU, and SkuDetailsHandler
      // launches the flow later. On a hit, the flow starts right away on the calling thread with
      // the strong activity argument.
      if (cache == null) {
        List skus = DisposableUtil.listOf(sku);
        ArrayList skuList = new ArrayList<>(skus);
        BillingClient client = this.billingClient;
        SkuDetailsParams skuDetailsParams = new SkuDetailsParams();
        skuDetailsParams.zza = "subs";
        skuDetailsParams.zzb = skuList;
        client.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsHandler(this, sku, activityRef, listenerRef));
      } else {
        this.launchBillingFlow(cache, activity);
      }
    } catch (Exception e) {
      UiLog.error(TAG, new StringBuilder("Purchase pay IabAsyncInProgressException ：")
          .append(e.getMessage()).toString());
      PurchaseListener purchaseListener = (PurchaseListener) listenerRef.get();
      if (purchaseListener != null) {
        purchaseListener.onFail(null, e.getMessage());
      }

      this.pendingListeners.remove(sku);
    }
  }

  public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    return true;
  }

  /**
   * MyApplication.instance must be set before construction, or IllegalArgumentException is thrown.
   * The cache is created after the client.
   */
  public BillingManager() {
    MyApplication context = MyApplication.instance;
    PurchasesUpdatedListener listener = this.purchasesListener;
    if (context == null) {
      throw new IllegalArgumentException("Please provide a valid Context.");
    }
    if (listener == null) {
      throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
    }
    this.billingClient = new BillingClientImpl(null, true, context, listener);
    this.skuDetailsCache = new ConcurrentHashMap<>();
  }

  public static final class Companion {
    public final boolean isBillingAvailable(Context context) {
      // True only when the availability check returns 0.
      return com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, 12451000) == 0;
    }

    public final void setLastPurchase(Purchase purchase) {
      BillingManager.lastPurchase = purchase;
    }

    public final Purchase getLastPurchase() {
      return BillingManager.lastPurchase;
    }

    public final void setInventoryLoaded(boolean loaded) {
      BillingManager.inventoryLoaded = loaded;
    }

    public final boolean isInventoryLoaded() {
      return BillingManager.inventoryLoaded;
    }

    private Companion() {
    }
  }
}

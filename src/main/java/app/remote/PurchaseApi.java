/*
 * Sends billing requests to the server. verifyPurchase copies the fields of a Play Billing
 * Purchase into a receipt-verification request. purchaseItem sends an id and a purchase type to
 * the purchase endpoint. Both compose the shared result transformer, subscribe the caller's
 * observer and return it as the Disposable.
 */
package app.remote;


import com.android.billingclient.api.Purchase;
import com.rendatia.android.livephoto.http.model.PurchaseReq;
import com.rendatia.android.livephoto.http.model.VerifyReceiptReq;
import com.syvitia.im.core.module.model.VerifyReceiptResp;

import app.network.ApiClient;
import app.rx.observer.BaseResponseObserver;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.rx.transform.RxTransforms;

public final class PurchaseApi {

    public static final Disposable verifyPurchase(
            Purchase purchase,
            BaseResponseObserver<VerifyReceiptResp> callback
    ) {
        // Only the first SKU of the purchase is sent, together with its package, time, state,
        // token, auto-renew flag and order id.
        VerifyReceiptReq req = new VerifyReceiptReq(
                purchase.getPackageName(),
                purchase.getSkus().get(0),
                purchase.getPurchaseTime(),
                purchase.getPurchaseState(),
                purchase.getPurchaseToken(),
                purchase.isAutoRenewing(),
                purchase.getOrderId()
        );
        Observable resp = ApiClient.Companion.getService().googleVerifyReceipt(req).compose(RxTransforms.resultIoMainTransformer());
        // The returned Disposable is the callback itself, so disposing it cancels the verification
        // request.
        return (Disposable) resp.subscribeWith((Observer) callback);
    }

    public static final Disposable purchaseItem(
            final long wallpaperIdOroverseaId,
            final int purchaseType,
            BaseResponseObserver<Object> callback
    ) {
        // The id and the purchase type are passed to the server unchanged, with no local checks.
        PurchaseReq req = new PurchaseReq(wallpaperIdOroverseaId, purchaseType);
        Observable resp = ApiClient.Companion.getService().purchase(req).compose(RxTransforms.resultIoMainTransformer());
        return (Disposable) resp.subscribeWith((Observer) callback);
    }
}

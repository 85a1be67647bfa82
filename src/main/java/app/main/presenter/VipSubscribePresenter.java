/*
 * Sends a completed billing purchase to the server for verification, with a VipReceiptCallback
 * built from this presenter and the purchase receiving the result. Each new purchase replaces the
 * stored subscription, so only the latest verification stays tracked by the module presenter.
 */
package app.main.presenter;

import com.android.billingclient.api.Purchase;
import com.rendatia.android.livephoto.ui.main.presenter.IVipSubScriptPresenter;

import app.presenter.ModulePresenter;
import app.remote.PurchaseApi;

import io.reactivex.disposables.Disposable;

public class VipSubscribePresenter extends ModulePresenter implements IVipSubScriptPresenter {

    public IVipSubScriptPresenter.View mView;
    public Disposable             subscription;

    public VipSubscribePresenter(IVipSubScriptPresenter.View mView){
        this.mView = mView;
    }

    @Override
    public void onBuy(Purchase purchase) {
        // Untracks the previous verification first; on the first purchase, subscription is still
        // null here.
        removeDisposable(subscription);
        subscription = PurchaseApi.verifyPurchase(purchase, new VipReceiptCallback(this, purchase));
        addDisposable(subscription);
    }

}

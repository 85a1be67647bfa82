/*
 * Presenter for VIP purchases that sends a completed Purchase for server verification.
 * BuyVerifyCallback reads mView from here when the reply comes back.
 */
package app.setting.feedback;

import com.android.billingclient.api.Purchase;
import com.rendatia.android.livephoto.ui.setting.presenter.IVipPresenter;

import app.presenter.ModulePresenter;
import app.remote.PurchaseApi;

import io.reactivex.disposables.Disposable;

/**
 * 购买vip
 */
public class VipPresenter extends ModulePresenter implements IVipPresenter {

    public View mView;
    public Disposable subscription;

    public VipPresenter(View view) {
        mView = view;
    }

    @Override
    public void onBuy(Purchase purchase) {
        // The previous verification subscription is removed before the new one is stored; on the
        // first purchase it is null.
        removeDisposable(subscription);
        subscription = PurchaseApi.verifyPurchase(purchase, new BuyVerifyCallback(this, purchase));
        addDisposable(subscription);
    }
}

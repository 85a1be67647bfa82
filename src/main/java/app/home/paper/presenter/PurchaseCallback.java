/*
 * Returns the outcome of PaperDetailPresenter.purchaseItem to the detail view, pairing the result
 * code with the wallpaper entry being bought.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.home.presenter.IPaperDetailPresenter;
import com.syvitia.im.core.module.model.WallpaperEntry;

import app.rx.observer.BaseResponseObserver;

public class PurchaseCallback extends BaseResponseObserver<Object> {

    public final PaperDetailPresenter presenter;

    /**
     * The entry is not part of the request; it is only passed back so the view knows which
     * wallpaper the result concerns.
     */
    public final WallpaperEntry entry;

    public PurchaseCallback(PaperDetailPresenter presenter, WallpaperEntry entry) {
        this.presenter = presenter;
        this.entry = entry;
    }

    @Override
    public void onResponse(BaseResponse<Object> response) {
        IPaperDetailPresenter.View mView = presenter.mView;
        if (mView != null) {
            mView.onPurchase(response.getCode(), entry);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        IPaperDetailPresenter.View mView = presenter.mView;
        if (mView != null) {
            // Any failure is reported as -1.
            mView.onPurchase(-1, entry);
        }
    }
}

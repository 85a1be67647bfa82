/*
 * Receives one page of crystal history for MyCrystalsPresenter, turns each entry into an
 * IntegralDetail with a formatted date and appends it to the presenter's shared mList. The whole
 * accumulated list then goes to the view.
 */
package app.setting.feedback;

import app.rx.observer.BaseResponseObserver;
import app.ui.tracker.TimeFormatter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.setting.model.IntegralDetail;
import com.rendatia.android.livephoto.ui.setting.presenter.IMyCrystalsPresenter;
import com.syvitia.im.core.module.model.CrystalDetail;
import com.syvitia.im.core.module.model.CrystalDetailList;

public class CrystalDetailCallback extends BaseResponseObserver<CrystalDetailList> {
    public final MyCrystalsPresenter presenter;

    public CrystalDetailCallback(MyCrystalsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<CrystalDetailList> response) {
        CrystalDetailList resp = response.getData();
        if (presenter.mView != null) {
            boolean isEnd = false;
            if (resp != null) {
                // The page advances only when a payload arrives, even if its list is empty. For
                // example, after page 2 loads, the next loadCrystalList call asks for page 3.
                presenter.page ++;
                isEnd = resp.isEnd == 1;
                for (CrystalDetail cd : resp.list) {
                    IntegralDetail detail = new IntegralDetail(TimeFormatter.formatDate(cd.createTime),
                            cd.crystal, cd.changeDesc);
                    presenter.mList.add(detail);
                }
            }
            // This runs whenever a view exists, even with a null payload, in which case isEnd
            // stays false.
            presenter.mView.onUpdateCrystalList(presenter.mList, isEnd);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        IMyCrystalsPresenter.View mView = presenter.mView;
        if (mView != null) {
            // On failure the list is shown unchanged with isEnd false, and the page counter is not
            // moved.
            mView.onUpdateCrystalList(presenter.mList, false);
        }
    }
}

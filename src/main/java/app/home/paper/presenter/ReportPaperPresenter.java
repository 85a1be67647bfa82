/*
 * Sends a report about a wallpaper, a comment or a user. The type decides both where objectId goes
 * in the request and which endpoint is called. The view gets the result through
 * ReportPaperObserver, or through onSystemError when the type is unknown.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.http.model.ReportObjectReq;
import com.rendatia.android.livephoto.ui.home.presenter.IReportPaperContentPresenter;

import app.network.ApiClient;
import app.rx.transform.RxTransforms;
import app.presenter.ModulePresenter;

import io.reactivex.disposables.Disposable;

public class ReportPaperPresenter extends ModulePresenter implements IReportPaperContentPresenter {
    public IReportPaperContentPresenter.View mView;

    public ReportPaperPresenter(IReportPaperContentPresenter.View view) {
        this.mView = view;
    }

    @Override
    public void reportPaper(long objectId, long wallpaperId, String desc, int reportId1, String defaultContent, int type) {

        // type 1: wallpaper, 2: comment, 3: user
        long uid, tid;
        // For a user report, objectId becomes the user id and the target is 0; for the other types
        // it becomes the target id and the user is 0. For example, type 3 with objectId 42 builds
        // uid 42 and tid 0.
        if(type == 3) {
            uid = objectId;
            tid = 0L;
        } else {
            uid = 0L;
            tid = objectId;
        }
        ReportObjectReq req = new ReportObjectReq(uid, tid, wallpaperId,desc, reportId1, defaultContent);
        io.reactivex.Observable getObj;
        switch (type) {
            case 1:
                getObj = ApiClient.Companion.getService().reportWallpaper(req);
                break;
            case 3:
                getObj = ApiClient.Companion.getService().reportUser(req);
                break;
            case 2:
                getObj = ApiClient.Companion.getService().reportWallpaperComment(req);
                break;
            // Any type other than 1, 2 or 3 sends nothing, and the request built above is dropped.
            default:
                if (mView != null) {
                    mView.onSystemError("");
                }
                return;
        }

        // getObj is a raw Observable, so subscribeWith returns an untyped result, and the cast is
        // needed to pass it to trackDisposable.
        trackDisposable((Disposable) getObj.compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new ReportPaperObserver(this)));

    }
}

/*
 * Serves the wallpaper detail screen: paging through related wallpapers, following authors,
 * liking, buying, deleting, task reporting, and loading extra info or fresh details. Each method
 * starts one request, mostly through WallpaperApi, UserModule or PurchaseApi helpers that take the
 * callback directly, and passes the subscription to trackDisposable. The callbacks read mView, and
 * for paging also pageIndex, from this presenter.
 */
package app.home.paper.presenter;

import android.util.Log;

import com.rendatia.android.livephoto.http.model.TaskReportReq;
import com.rendatia.android.livephoto.http.model.WallpaperIdReq;
import com.rendatia.android.livephoto.ui.home.presenter.IPaperDetailPresenter;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;

import io.reactivex.disposables.Disposable;
import app.common.CommonUtil;
import app.network.ApiClient;
import app.presenter.ModulePresenter;
import app.remote.PurchaseApi;
import app.remote.UserModule;
import app.remote.WallpaperApi;
import app.rx.transform.RxTransforms;

public class PaperDetailPresenter extends ModulePresenter implements IPaperDetailPresenter {

    public int pageIndex = 1;
    public IPaperDetailPresenter.View mView;
    /**
     * Current user's id, read once at construction and used for the recommend feed request.
     */
    public long userId;


    public PaperDetailPresenter(IPaperDetailPresenter.View mView) {
        this.mView = mView;
        userId = UserModule.getCurrentUserId();
    }

    @Override
    public void loadMore(boolean refresh, int pageIndex, int workRecordType, long paperId) {
        if (refresh) {
            // Only a refresh adopts the caller's page number; otherwise the page left by the last
            // PaperRecommendCallback or PaperListCallback response is used.
            this.pageIndex = pageIndex;
        }
        Disposable d;
        // 100 sends the user-based recommend request and 121 the list related to paperId; any
        // other type starts and tracks nothing.
        if (workRecordType == 100) {
            d = WallpaperApi.getRecommendData2(userId, this.pageIndex, new PaperRecommendCallback(this));
        } else if (workRecordType == 121) {
            Log.d("recommandList", "getMore: " + paperId);
            d = WallpaperApi.getPaperRecommendList2(paperId, this.pageIndex, new PaperListCallback(this));
        } else {
            return;
        }
        trackDisposable(d);
    }

    @Override
    public void followUser(long id, boolean follow, int position, ContentListInfo item) {
        Disposable d = UserModule.followUser2(id, follow, new FollowUserCallback(this, follow, position, item, id));
        trackDisposable(d);
    }

    @Override
    public void likePaper(long id, boolean like, int position, ContentListInfo item) {
        Disposable d = WallpaperApi.likeWallpaper2(id, like, new LikeWallpaperCallback(this, like, position, item));
        trackDisposable(d);
    }

    @Override
    public void purchaseItem(long goodsId, WallpaperEntry entry) {
        // Sends a fixed 2 along with goodsId; the entry only travels to PurchaseCallback for the
        // view.
        Disposable d = PurchaseApi.purchaseItem(goodsId, 2, new PurchaseCallback(this, entry));
        trackDisposable(d);
    }

    @Override
    public void deletePaper(long id, int position) {
        Disposable d = WallpaperApi.deleteWallpaper2(id, new DeletePaperCallback(this, position));
        trackDisposable(d);
    }

    @Override
    public void taskReport(long taskId) {
        TaskReportReq req = new TaskReportReq(taskId);
        Disposable d = ApiClient.Companion.getService().taskReport(req).compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new TaskReportCallback(this, taskId));
        trackDisposable(d);
    }

    @Override
    public void getMoreInfo(WallpaperEntry entry) {
        // A null entry is reported at once as a system error with a -1 toast and no request; mView
        // is used here without a null check.
        if (entry == null) {
            mView.onSystemError();
            CommonUtil.showErrorToast(-1);
            return;
        }
        // Only the entry's id is sent; the full entry goes to MoreInfoCallback, which hands it to
        // the view.
        WallpaperIdReq req = new WallpaperIdReq(entry.getId());
        Disposable d = ApiClient.Companion.getService().getMoreInfo(req).compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new MoreInfoCallback(this, entry));
        trackDisposable(d);
    }

    @Override
    public void getPaperDetail(long id) {
        Disposable d = WallpaperApi.getPaperInfo2(id, new PaperInfoCallback(this));
        trackDisposable(d);
    }

}

/*
 * Handles a page of wallpaper search results for SearchResultPresenterImpl. Missing data goes to
 * onError. Otherwise videoPageIndex is raised, and updateVideoView gets the code, end flag, new
 * page number, list and tips.
 */
package app.search.presenter;

import app.rx.observer.BaseResponseObserver;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.GetWallpaperListResp;

public class VideoListObserver extends BaseResponseObserver<GetWallpaperListResp> {
    private final SearchResultPresenterImpl presenter;

    public VideoListObserver(SearchResultPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<GetWallpaperListResp> resp) {
        if (resp.getData() == null) {
            onError(new NullPointerException("resp.getData() = null"));
            return;
        }
        // For example, a videoPageIndex of 1 before the first response becomes 2, which the next
        // getRecommendVideoList without a reset sends.
        presenter.videoPageIndex++;
        if (presenter.mView != null) {
            presenter.mView.updateVideoView(resp.getCode(), resp.getData().isEnd() == 1, presenter.videoPageIndex, resp.getData().getList(), resp.getData().getTips());
        }
    }
}

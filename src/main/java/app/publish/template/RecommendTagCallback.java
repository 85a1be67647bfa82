/*
 * Stores the recommended tags from the response on the presenter while it still has a view. A null
 * payload keeps the earlier list.
 */
package app.publish.template;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.RecommendTagResp;

import app.rx.observer.BaseResponseObserver;

/**
 * 推荐tag
 */
public class RecommendTagCallback extends BaseResponseObserver<RecommendTagResp> {

    public final PublishPaperPresenter presenter;

    public RecommendTagCallback(PublishPaperPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<RecommendTagResp> resp) {
        if (PublishPaperPresenter.getView(presenter) != null) {
            RecommendTagResp res = resp.getData();
            if (PublishPaperPresenter.getView(presenter) == null) {
                return;
            }
            if (res != null) {
                PublishPaperPresenter.setTagList(presenter, res.getList());
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Only the base observer's handling runs; the view is not told, so the tag list stays as
        // it was.
        super.onError(throwable);
    }
}

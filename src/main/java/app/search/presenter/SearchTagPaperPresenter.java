/*
 * Requests one page of papers for a tag and subscribes a TagPaperObserver, handed this presenter,
 * to the result. A first-page call resets pageIndex to 1. Otherwise the request uses whatever
 * pageIndex currently holds, and this class itself never advances it.
 */
package app.search.presenter;


import com.rendatia.android.livephoto.http.model.TagPaperListReq;
import com.rendatia.android.livephoto.ui.search.presenter.ISearchTagPaperPresenter;

import app.network.ApiClient;
import app.presenter.ModulePresenter;
import app.rx.transform.RxTransforms;

public class SearchTagPaperPresenter extends ModulePresenter implements ISearchTagPaperPresenter {

    public ISearchTagPaperPresenter.View mView;
    public int pageIndex = 1;

    public SearchTagPaperPresenter(ISearchTagPaperPresenter.View view) {
        this.mView = view;
    }

    @Override
    public void getRecommendList(boolean isFirstPage, long tagId, int style) {
        if (isFirstPage) {
            pageIndex = 1;
        }

        TagPaperListReq tagPaperListReq = new TagPaperListReq(tagId, pageIndex);
        // The transformer is applied before subscribeWith, so the observer is attached to the
        // transformed stream and the returned subscription is what trackDisposable receives.
        trackDisposable(ApiClient.Companion.getService().getTagPaperList(tagPaperListReq).compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new TagPaperObserver(this)));
    }
}

/*
 * Searches tags by keyword one page at a time and shares pageIndex with the SearchTagSubscriber it
 * creates. getRecommendList sends the current page, and the subscriber advances pageIndex only
 * after a response with data arrives. A failed request leaves pageIndex unchanged, so calling
 * again without isFirstPage asks for the same page.
 */
package app.search.presenter;

import android.app.Activity;


import com.rendatia.android.livephoto.http.model.SearchTagListReq;
import com.rendatia.android.livephoto.ui.search.presenter.ISearchTagPresenter;
import com.syvitia.im.core.module.system.ConfigMng;

import app.network.ApiClient;
import app.presenter.ModulePresenter;
import app.rx.transform.RxTransforms;

public class SearchTagPresenter extends ModulePresenter implements ISearchTagPresenter {
    public ISearchTagPresenter.View mView;
    /**
     * Starts at 1. After the first successful page it holds 2, so the next non-first call requests
     * page 2.
     */
    public int pageIndex = 1;

    public SearchTagPresenter(ISearchTagPresenter.View view, Activity activity) {
        this.mView = view;
        String.valueOf(ConfigMng.getInstance().loadLongKey("account_user_id", 0));
    }

    @Override
    public void getRecommendList(boolean isFirstPage, String keyword, int style) {
        if (isFirstPage) {
            pageIndex = 1;
        }

        SearchTagListReq searchTagListReq = new SearchTagListReq(keyword, pageIndex);
        trackDisposable(ApiClient.Companion.getService().getSearchTagList(searchTagListReq).compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new SearchTagSubscriber(this)));
    }
}

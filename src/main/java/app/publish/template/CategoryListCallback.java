/*
 * Receives the category-list response and, while the presenter still has a view, stores the
 * returned list on the presenter through its static setter. A null payload leaves the earlier list
 * in place.
 */
package app.publish.template;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.CategoryListResp;

import app.rx.observer.BaseResponseObserver;

public class CategoryListCallback extends BaseResponseObserver<CategoryListResp> {

    public final PublishPaperPresenter presenter;

    public CategoryListCallback(PublishPaperPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<CategoryListResp> resp) {
        if (PublishPaperPresenter.getView(presenter) != null) {
            CategoryListResp res = resp.getData();
            if (PublishPaperPresenter.getView(presenter) == null) {
                return;
            }
            if (res != null) {
                PublishPaperPresenter.setCategoryList(presenter, res.getList());
            }
        }
    }
}

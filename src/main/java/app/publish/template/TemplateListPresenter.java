/*
 * Requests the template category list and delivers it through CategorySubscriber, which reaches
 * the view only through the static getView. Apart from the view, the presenter keeps no state, so
 * each setData call is a fresh request with no paging.
 */
package app.publish.template;

import android.app.Activity;

import com.rendatia.android.livephoto.ui.publish.presenter.ITemplateListPresenter;

import app.network.ApiClient;
import app.presenter.ModulePresenter;
import app.rx.transform.RxTransforms;

/**
 * 模板列表
 *
 */
public class TemplateListPresenter extends ModulePresenter implements ITemplateListPresenter {
    private static final String TAG = TemplateListPresenter.class.getSimpleName();

    public com.rendatia.android.livephoto.ui.publish.presenter.ITemplateListPresenter.View mView;

    public TemplateListPresenter(com.rendatia.android.livephoto.ui.publish.presenter.ITemplateListPresenter.View view, Activity activity) {
        mView = view;
    }

    public static com.rendatia.android.livephoto.ui.publish.presenter.ITemplateListPresenter.View getView(TemplateListPresenter presenter) {
        return presenter.mView;
    }

    @Override
    public void setData() {
        // The request is registered through trackDisposable, as in the other template presenters.
        trackDisposable(ApiClient.Companion.getService().getTemplateCategoryList()
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new CategorySubscriber(TemplateListPresenter.this)));
    }
}

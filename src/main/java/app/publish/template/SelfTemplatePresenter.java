/*
 * Loads pages of templates for one category. setData resets page to 1 when refresh is true and
 * requests the given category at the current page. SelfTemplateSubscriber advances page through
 * nextPage after a response with data and reads it back for the view. page is shared by all
 * categories, so switching category without refresh continues from the previous category's page
 * count.
 */
package app.publish.template;

import android.app.Activity;

import com.rendatia.android.livephoto.http.model.CategoryTemplateListReq;
import com.rendatia.android.livephoto.ui.publish.presenter.ITemplateSelfPresenter;
import com.syvitia.im.core.module.system.ConfigMng;

import app.network.ApiClient;
import app.presenter.ModulePresenter;
import app.rx.transform.RxTransforms;

/**
 * 某分类下模板
 *
 */
public class SelfTemplatePresenter extends ModulePresenter implements ITemplateSelfPresenter {
    private static final String TAG = SelfTemplatePresenter.class.getSimpleName();
    public int page = 1;
    public com.rendatia.android.livephoto.ui.publish.presenter.ITemplateSelfPresenter.View mView;

    public SelfTemplatePresenter(com.rendatia.android.livephoto.ui.publish.presenter.ITemplateSelfPresenter.View view, Activity activity) {
        mView = view;

        String.valueOf(ConfigMng.getInstance().loadLongKey("account_user_id", 0L));
    }

    public static int getPage(SelfTemplatePresenter presenter) {
        return presenter.page;
    }

    // 返回当前页并翻到下一页
    public static int nextPage(SelfTemplatePresenter presenter) {
        return presenter.page++;
    }

    public static com.rendatia.android.livephoto.ui.publish.presenter.ITemplateSelfPresenter.View getView(SelfTemplatePresenter presenter) {
        return presenter.mView;
    }

    @Override
    public void setData(boolean refresh, int category) {

        if (refresh) {
            page = 1;
        }

        // page only moves in the subscriber, so calling again before a response requests the same
        // page twice.
        trackDisposable(ApiClient.Companion.getService().getCategoryTemplateList(new CategoryTemplateListReq(category, page))
                        .compose(RxTransforms.resultIoMainTransformer())
                        .subscribeWith(new SelfTemplateSubscriber(SelfTemplatePresenter.this, refresh))
        );
    }
}

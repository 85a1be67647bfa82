/*
 * Loads pages of recommended templates for its view. setData resets page to 1 when refresh is
 * true, requests the current page, and hands the result to HotTemplateSubscriber, which advances
 * page through nextPage only after a response that carries data. page therefore names the page the
 * next request will ask for. The static accessors let the subscriber read and advance page and
 * reach the view.
 */
package app.publish.template;

import android.app.Activity;

import com.rendatia.android.livephoto.http.model.RecommendTemplateListReq;
import com.rendatia.android.livephoto.ui.publish.presenter.ITemplateHotPresenter;
import com.syvitia.im.core.module.system.ConfigMng;

import app.network.ApiClient;
import app.presenter.ModulePresenter;
import app.rx.transform.RxTransforms;

/**
 * 最热模板
 *
 */
public class HotTemplatePresenter extends ModulePresenter implements ITemplateHotPresenter {
    private static final String TAG = HotTemplatePresenter.class.getSimpleName();
    public int page = 1;
    public com.rendatia.android.livephoto.ui.publish.presenter.ITemplateHotPresenter.View mView;

    public HotTemplatePresenter(com.rendatia.android.livephoto.ui.publish.presenter.ITemplateHotPresenter.View view, Activity activity) {
        mView = view;
        String.valueOf(ConfigMng.getInstance().loadLongKey("account_user_id", 0L));
    }

    public static int getPage(HotTemplatePresenter presenter) {
        return presenter.page;
    }

    // 返回当前页并翻到下一页
    public static int nextPage(HotTemplatePresenter presenter) {
        return presenter.page++;
    }

    public static com.rendatia.android.livephoto.ui.publish.presenter.ITemplateHotPresenter.View getView(HotTemplatePresenter presenter) {
        return presenter.mView;
    }

    @Override
    public void setData(boolean refresh) {

        if (refresh) {
            page = 1;
        }

        // Two calls made before a response arrives both ask for the same page, since page only
        // moves in the subscriber.
        trackDisposable(ApiClient.Companion.getService().getRecommendTemplateList(new RecommendTemplateListReq(page, "more"))
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new HotTemplateSubscriber(HotTemplatePresenter.this, refresh)));
    }
}

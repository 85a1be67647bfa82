/*
 * Loads the home screen's recommended wallpapers page by page and keeps every loaded item in
 * recommendList. getData starts the request, and RecommendListCallback appends the result and
 * advances pageIndex. Calls without refresh therefore continue from the last page received.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.ui.home.presenter.IHomeRecommendPresenter;
import com.syvitia.im.core.module.model.ContentListInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import app.presenter.ModulePresenter;
import app.remote.UserModule;
import app.remote.WallpaperApi;

public class HomeRecommendPresenter extends ModulePresenter implements IHomeRecommendPresenter {

    public int pageIndex = 1;
    public IHomeRecommendPresenter.View mView;
    public List<ContentListInfo> recommendList = new ArrayList<>();

    public HomeRecommendPresenter(IHomeRecommendPresenter.View view) {
        this.mView = view;
    }

    @Override
    public void getData(boolean refresh) {
        // A refresh restarts at page 1 and drops the items gathered so far before the new request
        // goes out.
        if (refresh) {
            pageIndex = 1;
            recommendList.clear();
        }
        Disposable d = WallpaperApi.getRecommendData2(UserModule.getCurrentUserId(), pageIndex, new RecommendListCallback(this, refresh));
        trackDisposable(d);
    }

    @Override
    public List<ContentListInfo> getList() {
        return recommendList;
    }


}

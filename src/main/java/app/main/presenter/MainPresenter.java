/*
 * Presenter for the main screen. Each request builds an ApiClient call, applies the shared
 * io-to-main transformer, subscribes a callback that holds this presenter, and passes the
 * subscription to trackDisposable. The callbacks read mView, which may be null, and call
 * onSystemError on failure. InitCallback chains a successful user-id lookup into initConfig.
 * saveConfig is static so that ConfigResponseMapper can call it in the middle of the config
 * stream.
 */
package app.main.presenter;

import bolts.Task;

import com.android.billingclient.api.Purchase;
import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.http.model.CommonListReq;
import com.rendatia.android.livephoto.http.model.TaskReportReq;
import com.rendatia.android.livephoto.ui.main.presenter.IMainPresenter;
import com.syvitia.im.core.module.model.ConfigInfo;

import app.network.ApiClient;
import app.presenter.ModulePresenter;
import app.remote.AppConfigSaver;
import app.remote.UserModule;

import app.rx.transform.RxTransforms;

public class MainPresenter extends ModulePresenter implements IMainPresenter {

    /**
     * Read by every callback, which checks it for null before each view call.
     */
    public View mView;

    public MainPresenter(View view) {
        mView = view;
    }

    @Override
    public void getNotification() {
        trackDisposable(ApiClient.Companion
                .getService()
                .getNewMessageCount()
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new NotificationCountCallback(this)));
    }

    @Override
    public void getSubScriptionItemList() {
        trackDisposable(ApiClient.Companion
                .getService()
                .getSubscriptionItemList()
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new SubscriptionCallback(this)));
    }

    @Override
    public void initConfig() {
        // The stream moves back to the io scheduler so that saving config in ConfigResponseMapper
        // runs off the main thread. It then returns to the main thread, so ConfigCallback can
        // touch the view.
        trackDisposable(ApiClient.Companion
                .getService()
                .getConfigInfo()
                .compose(RxTransforms.resultIoMainTransformer())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(ConfigResponseMapper.INSTANCE)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ConfigCallback(this)));
    }

    @Override
    public void initTaskInfo() {
        // The request is built as new CommonListReq(1); IntegralTaskCallback handles the result.
        trackDisposable(ApiClient.Companion
                .getService()
                .getIntegralTaskList(new CommonListReq(1))
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new IntegralTaskCallback(this)));
    }

    @Override
    public void initUserId(Purchase purchase) {
        // A null purchase is passed through as it is; both inventory listeners do this when no
        // purchase applies.
        UserModule.fetchUserIdByPurchase(purchase, new InitCallback(this));
    }

    @Override
    public void initUserInfo(boolean showLoading) {
        // The call uses the current user id from UserModule, and showLoading is passed on
        // unchanged. UserInfoNullCallback only turns a response with no data into an error.
        trackDisposable(UserModule.fetchUserInfo(UserModule.getCurrentUserId(), showLoading, new UserInfoNullCallback(this)));
    }

    /**
     * Posting through bolts to the UI thread lets callbacks call this from any thread. mView is
     * checked when the task runs, not when it is posted.
     */
    public final void onSystemError() {
        Task.call(() -> {
            if (mView != null) {
                mView.onSystemError(-1);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void taskReport(long reportTime) {
        // The response code goes to the view through TaskReportCallback.updateTask.
        trackDisposable(ApiClient.Companion
                .getService()
                .taskReport(new TaskReportReq(reportTime))
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new TaskReportCallback(this)));
    }

    /**
     * A response with null data is returned without saving anything. Either way the same object
     * comes back, so the map step leaves the stream unchanged.
     */
    public static BaseResponse saveConfig(BaseResponse config) throws java.lang.Exception {
        ConfigInfo data = (ConfigInfo) config.getData();
        if (data != null) {
            AppConfigSaver.saveConfig(data);
        }
        return config;
    }
}

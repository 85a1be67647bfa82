/*
 * Drives the loading screen. initUserId looks up a user id, optionally for a purchase, and
 * UserIdCallback then calls initUserInfo to fetch that user's details. A five-second timer sets
 * timeUp and notifies the view; LoadingAdListener reads isTimeUp to decide whether an ad result
 * should end loading.
 */
package app.main.presenter;

import com.android.billingclient.api.Purchase;
import com.rendatia.android.livephoto.ui.main.presenter.ILoadingPresenter;

import app.presenter.ModulePresenter;
import app.remote.UserModule;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class LoadingPresenter extends ModulePresenter implements ILoadingPresenter {

    public Disposable timerDisposable;
    /**
     * Set to true only by the timer; startTimer does not reset it.
     */
    public boolean timeUp;
    public ILoadingPresenter.View mView;

    public LoadingPresenter(ILoadingPresenter.View view) {
        super();
        mView = view;
    }

    @Override
    public void initUserId(Purchase purchase) {
        UserModule.fetchUserIdByPurchase(purchase, new UserIdCallback(this));
    }

    @Override
    public void initUserInfo(String userId) {
        long id;
        try {
            // An id that is not a number, such as "abc" or null, prints the stack trace and
            // returns without fetching. On this path the view gets no onInitUserInfoComplete.
            id = Long.valueOf(userId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        UserModule.fetchUserInfo(id, true, new UserInfoCallback(this));
    }

    @Override
    public boolean isTimeUp() {
        return timeUp;
    }

    @Override
    public void startTimer() {
        // Removing the previous timer first means a second startTimer call restarts the count
        // rather than firing twice.
        removeDisposable(timerDisposable);
        // Emits once, five seconds after subscription. The result is handled on the Android main
        // thread, so onTimeUp runs there.
        timerDisposable = Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    timeUp = true;
                    if (mView != null) {
                        mView.onTimeUp();
                    }
                });
        // Registering the timer with the presenter lets stopTimer remove it through
        // removeDisposable.
        addDisposable(timerDisposable);
    }

    @Override
    public void stopTimer() {
        removeDisposable(timerDisposable);
    }
}

package app.rx.observer;

import com.rendatia.android.livephoto.http.errorhandle.HttpErrorHandler;
import com.rendatia.android.livephoto.http.exception.ServiceException;

import app.common.CommonUtil;
import app.network.ApiClient;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.ListCompositeDisposable;
import io.reactivex.internal.util.EndConsumerHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Observer that is also its own Disposable. It holds one upstream subscription plus a list of
 * extra resources that are released with it. Subclasses override onNext, onComplete and the three
 * flags below to change how errors are shown.
 */
public class ApiObserver<T> implements Observer<T>, Disposable {

    public final AtomicReference<Disposable> upstream = new AtomicReference<>();
    public final ListCompositeDisposable resources = new ListCompositeDisposable();

    public ApiObserver() {
        getClass().getName();
    }

    /**
     * Releases the current disposable and stops the emission of items.
     * <p>Please note that this operation has an immediate effect and <i>may</i> result
     * in not accepting further onNext values from upstream but this behavior should
     * not be depended on.</p>
     */
    @Override
    public final void dispose() {
        // DisposableHelper.dispose returns true only for the call that actually disposes, so
        // resources are released once even if dispose is called repeatedly.
        if (DisposableHelper.dispose(upstream)) {
            resources.dispose();
        }
    }

    /**
     * Only a ServiceException carries a code; any other throwable gives -1.
     */
    public final int getErrorCode(Throwable e) {
        if (e instanceof ServiceException) {
            return ((ServiceException) e).getCode();
        }

        return -1;
    }

    public final String getErrorMessage(Throwable e) {
        if (e instanceof ServiceException) {
            return ((ServiceException) e).getMsg();
        }

        // A non-service error takes its text from CommonUtil for code -1.
        return CommonUtil.get(-1);
    }

    /**
     * Returns true if this resource has been disposed.
     *
     * @return true if this resource has been disposed
     */
    @Override
    public final boolean isDisposed() {
        // Reads the upstream slot, which is still empty before onSubscribe, so this reports false
        // until then.
        return DisposableHelper.isDisposed(upstream.get());
    }

    @Override
    public void onComplete() {
    }

    /**
     * Provides the {@link Observer} with the new item to observe.
     * <p>
     * The {@link ObservableSource} will not call this method again after it calls either {@link #onComplete} or
     * {@link #onError}.
     *
     * @param t the item emitted by the Observable
     */
    @Override
    public void onNext(T t) {
    }

    /**
     * Notifies the {@link Observer} that the {@link ObservableSource} has experienced an error condition.
     * <p>
     * If the {@link ObservableSource} calls this method, it will not thereafter call {@link #onNext} or
     * {@link #onComplete}.
     *
     * @param e the exception encountered by the Observable
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

        // By default every error is handled with both kinds of message shown. isSilent turns off
        // both; shouldShowGlobalError turns off only the service message. Nothing is shown when
        // ApiClient has no handler registered.
        if (shouldHandleError()) {
            boolean showNetworkError = !isSilent();
            boolean showServiceError = shouldShowGlobalError() && !isSilent();
            HttpErrorHandler httpErrorHandler = ApiClient.Companion.getErrorHandler();
            if (httpErrorHandler != null) {
                httpErrorHandler.handle(e, showNetworkError, showServiceError);
            }
        }
    }

    /**
     * Provides the Observer with the means of cancelling (disposing) the
     * connection (channel) with the Observable in both
     * synchronous (from within {@link #onNext(Object)}) and asynchronous manner.
     *
     * @param disposable the Disposable instance whose {@link Disposable#dispose()} can
     *                   be called anytime to cancel the connection
     */
    @Override
    public final void onSubscribe(Disposable disposable) {
        // Stores the upstream through EndConsumerHelper.setOnce; dispose and isDisposed both depend
        // on this slot.
        EndConsumerHelper.setOnce(this.upstream, disposable, getClass());
    }

    public boolean shouldHandleError() {
        return true;
    }

    public boolean isSilent() {
        return false;
    }

    public boolean shouldShowGlobalError() {
        return true;
    }
}

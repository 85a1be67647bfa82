/*
 * Handles the backend's file-token response for BaseFileUploadPresenter and parses it into
 * FireBaseInfo. When Google Play services are available, it signs in to Firebase with the custom
 * token, then passes control back to the presenter's onSignInComplete with the file path. Request
 * errors reach the presenter's view as system errors.
 */
package app.profile.paper;

import com.rendatia.android.livephoto.http.exception.ServiceException;
import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.google.firebase.auth.FirebaseAuth;
import com.syvitia.im.core.module.model.FileTokenInfo;
import com.syvitia.im.core.module.model.FireBaseInfo;

import app.publish.template.PublishPaperPresenter;
import app.rx.observer.BaseResponseObserver;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import app.common.CommonUtil;

public class FileTokenSubscriber extends BaseResponseObserver<FileTokenInfo> {

    public final BaseFileUploadPresenter presenter;
    public final String filePath;

    public FileTokenSubscriber(BaseFileUploadPresenter presenter, String filePath) {
        this.presenter = presenter;
        this.filePath = filePath;
    }

    @Override
    public boolean shouldShowGlobalError() {
        return false;
    }

    @Override
    public void onResponse(BaseResponse<FileTokenInfo> resp) {
        FireBaseInfo fbs = PublishPaperPresenter.parseFireBaseInfo(resp);
        if (fbs == null) {
            presenter.notifySystemError();
            return;
        }
        // Stored on the presenter before sign-in because onSignInComplete reads bucket, env and
        // path from this field.
        presenter.fireBaseInfo = fbs;
        FireBaseInfo info = presenter.fireBaseInfo;
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int status = apiAvailability.isGooglePlayServicesAvailable(presenter.activity);
        // Zero is ConnectionResult.SUCCESS. Any other status skips sign-in.
        if (status == 0) {
            long start = System.currentTimeMillis();
            FirebaseAuth
                    .getInstance()
                    .signInWithCustomToken(info.getFirebaseToken())
                    .addOnCompleteListener(presenter.activity, task -> {
                        presenter.onSignInComplete(start, info, filePath, task);
                    });
        } else {
            // The wait dialog is hidden whether or not a dialog can be offered.
            presenter.showWaitDlgDefault(false);
            // The error dialog is only shown when the user can resolve the problem
            if (GooglePlayServicesUtilLight.isUserRecoverableError(status)) {
                // 2404 is passed as the request code for the resolution dialog.
                apiAvailability.getErrorDialog(presenter.activity, status, 2404).show();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Starts from a default message and replaces it with the server's message when the failure
        // is a ServiceException.
        String err = CommonUtil.get(-1);
        if (e instanceof ServiceException) {
            ServiceException ex = (ServiceException) e;
            err = ex.getMsg();
        }
        if (presenter.view != null) {
            presenter.view.onSystemError(err);
        }
    }
}

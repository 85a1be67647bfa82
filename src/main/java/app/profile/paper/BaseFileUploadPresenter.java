/*
 * Runs a shared flow that uploads a local file to Firebase Storage, then hands the stored path to
 * the subclass through onUploadSucceed. initFileToken asks the backend for a file token.
 * FileTokenSubscriber stores the parsed FireBaseInfo in fireBaseInfo, signs in to Firebase with
 * its custom token, and calls onSignInComplete. That method uploads the file under a generated
 * name, shows progress in the view and reports success. The view may be null, and every callback
 * checks it first.
 */
package app.profile.paper;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import app.rx.FileTokenReqFactory;
import app.rx.transform.RxTransforms;

import app.network.ApiClient;
import com.rendatia.android.livephoto.http.model.FileTokenReq;
import com.rendatia.android.livephoto.ui.profile.presenter.IFileUploadPresenter;
import com.google.firebase.FirebaseApp;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.syvitia.im.core.module.model.FireBaseInfo;
import com.syvitia.language.R;

import com.google.android.gms.tasks.Task;
import app.presenter.ModulePresenter;
import app.log.UiLog;
import app.ui.tracker.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.UUID;

public abstract class BaseFileUploadPresenter extends ModulePresenter implements IFileUploadPresenter {

    /**
     * Holds the runtime class name, so log lines name the concrete subclass.
     */
    public final String TAG = getClass().getName();

    public IFileUploadPresenter.View view;
    public FireBaseInfo fireBaseInfo;
    public Activity activity;

    public BaseFileUploadPresenter(IFileUploadPresenter.View view, Activity act) {
        this.view = view;
        this.activity = act;
    }

    @Override
    public void initFileToken(String fileName) {
        // When the factory returns null for this token type, the flow stops with the generic error
        // message before any network call.
        FileTokenReq ftr = FileTokenReqFactory.createFileTokenReq(getTokenType());
        if (ftr == null) {
            notifySystemError();
            return;
        }
        Disposable disposable = ApiClient.Companion.getService().getFileToken(ftr)
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new FileTokenSubscriber(this, fileName));
        trackDisposable(disposable);
    }

    /**
     * Sets the token type passed to the factory. It is 1 here, and subclasses may override it.
     */
    public int getTokenType() {
        return 1;
    }

    public void notifySystemError() {
        if (view != null) {
            view.onSystemError(getAppContext().getString(R.string.lp_me_tips_err));
        }
    }

    public void showWaitDlgDefault(boolean showCancel) {
        if (view == null) {
            return;
        }
        view.showWaitDlgDefault(showCancel);
    }

    /**
     * Called from the sign-in completion listener. The URL prefix comes from fbs, while bucket,
     * env and path are read from the fireBaseInfo field, which FileTokenSubscriber sets to the
     * same object just before sign-in.
     */
    public void onSignInComplete(long start, FireBaseInfo fbs, String mUserFile, Task task) {
        if (task.isSuccessful()) {
            // Integer division logs the elapsed time in whole seconds, so 2500 ms logs 2.
            UiLog.debug(TAG, "signInWithCustomToken:success" + " taste time: " + ((System.currentTimeMillis() - start) / 1000));
            // Joins domain and env with no separator. The result is later passed to
            // onUploadSucceed as the URL prefix.
            final String urlPrefix = fbs.getDomain() + fbs.getEnv();
            if (TextUtils.isEmpty(mUserFile) || fireBaseInfo == null) {
                ToastUtil.showTip(R.string.lp_me_tips_err);
                return;
            }
            FirebaseApp app = FirebaseApp.initializeApp(activity);
            StorageReference reference = FirebaseStorage.getInstance(app, "gs://" + fireBaseInfo.getBucket()).getReference();
            // The last path segment supplies the extension of the stored name. For photo.jpg the
            // name becomes "<millis>-<32 hex chars>.jpg". A name without a dot gives lastIndexOf
            // -1, so the whole segment becomes the extension.
            final Uri trueFileUri = Uri.fromFile(new File(mUserFile));
            // 命名存储的文件
            final String saveFileName = System.currentTimeMillis() + "-" + UUID.randomUUID().toString().replace("-", "") + "." + trueFileUri
                    .getLastPathSegment().substring(trueFileUri.getLastPathSegment().lastIndexOf(".") + 1);
            // The storage key is env + path + generated name. onUploadSucceed receives only path +
            // name, and the env part reaches it through the URL prefix.
            UploadTask uploadTask = reference.child(fireBaseInfo.getEnv() + fireBaseInfo.getPath() + saveFileName).putFile(trueFileUri);
            // On failure the code only logs and hides the wait dialog. No error text is sent to
            // the view.
            uploadTask.addOnFailureListener(exception -> {
                UiLog.debug(TAG, "uploadFile onFailure");
                showWaitDlgDefault(false);
            })
                    .addOnSuccessListener(taskSnapshot -> {
                        UiLog.debug(TAG, "uploadFile onSuccess");
                        String userHead = fireBaseInfo.getPath() + saveFileName;
                        onUploadSucceed(userHead, urlPrefix);
                    }).addOnProgressListener(taskSnapshot -> {
                // The percentage is truncated to an int, so 512 of 2048 bytes shows "25%".
                int progress = (int) (100.0 * taskSnapshot.getBytesTransferred() / taskSnapshot.getTotalByteCount());
                UiLog.debug(TAG, "UploadTask progress: " + 100.0 * taskSnapshot.getBytesTransferred() / taskSnapshot.getTotalByteCount());
                if (view != null) {
                    view.showWaitDlg(progress + "%", true);
                }
            });
        } else {
            // A failed sign-in hides the wait dialog, shows the generic error toast and logs the
            // task's exception.
            showWaitDlgDefault(false);
            ToastUtil.showTip(R.string.lp_me_tips_err);
            UiLog.error(TAG, "signInWithCustomToken failure error: " + task.getException().toString());
        }
    }
}

/*
 * Second step of a feedback submit with logs. runBackground builds the zip through
 * FeedbackPresenter, and onResultUI either reports the failure or stores the parked content,
 * contact and images on the presenter and requests a file token, handing the zip path to
 * FileTokenSubscriber.
 */
package app.setting.feedback;

import android.text.TextUtils;

import com.rendatia.android.livephoto.http.model.FileTokenReq;
import com.syvitia.im.core.thread.AsyncResultCallable;

import app.network.ApiClient;
import app.profile.paper.FileTokenSubscriber;
import app.rx.FileTokenReqFactory;
import app.rx.transform.RxTransforms;

// ---------------------------------------------------------------------------
// Compresses the feedback logs in the background, then requests an upload token
// ---------------------------------------------------------------------------
public class UploadFeedbackTask extends AsyncResultCallable {
    public final FeedbackPresenter presenter;

    public final String content;
    public final String contact;
    public final String[] imagePaths;

    public UploadFeedbackTask(FeedbackPresenter presenter, String content, String contact, String[] imagePaths) {
        this.presenter = presenter;
        this.content = content;
        this.contact = contact;
        this.imagePaths = imagePaths;
    }

    @Override
    public Object runBackground(Object o) {
        return FeedbackPresenter.getLogZipPath(presenter);
    }

    @Override
    public void onResultUI(Object o) {
        String zipPath = (String) o;
        // An empty or null path means zipping failed; the wait dialog is closed only on this
        // branch, and the view gets code -1 with a fixed message.
        if (TextUtils.isEmpty(zipPath)) {
            FeedbackPresenter.showWaitDialog(presenter, false);
            FeedbackPresenter.getPresenterView(presenter).onAddFeedback(-1, "压缩日志失败");
        } else {
            // The fields are set before the token request, so onUploadSucceed finds them filled
            // in.
            FeedbackPresenter.setReportContent(presenter, content);
            FeedbackPresenter.setContactInfo(presenter, contact);
            FeedbackPresenter.setImageList(presenter, imagePaths);
            // The token type comes from the presenter's getTokenType, so it matches the type used
            // for feedback uploads.
            FileTokenReq req = FileTokenReqFactory.createFileTokenReq(presenter.getTokenType());
            if (req == null) {
                presenter.notifySystemError();
            } else {
                presenter.addDisposable(ApiClient.Companion.getService().getFileToken(req)
                    .compose(RxTransforms.resultIoMainTransformer())
                    .subscribeWith(new FileTokenSubscriber(presenter, zipPath)));
            }
        }
    }
}

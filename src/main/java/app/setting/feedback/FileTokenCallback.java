/*
 * Observer for the file-token request made by FeedbackPresenter.uploadImagePath. A parsed
 * FireBaseInfo goes to the view's updateToken with the server code and the file type and path
 * captured at construction; a null parse or a transport error both end in the presenter's system
 * error.
 */
package app.setting.feedback;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.FileTokenInfo;
import com.syvitia.im.core.module.model.FireBaseInfo;

import app.publish.template.PublishPaperPresenter;
import app.rx.observer.BaseResponseObserver;

// ---------------------------------------------------------------------------
// File token callback for image upload
// ---------------------------------------------------------------------------
public class FileTokenCallback extends BaseResponseObserver<FileTokenInfo> {
    public final FeedbackPresenter presenter;
    public final int fileType;
    public final String filePath;

    public FileTokenCallback(FeedbackPresenter presenter, int fileType, String filePath) {
        this.presenter = presenter;
        this.fileType = fileType;
        this.filePath = filePath;
    }

    @Override
    public void onResponse(BaseResponse<FileTokenInfo> baseResponse) {
        // A null result from parseFireBaseInfo counts as failure whatever the response code.
        FireBaseInfo fileInfo = PublishPaperPresenter.parseFireBaseInfo(baseResponse);
        if (fileInfo == null) {
            FeedbackPresenter.onFileTokenFailed(presenter);
            return;
        }

        if (FeedbackPresenter.getPresenterView(presenter) != null) {
            FeedbackPresenter.getPresenterView(presenter).updateToken(baseResponse.getCode(), fileType, fileInfo, filePath);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Base handling runs first, then the presenter's error path.
        super.onError(e);
        FeedbackPresenter.onFileTokenError(presenter);
    }
}

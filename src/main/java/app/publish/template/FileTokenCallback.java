/*
 * Handles the file-token request. A response is decrypted into Firebase credentials by the
 * presenter and handed to the view's readyToUpload. A missing or undecodable payload, and any
 * request failure, is reported to the view as a system error instead.
 */
package app.publish.template;

import com.rendatia.android.livephoto.http.exception.ServiceException;
import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.FileTokenInfo;
import com.syvitia.im.core.module.model.FireBaseInfo;

import app.common.CommonUtil;
import app.rx.observer.BaseResponseObserver;

/**
 * 获取FileToken
 */
public class FileTokenCallback extends BaseResponseObserver<FileTokenInfo> {

    public final PublishPaperPresenter presenter;

    public FileTokenCallback(PublishPaperPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<FileTokenInfo> response) {
        if (PublishPaperPresenter.getView(presenter) == null) {
            return;
        }
        // parseFireBaseInfo returns null for an absent payload, an empty result or a decrypt or
        // parse failure, so this else branch covers all three cases.
        FireBaseInfo fireBaseInfo = PublishPaperPresenter.parseFireBaseInfo(response);
        if (fireBaseInfo != null) {
            PublishPaperPresenter.getView(presenter).readyToUpload(fireBaseInfo);
        } else {
            PublishPaperPresenter.dispatchError(presenter);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // Starts from the message CommonUtil gives for -1; a ServiceException replaces it with the
        // server's own message.
        String errorMessage = CommonUtil.get(-1);
        if (throwable instanceof ServiceException) {
            errorMessage = ((ServiceException)throwable).getMsg();
        }
        if (PublishPaperPresenter.getView(presenter) != null) {
            PublishPaperPresenter.getView(presenter).onSystemError(errorMessage);
        }
    }

    @Override
    public boolean shouldShowGlobalError() {
        return false;
    }
}

/*
 * Reports the outcome of the wallpaper publish request to the view as a code and message. On a
 * response these are the server's values. On failure they come from a ServiceException, or are -1
 * with an empty message otherwise.
 */
package app.publish.template;

import com.rendatia.android.livephoto.http.exception.ServiceException;
import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.WallpaperContent;

import app.rx.observer.BaseResponseObserver;

/**
 * 发布
 */
public class PublishCallback extends BaseResponseObserver<WallpaperContent> {

    public final PublishPaperPresenter presenter;

    public PublishCallback(PublishPaperPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<WallpaperContent> resp) {
        if (PublishPaperPresenter.getView(presenter) != null) {
            PublishPaperPresenter.getView(presenter)
                    .onPublish(resp.getCode(), resp.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (PublishPaperPresenter.getView(presenter) != null) {
            // -1 and empty text mark a failure that is not a ServiceException.
            int code = -1;
            String msg = "";
            if (e instanceof ServiceException) {
                code = ((ServiceException)e).getCode();
                msg = ((ServiceException)e).getMsg();
            }
            PublishPaperPresenter.getView(presenter).onPublish(code, msg);
        }
    }
}

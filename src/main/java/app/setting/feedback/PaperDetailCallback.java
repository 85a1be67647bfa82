/*
 * Turns a wallpaper detail reply into a one-item content list for the message list view. The
 * wallpaper is wrapped in a ContentListInfo of type "wallpaper" with source "featured".
 */
package app.setting.feedback;

import app.rx.observer.BaseResponseObserver;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.GetInfoResp;

import java.util.ArrayList;
import java.util.List;

public class PaperDetailCallback extends BaseResponseObserver<GetInfoResp> {

    public final MessageListPresenter presenter;

    public PaperDetailCallback(MessageListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<GetInfoResp> response) {
        GetInfoResp resp = response.getData();
        // A null payload ends here without any view callback, unlike the other list callbacks.
        if (resp == null) {
            return;
        }
        if (presenter.mView != null) {
            // The view takes a list, so the single wallpaper is wrapped in a list of one.
            List<ContentListInfo> list = new ArrayList<ContentListInfo>();
            ContentListInfo info = new ContentListInfo();
            info.setContent(resp.getWallpaper());
            info.setType("wallpaper");
            info.setContentSource("featured");
            list.add(info);

            presenter.mView.updateDetail(list);
        }
    }
}

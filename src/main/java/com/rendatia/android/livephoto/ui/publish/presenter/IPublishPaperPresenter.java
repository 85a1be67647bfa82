/*
 * Declares a presenter contract covering category and tag requests with their lists, a file token
 * and FireBaseInfo step, stopping an upload, and task reporting. Its View receives errors, publish
 * results, progress percentages and dialog visibility. The View must also build a PublishInfo from
 * a VideoInfo and an image list.
 */
package com.rendatia.android.livephoto.ui.publish.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.FireBaseInfo;
import com.syvitia.im.core.module.model.PaperImageInfo;
import com.syvitia.im.core.module.model.PublishCateInfo;
import com.syvitia.im.core.module.model.PublishInfo;
import com.syvitia.im.core.module.model.PublishTagItemInfo;
import com.syvitia.im.core.module.model.VideoInfo;

import java.util.List;

public interface IPublishPaperPresenter extends ILifePresenter {

    interface View {
        void onSystemError(String msg);

        void onPublish(int ret, String msg);

        void showProgressDlg(int percent);

        void showDlg(boolean isShow);

        void readyToUpload(FireBaseInfo fireBaseInfo);

        void updateTaskDaily(int requestId, String jsonData);
        /**
         * Unlike the other View methods, this one returns a value the presenter can use.
         */
        PublishInfo assemblePublishInfo(VideoInfo video, List<PaperImageInfo> imageList);
    }

    void reqCategoryData();

    void reqTagData();

    void stopUpload();

    List<PublishCateInfo> getCategoryList();

    List<PublishTagItemInfo> getTag();

    void getFileToken();

    void initFireBaseToken(FireBaseInfo info);

    void taskReport(long sceneId);

}

/*
 * Rebuilds the fragment's video list in runBackground, then hands it to the adapter in onResultUI
 * and hides the loading view. The list is cleared and refilled by scanVideoFiles. Unless the
 * source is the downloaded-paper source, it is also extended with VideoFileUtils.listLocalVideos,
 * which receives the scan outcome as a flag.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.SelectPaperFragment;
import com.rendatia.android.livephoto.ui.publish.bean.VideoBean;
import com.syvitia.im.core.thread.AsyncResultCallable;

import app.billing.VideoFileUtils;
import app.log.UiLog;

import java.io.IOException;
import java.util.List;

/**
 * 加载视频列表
 *
 */
public class PaperLoadTask extends AsyncResultCallable<Void, Integer> {
    public final SelectPaperFragment fragment;

    public PaperLoadTask(SelectPaperFragment fragment) {
        this.fragment = fragment;
    }

    public void onNext(Integer integer) {
    }

    @Override
    public void onResultUI(Integer integer) {
        SelectPaperFragment owner = fragment;
        SelectPaperFragment.getAdapter(owner).setVideos(SelectPaperFragment.getVideoList(owner));
        SelectPaperFragment.getLoadingView(owner).hide();
    }

    @Override
    public Integer runBackground(Void arg) {
        boolean scanSuccess = true;
        int cNum = 0;
        UiLog.info(SelectPaperFragment.getTag(fragment), "loadUserSaveVideo_start");

        // Clearing first drops entries from any earlier load.
        SelectPaperFragment.getVideoList(fragment).clear();

        try {
            SelectPaperFragment.scanVideoFiles(fragment);
        } catch (IOException e) {
            UiLog.error(SelectPaperFragment.getTag(fragment), e.getMessage());
            scanSuccess = false;
            SelectPaperFragment.getVideoList(fragment).clear();
        }

        // Only this source gives a non-zero count; the other branch returns 0 whatever it adds.
        if ("extrs_paper_download".equals(SelectPaperFragment.getSource(fragment))) {
            // 从已下载视频中选择
            cNum = SelectPaperFragment.getVideoList(fragment).size();
        } else {
            List<VideoBean> list = VideoFileUtils.listLocalVideos(
                    fragment.getHostActivity(), scanSuccess);
            if (list != null && list.size() > 0) {
                SelectPaperFragment.getVideoList(fragment).addAll(list);
            }
        }

        return cNum;
    }
}

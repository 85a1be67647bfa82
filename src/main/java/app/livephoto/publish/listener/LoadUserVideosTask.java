/*
 * Loads the video list for the select-video screen in two phases. runBackground fills the shared
 * arrayList from a scan of saved videos and, unless the source is the paper-download one, appends
 * local videos. onResultUI ignores its argument and reads that same list to show either the empty
 * view or the grid, then hides the loading view. onResultUI therefore has to run after
 * runBackground has finished filling the list.
 */
package app.livephoto.publish.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.publish.SelectVideoActivity;
import com.rendatia.android.livephoto.ui.publish.bean.VideoBean;
import com.syvitia.im.core.thread.AsyncCallable;

import app.billing.VideoFileUtils;
import app.log.UiLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LoadUserVideosTask extends AsyncCallable {
    /**
     * Shared by both phases and cleared at the start of each background run.
     */
    List<VideoBean> arrayList = new ArrayList<VideoBean>();
    final SelectVideoActivity activity;

    public LoadUserVideosTask(SelectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResultUI(Object o) {
        SelectVideoActivity.showMessage("08000001");
        if (arrayList.size() == 0) {
            SelectVideoActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            SelectVideoActivity.getGridView(activity).setVisibility(View.GONE);
        } else {
            SelectVideoActivity.getAdapter(activity).setVideos(arrayList);
            SelectVideoActivity.getGridView(activity).setVisibility(View.VISIBLE);
            SelectVideoActivity.getEmptyView(activity).setVisibility(View.GONE);
        }
        SelectVideoActivity.getLoadingView(activity).hide();
    }

    @Override
    public Object runBackground(Object state) {
        UiLog.info(SelectVideoActivity.getTag(activity), "loadUserSaveVideo_start");
        int listedCount = 0;
        // Becomes true only when the scan finishes without an IOException, and is then passed to
        // listLocalVideos.
        boolean isExtraQVideo = false;
        arrayList.clear();

        try {
            SelectVideoActivity.scanVideoFilesFor(activity, arrayList);
            isExtraQVideo = true;
        } catch (IOException e) {
            UiLog.error(SelectVideoActivity.getTag(activity), e.getMessage());
            // A failed scan discards any partial results before local videos are added.
            arrayList.clear();
        }

        // Paper downloads only list the user's saved videos; otherwise local videos are appended
        boolean isPaperDownload = "extrs_paper_download".equals(SelectVideoActivity.getSource(activity));
        if (isPaperDownload) {
            // Only this branch returns a nonzero count. For example, 3 scanned videos return 3.
            listedCount = arrayList.size();
        } else {
            List<VideoBean> augmentedList = VideoFileUtils.listLocalVideos(activity, isExtraQVideo);
            if (augmentedList == null || augmentedList.size() <= 0) {
                // With no local videos, the scanned entries stay in arrayList. Both exits of this
                // branch return 0.
                return listedCount;
            }
            // Example: 3 scanned videos plus 5 local ones leave 8 entries in arrayList, while 0 is
            // returned.
            arrayList.addAll(augmentedList);
        }
        return listedCount;
    }
}

/*
 * Lets the user pick a local video or record a new one from a fragment, and sends a valid pick on
 * to CreateVideoActivity. onViewCreated fixes the source, client id and single-select mode, builds
 * the grid adapter with an optional camera cell at position 0, and asks for storage permission.
 * loadVideos shows the loading view and runs PaperLoadTask in the background. scanVideoFiles fills
 * the shared videoList, newest file first. Tapping the camera cell leads through
 * checkSdcardAndRecord and the permission calls to a recording, whose result comes back in
 * onActivityResult. The public static accessors give listener and task classes access to the
 * fragment's fields and methods.
 */
package com.rendatia.android.livephoto.ui.publish;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import bolts.Task;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.DialogPermissionSetDialog;
import com.rendatia.android.livephoto.ui.home.DialogUserDialog;
import com.rendatia.android.livephoto.ui.publish.adapter.SelectVideoAdapter;
import com.rendatia.android.livephoto.ui.publish.bean.VideoBean;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.widget.LoadingView;

import app.billing.AppPrefs;
import app.billing.VideoFileUtils;
import app.livephoto.publish.listener.PaperLoadTask;
import app.livephoto.publish.listener.PaperPermissionOkListener;
import app.livephoto.publish.listener.PermissionGrantedCallback;
import app.livephoto.publish.listener.VideoRecordPermissionCallback;
import app.livephoto.publish.listener.VideoThumbConfig;
import app.video.scan.VideoFileFilter;
import app.image2.FileSizeFormatter;
import app.image2.StoragePaths;
import app.fragment.BasePresenterFragment;
import app.ui.tracker.ToastUtil;
import app.permission.PermissionManager;
import app.log.UiLog;
import app.common.CommonUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SelectPaperFragment extends BasePresenterFragment implements AdapterView.OnItemClickListener {
    public final String TAG = SelectPaperFragment.class.getSimpleName();

    /**
     * Decides which folder scanVideoFiles reads: "extrs_paper_download" (any case) means the
     * legacy download folder, and any other value means the normal video folder.
     */
    public String      source;
    public String      videoClientId;
    public boolean     showRecord;

    public GridView      gridView;
    public SelectVideoAdapter adapter;
    /**
     * Scanned videos in display order, filled by scanVideoFiles; onItemClick maps grid positions
     * onto this list.
     */
    public List<VideoBean> videoList = new ArrayList<VideoBean>();
    public LoadingView    loadingView;
    /**
     * Above 1, a tap on a video ends before any length check or editor launch.
     */
    public int maxSelectNumber = 1;

    /**
     * create instance for select video
     */
    public static SelectPaperFragment newInstance() {
        Bundle bundle = new Bundle();
        // The id joins prefix, stored account user id (0 if none is stored) and current millis,
        // for example user 42 at 1000 ms gives "ACME_VIDEO_42_1000".
        String videoClientId = buildVideoClientId("ACME_VIDEO", String.valueOf(ConfigMng.getInstance().loadLongKey("account_user_id", 0L)),
                System.currentTimeMillis());
        bundle.putString("extrs_source_record", "extrs_source_sns");
        bundle.putString("extrs_videoclientid", videoClientId);
        bundle.putBoolean("extrs_is_savefile", false);
        bundle.putLong("extrs_max_video_size", 200L);
        bundle.putBoolean("extrs_is_astrictformat", false);
        // 默认选择1个
        bundle.putInt("extrs_max_selectnumber", 1);

        bundle.putBoolean("extrs_is_show_record", true);
        SelectPaperFragment fragment = new SelectPaperFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_video_to_paper, container, false);
    }

    /**
     * Joins the three parts with underscores and adds no escaping, so an underscore inside a part
     * cannot be told apart from a separator.
     */
    static public String buildVideoClientId(final String videoPrefix, final String userId, final long timeStamp) {
        return String.valueOf(videoPrefix + "_" + userId + "_" + timeStamp);
    }

    @Override
    public void onViewCreated(View parent, Bundle savedInstanceState) {

        // Sets the same source, single-select limit and camera cell that newInstance puts in the
        // arguments, without reading the arguments, and builds a new client id from the current
        // time.
        String videoClientId = buildVideoClientId("ACME_VIDEO", String.valueOf(ConfigMng.getInstance().loadLongKey("account_user_id", 0L)),
                System.currentTimeMillis());
        source = "extrs_source_sns";
        this.videoClientId = videoClientId;

        maxSelectNumber = 1;
        showRecord = true;

        gridView = (GridView) parent.findViewById(R.id.video_gridview);
        gridView.setOnItemClickListener(this);
        // The adapter gets the same selection limit as the fragment, so both agree on single
        // selection.
        adapter = new SelectVideoAdapter(parent.getContext(),VideoThumbConfig.getInstance(),maxSelectNumber);
        // With the camera cell on, the adapter has one more cell than videoList, which is why
        // onItemClick shifts positions by one.
        adapter.setHasCameraItem(showRecord);

        gridView.setAdapter(adapter);

        parent.findViewById(R.id.empty_view);

        loadingView = (LoadingView) parent.findViewById(R.id.record_loading_view);
        // Hidden until loadVideos shows it.
        loadingView.setVisibility(View.GONE);
        loadingView.setText(R.string.lp_do_stencil_toast_download);

        // Scanning waits on this request; the result goes to a PermissionGrantedCallback that
        // holds this fragment.
        requestStoragePermission();
    }

    public void requestStoragePermission() {
        PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionGrantedCallback(this));

    }

    @Override
    public void onItemClick(AdapterView<?> parent,View view,int position,long id){

        // Position 0 is the camera cell only while showRecord is true; tapping it starts the
        // recording flow and never touches videoList.
        if(showRecord && position ==0){
            checkSdcardAndRecord();
            return;
        }

        // Turns the grid position into a list index. For example, with the camera cell on, grid
        // position 3 is videoList index 2.
        int pos = showRecord?position-1:position;
        if(null == videoList || videoList.size() == 0){
            return;
        }
        // Guards against a grid that holds more cells than the list, so the get below cannot go
        // out of range.
        if (pos >= videoList.size()) {
            return;
        }
        
        VideoBean videoBean = videoList.get(pos);
        if(TextUtils.isEmpty(videoBean.getPath())){
            return;
        }

        if (maxSelectNumber > 1) {
            return;
        }
        // 判断长度
        FragmentActivity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        // Length is in whole seconds, so only picks from 3 to 120 seconds reach the editor; a
        // notice dialog explains the other cases.
        if (videoBean.getLength() > 120) {
            // 弹出温馨提示
            CommonUtil.showNoticeDialog(activity, getString(R.string.lp_do_choose_video_toast1), null).show();
            return;
        }
        if (videoBean.getLength() < 3) {
            CommonUtil.showNoticeDialog(activity, getString(R.string.lp_do_choose_video_toast), null).show();
            return;
        }
        UiLog.debug(TAG, "video duration: " + videoBean.getDuration() + " length: " + videoBean.getLength());
        CreateVideoActivity.launch(activity, videoBean.getPath(), false);
    }

    /**
     * 扫描视频文件
     */
    public static boolean scanVideoFiles(SelectPaperFragment fragment) throws IOException {
        // The host activity can be null here; it is only needed to prepare the folder, so the scan
        // still runs without it.
        FragmentActivity activity = fragment.getHostActivity();
        VideoFileFilter fileFilter = new VideoFileFilter();

        String videoFolderPath ;
        if ("extrs_paper_download".equalsIgnoreCase(fragment.source)) {
            videoFolderPath = VideoFileUtils.getDownloadDirLegacy();
        } else {
            videoFolderPath = StoragePaths.getVideoPath();
        }

        if (activity != null) {
            // Makes sure the folder is ready before it is listed.
            FileSizeFormatter.prepareDirectory(activity, videoFolderPath);
        }

        File folderFile = new File(videoFolderPath);
        // A missing folder and a null listing both end with true and leave videoList as it was.
        if (folderFile.exists()) {
            File[] files = folderFile.listFiles(fileFilter);
            if (files == null) {
                return true;
            }
            // Sorts in place, newest first, so the grid shows the latest videos at the top.
            fragment.sortFilesByModified(files);
            for (File file : files) {
                if (file.exists()) {
                    VideoBean video = new VideoBean();
                    video.setName(file.getName());
                    video.setPath(file.getPath());
                    video.setSize(file.length());
                    long duration = VideoFileUtils.getVideoDurationMs(file.getPath());
                    // Files shorter than 3000 ms are left out of the list, so short clips never
                    // show up in this grid.
                    if (duration < 3 * 1000) {
                        continue;
                    }
                    // Formats as minutes:seconds with only the seconds padded. For example, 125400
                    // ms gives 125 s, "2" and "05", so the text is "2:05" and the length is 125.
                    long sencond = duration / 1000;
                    String minute = String.valueOf(sencond / 60);
                    long sec = sencond % 60;
                    String second = sec >= 10 ? String.valueOf(sec) : "0" + sec;
                    String formatedDuration = minute + ":" + second;
                    int length = (int) duration / 1000;
                    if (length == 0 && file.length() > 0) {
                        formatedDuration = "00:01";
                        length = 1;
                    }
                    video.setLength(length);
                    video.setDurationText(formatedDuration);
                    // Adds to the fragment's own list, so running the scan twice without clearing
                    // the list would add every file twice.
                    fragment.videoList.add(video);
                }
            }
        }
        // Every path that finishes returns true; failures can only come out as an IOException
        // thrown by the calls above.
        return true;
    }

    /**
     * 按文件修改日期排序
     */
    public void sortFilesByModified(File[] files) {
        // Bubble sort by lastModified, in descending order. The strict comparison leaves equal
        // times in their first order. For example, times [1,3,2] become [3,1,2] and then [3,2,1].
        int len = files.length;
        for (int i = 0; i < len; ++i) {
            for (int j = len - 1; j > i; --j) {
                if (files[j].lastModified() > files[j - 1].lastModified()) {
                    File tmp = files[j];
                    files[j] = files[j - 1];
                    files[j - 1] = tmp;
                }
            }
        }
    }

    public static void loadVideos(SelectPaperFragment fragment) {
        // When the pref check for key 1 returns true, a dialog is shown and false is then stored
        // under that key, so the dialog appears at most once for each true flag.
        if (AppPrefs.isPaperUserTipShown(fragment.getHostActivity(), 1)) {
            // 第一次进入 提示加载 提示用户加载
            DialogUserDialog dialog = new DialogUserDialog(fragment.getHostActivity(), 1, null);
            dialog.show();
            AppPrefs.setPaperUserTip(fragment.getHostActivity(), 1, false);
        }
        fragment.loadingView.show();
        // PaperLoadTask runs on a background thread; this method returns at once with the loading
        // view still showing.
        Task.callInBackground(new PaperLoadTask(fragment));
    }

    public void checkSdcardAndRecord() {
        // Recording writes to external storage, so without mounted storage the flow stops with a
        // toast.
        if (!CommonUtil.isExternalStorageMounted()) {
            ToastUtil.showResourceMessage(R.string.lp_sdcard_error,
                    1);
            return;
        }
        // 第一次录制视频，需要先打开设置权限界面
        if (AppPrefs.isPermissionFirst(getHostActivity(), 4)) {
            // 提示点击后进行下一步
            DialogPermissionSetDialog dialog = new DialogPermissionSetDialog(getHostActivity(), 4, new PaperPermissionOkListener(this));
            // The flag is cleared before the dialog shows, so the permission dialog appears only
            // on the first tap. Later taps go straight to requestRecordPermissions.
            AppPrefs.setPermissionFirst(getHostActivity(), 4, false);
            dialog.show();

        } else {
            requestRecordPermissions();
        }
    }

    public final void requestRecordPermissions() {
        // Asks for both microphone and camera together, through the host activity; the result goes
        // to VideoRecordPermissionCallback.
        PermissionManager.getInstance().requestPermissionsFromActivity(getHostActivity(), new String[]{Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA},
                new VideoRecordPermissionCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and a detached fragment are dropped before any extras are read.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (getHostActivity() == null) {
            return;
        }

        // Code 100 carries a finished recording: its client id and its length in seconds.
        if (100 == requestCode) {
            String videoClientId = data.getStringExtra("key_video_client_id");
            int timeLen = data.getIntExtra("key_video_time_length", 0);

            if (timeLen < 3) {
                ToastUtil.showTip(R.string.lp_do_choose_video_toast);
                return;
            }
            // The recorded file is found from the returned client id, not from this fragment's
            // videoClientId.
            String videoFilePath = VideoFileUtils.buildVideoCachePath(videoClientId);
            File videoFile = new File(videoFilePath);
            // Nothing happens if the cache file is missing; if it exists, the media scanner is
            // told about it (failures ignored) and the editor opens.
            if (videoFile.exists()) {
                // 通知相册更新
                try {
                    Uri videoFileUri = Uri.fromFile(videoFile);
                    getHostActivity().sendBroadcast(
                            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, videoFileUri));
                } catch (Exception e) {
                    // nothing to do
                }
                CreateVideoActivity.launch(getHostActivity(), videoFilePath, false);
            }

        } else if (requestCode == 101) {
            if (source.equals("extrs_paper_download")) {

            }
        }
    }

    /**
     * These static accessors all hand back the same host activity under different names, for use
     * by the listener and task classes.
     */
    public static FragmentActivity getHostActivity(SelectPaperFragment fragment) {
        return fragment.getHostActivity();
    }

    public static SelectVideoAdapter getAdapter(SelectPaperFragment fragment) {
        return fragment.adapter;
    }

    public static FragmentActivity getAttachedActivity(SelectPaperFragment fragment) {
        return fragment.getHostActivity();
    }

    public static List getVideoList(SelectPaperFragment fragment) {
        return fragment.videoList;
    }

    public static LoadingView getLoadingView(SelectPaperFragment fragment) {
        return fragment.loadingView;
    }

    public static FragmentActivity getParentActivity(SelectPaperFragment fragment) {
        return fragment.getHostActivity();
    }

    public static String getVideoClientId(SelectPaperFragment fragment) {
        return fragment.videoClientId;
    }

    public static String getTag(SelectPaperFragment fragment) {
        return fragment.TAG;
    }

    public static void callRequestRecordPermissions(SelectPaperFragment fragment) {
        fragment.requestRecordPermissions();
    }

    public static String getSource(SelectPaperFragment fragment) {
        return fragment.source;
    }

    public static FragmentActivity getOwnerActivity(SelectPaperFragment fragment) {
        return fragment.getHostActivity();
    }

    public static FragmentActivity getCurrentActivity(SelectPaperFragment fragment) {
        return fragment.getHostActivity();
    }

    public static FragmentActivity getFragmentActivity(SelectPaperFragment fragment) {
        return fragment.getHostActivity();
    }
}

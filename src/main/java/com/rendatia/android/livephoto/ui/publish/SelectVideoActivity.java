/*
 * Activity for picking a video, whose behaviour is set by intent extras: source, selection limit,
 * camera cell, title and whether length limits apply. onCreate reads the extras, builds the grid
 * and asks for storage permission; loadVideos then runs LoadUserVideosTask, which can fill a list
 * through scanVideoFiles. A valid tap, depending on source, does one of three things: it returns
 * the pick to the caller, opens the download detail screen with code 101, or opens
 * CreateVideoActivity. onActivityResult handles a returned recording (code 100) and removes the
 * tapped item after a download detail result (code 101). launchForResult, launch and
 * launchWithTitle are the entry points that build these extras.
 */
package com.rendatia.android.livephoto.ui.publish;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolts.Task;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.DialogPermissionSetDialog;
import com.rendatia.android.livephoto.ui.publish.adapter.SelectVideoAdapter;
import com.rendatia.android.livephoto.ui.publish.bean.VideoBean;
import com.rendatia.android.livephoto.ui.setting.DownloadPaperDetailActivity;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.utils.GsonUtil;
import com.syvitia.widget.LoadingView;

import app.billing.AppPrefs;
import app.billing.VideoFileUtils;
import app.livephoto.publish.listener.LoadUserVideosTask;
import app.livephoto.publish.listener.SelectVideoCloseListener;
import app.livephoto.publish.listener.SelectVideoOkListener;
import app.livephoto.publish.listener.SelectVideoRecordPermissionCallback;
import app.livephoto.publish.listener.SelectVideoStoragePermissionCallback;
import app.livephoto.publish.listener.VideoThumbConfig;
import app.video.scan.VideoFileFilter;
import app.image2.StoragePaths;
import app.ui.tracker.ToastUtil;
import app.permission.PermissionManager;
import app.log.UiLog;
import app.common.CommonUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class SelectVideoActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    public final String TAG = SelectVideoActivity.class.getSimpleName();

    public GridView        gridView;
    public TextView        titleText;
    public LinearLayout    emptyView;
    public SelectVideoAdapter adapter;
    public LoadingView    loadingView;

    public String      source;
    public String      videoClientId;
    /**
     * Default passed to the max size extra read in onCreate.
     */
    public long        maxVideoSize = 50L;
    public boolean strictFormat;
    public boolean showRecord;
    public String title;

    /**
     * Raw grid position of the last tapped item, used when a code 101 result arrives; -1 means no
     * tap yet.
     */
    public int selectedIndex = -1;

    public int maxSelectNumber = 1;

    /**
     * True only when started through launchWithTitle; it turns off the 3 to 120 second limits in
     * onItemClick.
     */
    public boolean noLimit;

    public void checkSdcardAndRecord() {
        if (!CommonUtil.isExternalStorageMounted()) {
            ToastUtil.showResourceMessage(R.string.lp_sdcard_error,
                    1);
            return;
        }
        // 第一次录制视频，需要先打开设置权限界面
        if (AppPrefs.isPermissionFirst(this, 4)) {
            // 提示点击后进行下一步
            DialogPermissionSetDialog dialog = new DialogPermissionSetDialog(this, 4, new SelectVideoOkListener(this));
            // Clears the first-time flag before showing the dialog, so later taps skip straight to
            // requestRecordPermissions.
            AppPrefs.setPermissionFirst(this, 4, false);
            dialog.show();

        } else {
            requestRecordPermissions();
        }
    }

    public final void requestRecordPermissions() {
        // The result of the microphone and camera request goes to
        // SelectVideoRecordPermissionCallback.
        PermissionManager.getInstance().requestPermissionsFromActivity(this, new String[]{Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA},
                new SelectVideoRecordPermissionCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        if (100 == requestCode) {
            String videoClientId = data.getStringExtra("key_video_client_id");
            int timeLen = data.getIntExtra("key_video_time_length", 0);

            // Recordings under 3 seconds are rejected with a toast even when noLimit is set,
            // because that flag is only checked in onItemClick.
            if (timeLen < 3) {
                ToastUtil.showTip(R.string.lp_do_choose_video_toast);
                return;
            }
            String videoFilePath = VideoFileUtils.buildVideoCachePath(videoClientId);
            File videoFile = new File(videoFilePath);
            if (videoFile.exists()) {
                // 通知相册更新
                try {
                    Uri videoFileUri = Uri.fromFile(videoFile);
                    sendBroadcast(
                            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, videoFileUri));
                } catch (Exception e) {
                    // nothing to do
                }

                // For the photo editor the recorded path goes back as the result, with
                // edit_video_record set to true. That flag tells the caller the extra holds a
                // plain path and not the JSON that onItemClick sends for a picked file.
                if (source != null && source.equals("edit_photo_source")) {
                    try {
                        Intent intent = new Intent();
                        intent.putExtra("edit_video_record", true);
                        intent.putExtra("edit_video_path", videoFilePath);
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (Exception e) {
                    }
                } else {
                    CreateVideoActivity.launch(this, videoFilePath, false);
                }
            }

        } else if (requestCode == 101) {
            // After the download detail screen returns OK, the item tapped to open it is removed.
            // The bounds check skips the removal if selectedIndex is -1 or the adapter has shrunk
            // since.
            if (source.equals("extrs_paper_download")) {
                if (selectedIndex >= 0 && selectedIndex < adapter.getCount()) {
                    VideoBean bean = adapter.getItem(selectedIndex);
                    adapter.removeVideo(bean);
                    // Switches between the empty view and the grid after each removal; for
                    // example, removing the last remaining item gives a count of 0, so the empty
                    // view shows and the grid hides.
                    if (adapter.getCount() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        gridView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        gridView.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Missing extras leave source and videoClientId null; the code 101 branch of
        // onActivityResult calls equals on source with no null check.
        source = intent.getStringExtra("extrs_source_record");
        videoClientId = intent.getStringExtra("extrs_videoclientid");
        intent.getBooleanExtra("extrs_is_savefile", true);
        intent.getLongExtra("extrs_max_video_size",maxVideoSize);
        strictFormat = intent.getBooleanExtra("extrs_is_astrictformat",strictFormat);
        // Launches that don't set these extras get single selection and no camera cell.
        maxSelectNumber = intent.getIntExtra("extrs_max_selectnumber", 1);
        showRecord = intent.getBooleanExtra("extrs_is_show_record",false);

        title = intent.getStringExtra("extrs_title");

        noLimit = intent.getBooleanExtra("extrs_no_limit", false);

        setContentView(R.layout.activity_select_video);

        titleText = (TextView) findViewById(R.id.txt_select_video);

        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }

        emptyView = (LinearLayout) findViewById(R.id.empty_view);

        gridView = (GridView) findViewById(R.id.video_gridview);
        gridView.setOnItemClickListener(this);
        // The adapter takes the selection limit read from the extras, so it matches the tap
        // handling below.
        adapter = new SelectVideoAdapter(this,VideoThumbConfig.getInstance(),maxSelectNumber);
        adapter.setHasCameraItem(showRecord);
        gridView.setAdapter(adapter);

        // The back button is handled by SelectVideoCloseListener, not by this class's own onClick.
        findViewById(R.id.img_back_select_video).setOnClickListener(new SelectVideoCloseListener(this));

        findViewById(R.id.empty_view);

        loadingView = (LoadingView) findViewById(R.id.record_loading_view);
        loadingView.setVisibility(View.GONE);
        loadingView.setText(R.string.lp_do_stencil_toast_download);

        // Loading waits on this request; the result goes to SelectVideoStoragePermissionCallback,
        // which holds this activity.
        PermissionManager.getInstance().requestPermissionsFromActivity(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new SelectVideoStoragePermissionCallback(this));
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // When the camera cell is on, position 0 opens recording; other positions go straight to
        // adapter.getItem with no shift, unlike in the fragment.
        if(showRecord && position ==0){
            checkSdcardAndRecord();
            return;
        }
        // Saved before the checks, so even a tap that is later rejected changes which item a code
        // 101 result would remove.
        selectedIndex = position;
        VideoBean videoBean = adapter.getItem(position);
        if(null == videoBean ||TextUtils.isEmpty(videoBean.getPath())){
            return;
        }

        if (maxSelectNumber > 1) {
            return;
        }

        int len = videoBean.getLength();

        // With noLimit off, only lengths from 3 to 120 whole seconds pass; for example, a 2-second
        // clip gets the "too short" notice.
        if (!noLimit) {
            if (len > 120) {
                // 弹出温馨提示
                CommonUtil.showNoticeDialog(this, getString(R.string.lp_do_choose_video_toast1), null).show();
                return;
            }
            if (len < 3) {
                CommonUtil.showNoticeDialog(this, getString(R.string.lp_do_choose_video_toast), null).show();
                return;
            }
        }

        // For the photo editor the whole bean goes back as JSON under edit_video_path, with no
        // edit_video_record flag, and the activity closes.
        if (source != null && source.equals("edit_photo_source")) {
            try {
                Intent intent = new Intent();
                intent.putExtra("edit_video_path"
                        , GsonUtil.gson.toJson(videoBean));
                setResult(RESULT_OK, intent);
                UiLog.debug(TAG, "video length: " + len);
                finish();
            } catch (Exception e) {
            }

            return;
        }

        // For the download source a tap opens the detail screen with code 101 instead of the
        // editor; onActivityResult then removes that item on OK.
        if ("extrs_paper_download".equals(source)) {
            DownloadPaperDetailActivity.start(this, videoBean.getPath(), 101);

            return;
        }

        UiLog.debug(TAG, "video duration: " + videoBean.getDuration() + " length: " + len);
        CreateVideoActivity.launch(this, videoBean.getPath(), false);
    }

    /**
     * 扫描视频文件
     *
     * @param videoList
     */
    public final boolean scanVideoFiles(List<VideoBean> videoList) throws IOException {
        // Unlike the fragment's version, this scan does not prepare the folder and does not skip
        // clips under 3 seconds.
        VideoFileFilter fileFilter = new VideoFileFilter();
        String videoFolderPath;
        if ("extrs_paper_download".equalsIgnoreCase(source)) {
            videoFolderPath = VideoFileUtils.getDownloadDirLegacy();
        } else {
            videoFolderPath = StoragePaths.getVideoPath();
        }

        // A missing folder or a null listing returns true and adds nothing to the caller's list.
        File folderFile = new File(videoFolderPath);
        if (folderFile.exists()) {
            File[] files = folderFile.listFiles(fileFilter);
            if (files == null) {
                return true;
            }
            sortFilesByModified(files);
            for (File file : files) {
                if (file.exists()) {
                    VideoBean video = new VideoBean();
                    video.setName(file.getName());
                    video.setPath(file.getPath());
                    video.setSize(file.length());
                    long duration = VideoFileUtils.getVideoDurationMs(file.getPath());
                    // Minutes are not padded, for example 65000 ms gives "1:05" with length 65.
                    long sencond = duration / 1000;
                    String minute = String.valueOf(sencond / 60);
                    long sec = sencond % 60;
                    String second = sec >= 10 ? String.valueOf(sec) : "0" + sec;
                    String formatedDuration = minute + ":" + second;
                    int length = (int) duration / 1000;
                    // A file whose duration is under one second but whose size is not zero is
                    // shown as "00:01" with length 1. For example, 400 ms gives 0 s, so the
                    // fallback is used; a clip of length 1 is then still too short to pass the tap
                    // checks when limits apply.
                    if (length == 0 && file.length() > 0) {
                        formatedDuration = "00:01";
                        length = 1;
                    }
                    video.setLength(length);
                    video.setDurationText(formatedDuration);
                    // Appends to whatever list the caller passed, newest file first.
                    videoList.add(video);
                }
            }
        }
        return true;
    }

    /**
     * 加载视频
     */
    public static void loadVideos(SelectVideoActivity activity) {
        activity.loadingView.show();
        // LoadUserVideosTask runs in the background; this method only shows the loading view and
        // returns.
        Task.callInBackground(new LoadUserVideosTask(activity));
    }

    public static GridView getGridView(SelectVideoActivity activity) {
        return activity.gridView;
    }

    public static void showMessage(String title){
        BaseActivity.displayMessage(title);
    }

    public static SelectVideoAdapter getAdapter(SelectVideoActivity activity) {
        return activity.adapter;
    }

    public static void callRequestRecordPermissions(SelectVideoActivity activity) {
        activity.requestRecordPermissions();
    }

    /**
     * Drops the return value of scanVideoFiles and always returns true, unless an IOException is
     * thrown.
     */
    public static boolean scanVideoFilesFor(SelectVideoActivity activity, List list) throws IOException {
        activity.scanVideoFiles(list);
        return true;
    }

    public static String getTag(SelectVideoActivity activity) {
        return activity.TAG;
    }

    public static String getVideoClientId(SelectVideoActivity activity) {
        return activity.videoClientId;
    }

    public static LoadingView getLoadingView(SelectVideoActivity activity) {
        return activity.loadingView;
    }

    public static String getSource(SelectVideoActivity activity) {
        return activity.source;
    }

    public static LinearLayout getEmptyView(SelectVideoActivity activity) {
        return activity.emptyView;
    }

    /**
     * 以 requestCode 启动选择视频页面
     *
     * @param activity
     * @param videoClientId
     * @param requestCode
     * @param isSaveFile
     * @param maxVideoSize
     * @param strictFormat
     */
    public static void launchForResult(Activity activity,String videoClientId,int requestCode,boolean isSaveFile,
                                        long maxVideoSize,boolean strictFormat,String source,boolean showRecord){
        Intent intent = new Intent();
        intent.setClass(activity, SelectVideoActivity.class);
        intent.putExtra("extrs_videoclientid", videoClientId);
        intent.putExtra("extrs_is_savefile", isSaveFile);
        intent.putExtra("extrs_max_video_size", maxVideoSize);
        intent.putExtra("extrs_is_astrictformat", strictFormat);
        // 默认选择1个
        intent.putExtra("extrs_max_selectnumber", 1);
        intent.putExtra("extrs_source_record", source);
        intent.putExtra("extrs_is_show_record", showRecord);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Picks a video for the editor from the given source, with a fresh client id for a recording.
     */
    public static void launch(Activity activity, int requestCode, String source, boolean showRecord) {
        // Uses the current millis as the client id, turns file saving on, passes 0 as max size and
        // turns strict format off.
        launchForResult(activity, String.valueOf(System.currentTimeMillis()), requestCode, true, 0L, false,
                source, showRecord);
    }

    public static void launchWithTitle(Activity activity, String source, String title) {
        // Starts without a result code; no camera extra is set, so onCreate reads false and the
        // grid has no camera cell.
        Intent intent = new Intent();
        intent.setClass(activity, SelectVideoActivity.class);
        intent.putExtra("extrs_source_record", source);
        intent.putExtra("extrs_title", title);
        // Turns off the length limits for picks made from this entry point.
        intent.putExtra("extrs_no_limit", true);
        activity.startActivity(intent);
    }

    /**
     * 按文件修改日期排序
     */
    public void sortFilesByModified(File[] files) {
        // Same newest-first bubble sort as in the fragment: the strict comparison keeps files with
        // equal times in their first order.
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
}

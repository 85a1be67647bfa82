/*
 * Plays a downloaded wallpaper video on a loop and offers set-as-wallpaper, delete and share
 * actions for it. onCreate takes the file path from saved state or the launching intent, routes
 * all five clickable views to one onClick switch and, when the file exists, builds a
 * DialogShareDialog from app info stored in AppPrefs. The code returned by ShareManager.share is
 * kept in shareResultCode, written to and read back from instance state, then released and cleared
 * on each onResume. The player is released in onDestroy.
 */
package com.rendatia.android.livephoto.ui.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import support.utils.SetWallpaperHelper;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.DialogShareDialog;
import com.rendatia.android.livephoto.ui.widget.ijk.IjkVideoView;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.module.model.AppInfo;
import com.syvitia.im.core.module.model.ShareSdkInfo;
import com.syvitia.im.core.utils.GsonUtil;
import com.lansosdk.videoeditor.MediaInfo;
import com.snapchat.kit.sdk.SnapCreative;

import app.common.CommonUtil;
import app.billing.AppPrefs;
import app.billing.VideoFileUtils;
import app.setting.listener.DownloadPaperDeleteClickListener;

import java.io.File;

/**
 * @Description 已经下载的壁纸视频播放
 */

public class DownloadPaperDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = DownloadPaperDetailActivity.class.getSimpleName();
    public FrameLayout setPaperLayout;
    public IjkVideoView videoView;
    public String videoPath;
    public ImageView backImage;
    public RelativeLayout backTitleLayout;
    public ImageView deleteImage;
    public TextView shareDownloadText;
    public DialogShareDialog shareDialog;
    public long paperId;
    /**
     * Code returned by ShareManager.share for the last share; starts at 0 and is set back to 0
     * after each onResume releases it.
     */
    public int shareResultCode = 0;

    /**
     * Returns the videoPath of the given instance; getPaperId below does the same for paperId.
     */
    public static String getVideoPath(DownloadPaperDetailActivity activity) {
        return activity.videoPath;
    }

    public static long getPaperId(DownloadPaperDetailActivity activity) {
        return activity.paperId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity reads the path from the bundle written by onSaveInstanceState under
        // the same key the intent extra uses, so both routes fill the same field.
        if (savedInstanceState != null) {
            videoPath = savedInstanceState.getString("extra_path_video_file");
        } else {
            videoPath = getIntent().getStringExtra("extra_path_video_file");
        }
        setContentView(R.layout.activity_set_download_paper);
        setPaperLayout = (FrameLayout) findViewById(R.id.lay_set_paper);
        backImage = (ImageView) findViewById(R.id.img_back_set_paper);
        backTitleLayout = (RelativeLayout) findViewById (R.id.back_title_lay);
        deleteImage = (ImageView) findViewById(R.id.img_delete_paper);
        shareDownloadText = (TextView) findViewById(R.id.txt_share_download);
        videoView = (IjkVideoView) findViewById(R.id.renderview_download_paper);
        setPaperLayout.setOnClickListener(this);
        backImage.setOnClickListener(this);
        backTitleLayout.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        shareDownloadText.setOnClickListener(this);
        // The player is set up before the path check, so onDestroy, which calls releasePlayer
        // unconditionally, finds an initialised view even when an empty path finishes the
        // activity.
        videoView.initVideoView(this);
        videoView.setLooping(true);
        // A null or empty path closes the screen, and neither playback nor share setup happens.
        if (TextUtils.isEmpty(videoPath)) {
            finish();
        } else {
            SnapCreative.getApi(this);
            SnapCreative.getMediaFactory(this);
            new MediaInfo(videoPath);

            // Share data is prepared only for a file present on disk, but playback below starts
            // either way.
            if (new File(videoPath).exists()) {
                // 准备分享数据
                String json = AppPrefs.getAppInfo(this);

                // Any failure here, such as missing app-info JSON making fromJson return null, is
                // swallowed and leaves shareDialog null, so the share tap then does nothing.
                try {
                    AppInfo appInfo = GsonUtil.gson.fromJson(json, AppInfo.class);
                    String appShare = appInfo.getAppShare();
                    ShareSdkInfo shareSdkInfo = new ShareSdkInfo();
                    shareSdkInfo.setUrl(appShare);
                    shareSdkInfo.setPaperId(paperId);
                    shareSdkInfo.setVideoPath(videoPath);
                    shareSdkInfo.setType(1);
                    
                    // The dialog reports back through onShareResult with its error code and share
                    // info.
                    shareDialog = new DialogShareDialog(this, shareSdkInfo, (err, shareInfo) -> onShareResult(err, shareInfo));
                } catch (Exception e) {
                }
            }

            videoView.setVideoPath(videoPath);
            videoView.start();
        }
    }

    /**
     * Launches the screen for a result with the video path as extra; requestCode comes back to the
     * caller's onActivityResult.
     */
    public static void start(Activity mainActivity, String path, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(mainActivity, DownloadPaperDetailActivity.class);
        intent.putExtra("extra_path_video_file", path);
        mainActivity.startActivityForResult(intent, requestCode);
    }


    /**
     * A null shareInfo is ignored; otherwise the returned code replaces shareResultCode so it can
     * be saved, restored and released later.
     */
    public void onShareResult(int err,ShareSdkInfo shareInfo) {
        if (shareInfo == null) {
            return;
        }
        shareResultCode = share.sdk.ShareManager.share(this, shareInfo.getTitle(), err, shareInfo, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only results for request code 871 (the live-wallpaper preview) are forwarded to the result handler; other
            // codes are ignored.
            case 871: {
                SetWallpaperHelper.onSetWallpaperResult(this, resultCode);
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Deleting goes through a confirmation dialog whose confirm button is handled by
            // DownloadPaperDeleteClickListener built with this activity; cancel has no listener.
            case R.id.img_delete_paper:{
                String title = getString(R.string.lp_share_notice);
                Dialog dialog = CommonUtil.showDialogWithNegative(this, title, R.string.lp_share_notice_ok, R.string.lp_comment_button_cancel,
                        new DownloadPaperDeleteClickListener(DownloadPaperDetailActivity.this), null);
                dialog.show();
                break;
            }
            // The title bar and the back arrow both just close the screen.
            case R.id.back_title_lay:
            case R.id.img_back_set_paper: {
                finish();
                break;
            }
            case R.id.lay_set_paper:{
                // Sets the wallpaper through SetWallpaperHelper using the file's base name and its
                // full path.
                SetWallpaperHelper.setWallpaper(this, VideoFileUtils.getFileBaseName(videoPath), videoPath);
                break;
            }
            case R.id.txt_share_download:{
                // Null when the file was missing or app info could not be parsed; the tap is then
                // ignored.
                if (shareDialog != null) {
                    shareDialog.share(this, null);
                }
                break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreate reads from both the bundle and the intent.
        outState.putString("extra_path_video_file", videoPath);
        share.sdk.ShareManager.saveState(outState, shareResultCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 恢复分享结果
        share.sdk.ShareManager.release(shareResultCode);
        // Cleared after release, so a save before the next share stores 0 rather than the released
        // code.
        shareResultCode = 0;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this after onStart and before onResume, so a restored code is released by
        // the onResume that follows.
        super.onRestoreInstanceState(savedInstanceState);
        // 恢复状态
        shareResultCode = share.sdk.ShareManager.restoreState(savedInstanceState, shareResultCode);
    }

    @Override
    public void onDestroy() {
        // Releases the player before the superclass teardown.
        videoView.releasePlayer(this);
        super.onDestroy();
    }


}

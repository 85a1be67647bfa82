/*
 * Shows a finished video in a looping player and lets the user save it to the gallery, publish it,
 * share it to chosen apps, or go back to edit the cover or template. onCreate reads the template
 * id, video paths, type and change flag from saved state or from the launching intent. It then
 * saves a frame of the video as a cover file and starts playback; onSaveInstanceState writes the
 * same keys back so a recreated screen gets the same inputs. Clicks are routed by view id, and
 * sharing goes through share(), whose request code onResume releases and the state hooks persist.
 * The EventBus registration made in onCreate is removed in onDestroy and closes the screen on a
 * detail-destroy template event.
 */
package com.rendatia.android.livephoto.ui.publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import share.helper.PublishShareHelper;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.DialogShareDialog;
import com.rendatia.android.livephoto.ui.widget.ijk.IjkVideoView;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.agent.TagContentShareEvent;
import com.syvitia.im.core.eventbus.model.TemplateEvent;
import com.syvitia.im.core.module.model.AppInfo;
import com.syvitia.im.core.module.model.ShareSdkInfo;
import com.syvitia.im.core.utils.GsonUtil;
import com.lansosdk.videoeditor.MediaInfo;

import app.livephoto.publish.listener.IntegerListTypeToken;
import app.livephoto.publish.listener.SetPaperInfoListener;
import app.billing.JsonUtils;
import app.billing.AppPrefs;
import app.billing.VideoFileUtils;
import app.ui.tracker.ToastUtil;
import app.stats.Agent;
import app.dialog.DialogBuilder;
import app.common.CommonUtil;
import app.image2.ImgToolKit;
import app.text.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置壁纸
 */
public class SetPaperActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = SetPaperActivity.class.getSimpleName();
    /**
     * -1 when the launching intent has no id. A value above 0 blocks publishing unless
     * templateChanged is set; exactly 0 publishes; -1 does nothing on the publish button.
     */
    public long templateId;
    public String videoPath;

    public LinearLayout saveLayout;
    public ImageView backImage;
    public TextView setPaperText;
    public IjkVideoView videoView;
    public ImageView whatsappShareImage;
    public ImageView instagramShareImage;
    public ImageView snapchatShareImage;
    public ImageView otherShareImage;
    public LinearLayout selectCoverLayout;
    public TextView selectCoverText;
    public ImageView replaceCoverImage;
    public ImageView playImage;

    /**
     * 1, 2 or 3; picks the cover button's label, icon and action. 3 hides that button and makes
     * leaving the screen reopen the create screen with originalVideoPath.
     */
    public int mType;
    /**
     * Code returned by PublishShareHelper.share; -1 means no share was started. It is carried
     * through state saves and released and reset to 0 in onResume.
     */
    public int shareRequestCode;
    public String shareUrl;
    public DialogShareDialog shareDialog;
    public MediaInfo mediaInfo;
    /**
     * Set by saveCoverBitmap before the image is written, so it holds the target path even if
     * compressing or flushing then throws.
     */
    public String coverPath;
    public boolean templateChanged;
    /**
     * "10" when the frame was reduced, "11" when reducing threw, null when no frame was read;
     * forwarded to PublishPaperActivity with coverPath.
     */
    public String coverStatus;
    public String originalVideoPath;
    public String savedPath;

    /**
     * Returns the field as is, so it is null before onCreate has bound the views.
     */
    public static ImageView getPlayImage(SetPaperActivity activity) {
        return activity.playImage;
    }

    /**
     * Leaves the original-path extra absent, so originalVideoPath is null and leaving the screen
     * never reopens the create screen.
     */
    public static void start(Activity activity, String videoPath, long id, int mType, boolean templateChanged) {
        Intent intent = new Intent(activity, SetPaperActivity.class);
        intent.putExtra("extra_path_video_file", videoPath);
        intent.putExtra("extra_template_id", id);
        intent.putExtra("extra_template_type", mType);
        intent.putExtra("extra_template_change", templateChanged);
        activity.startActivity(intent);
    }

    /**
     * Also passes the original path, which only matters when mType is 3: back then relaunches
     * CreateVideoActivity with it.
     */
    public static void startWithOriginalPath(Activity activity, String videoPath, String originalVideoPath, long id, int mType, boolean templateChanged) {
        Intent intent = new Intent(activity, SetPaperActivity.class);
        intent.putExtra("extra_path_video_file", videoPath);
        intent.putExtra("extra_original_path_video_file", originalVideoPath);
        intent.putExtra("extra_template_id", id);
        intent.putExtra("extra_template_type", mType);
        intent.putExtra("extra_template_change", templateChanged);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys match onSaveInstanceState, which always writes every one of them. A missing id here
        // reads as 0, while the intent branch defaults it to -1.
        if (savedInstanceState != null) {
            templateId = savedInstanceState.getLong("extra_template_id");
            videoPath = savedInstanceState.getString("extra_path_video_file");
            originalVideoPath = savedInstanceState.getString("extra_original_path_video_file");
            mType = savedInstanceState.getInt("extra_template_type");
            templateChanged = savedInstanceState.getBoolean("extra_template_change");
        } else {
            Intent intent = getIntent();
            templateId = intent.getLongExtra("extra_template_id", -1);
            videoPath = intent.getStringExtra("extra_path_video_file");
            originalVideoPath = intent.getStringExtra("extra_original_path_video_file");
            mType = intent.getIntExtra("extra_template_type", 0);
            templateChanged = intent.getBooleanExtra("extra_template_change", false);
        }
        setContentView(R.layout.activity_set_paper);
        saveLayout = findViewById(R.id.lay_save_set);
        backImage = findViewById(R.id.img_back_set_paper);
        setPaperText = findViewById(R.id.txt_set_paper);
        videoView = findViewById(R.id.ijk_view);
        whatsappShareImage = findViewById(R.id.img_share_whatsapp);
        instagramShareImage = findViewById(R.id.img_share_ins);
        snapchatShareImage = findViewById(R.id.img_share_snapchat);
        otherShareImage = findViewById(R.id.img_share_other);
        selectCoverLayout = findViewById(R.id.lay_select_cover_set);
        selectCoverText = findViewById(R.id.txt_select_cover);
        replaceCoverImage = findViewById(R.id.img_replace_cover);
        playImage = findViewById(R.id.img_play_video_set);

        videoView.initVideoView(this);
        videoView.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        backImage.setOnClickListener(this);
        setPaperText.setOnClickListener(this);
        whatsappShareImage.setOnClickListener(this);
        snapchatShareImage.setOnClickListener(this);
        otherShareImage.setOnClickListener(this);
        instagramShareImage.setOnClickListener(this);
        selectCoverLayout.setOnClickListener(this);

        List<Integer> shareSdk = JsonUtils.fromJsonType(AppPrefs.getAppShareSdk(this), new IntegerListTypeToken(this));
        // If the stored app info is missing or malformed, the exception is swallowed, shareDialog
        // stays null and shareUrl stays null; the "other" button then does nothing and direct
        // shares send a null URL.
        try {
            AppInfo json = GsonUtil.gson.fromJson(AppPrefs.getAppInfo(this), AppInfo.class);
            String json_share = json.getAppShare(); //app下载地址
            ShareSdkInfo info = new ShareSdkInfo();
            info.setUrl(json_share);
            this.shareUrl = json_share;
            info.setVideoPath(videoPath);
            info.setType(1);
            shareDialog = new DialogShareDialog(this, info, this::share);
        } catch (Exception e) {
        }
        // With no video there is nothing to show, so the screen finishes; execution still
        // continues to the EventBus registration below.
        if (TextUtils.isEmpty(videoPath)) {
            finish();
        } else {
            // Type 3 hides the cover button; 1 labels it for cover editing; 2 labels it for
            // redoing the wallpaper. Other values keep the layout's default.
            if (mType == 3) {
                selectCoverLayout.setVisibility(View.GONE);
            } else if (mType == 1) {
                selectCoverText.setText(R.string.lp_do_stencil_txt_editor);
                selectCoverLayout.setVisibility(View.VISIBLE);
                replaceCoverImage.setImageResource(R.drawable.ic_editcover);
            } else if (mType == 2) {
                selectCoverText.setText(R.string.lp_me_my_collection_btn_redo);
                replaceCoverImage.setImageResource(R.drawable.ic_generatewallpaper);
                selectCoverLayout.setVisibility(View.VISIBLE);
            }
            mediaInfo = new MediaInfo(videoPath);
            String path = mediaInfo.filePath;
            // Cover extraction runs only when the parsed media path names an existing file;
            // playback below is attempted either way.
            if (!TextUtils.isEmpty(path) && StringUtils.fileExists(path)) {
                File file = null;
                Bitmap bitmap = null;
                coverPath = null;
                // getFrameAtTime with no argument returns a frame the retriever picks; it may be
                // null, and that case is handled by the catches below.
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                try {
                    media.setDataSource(path);
                    bitmap = media.getFrameAtTime();
                    try {
                        // Set before reducing so a success leaves "10". If reducing throws,
                        // including the null-frame case where getWidth throws, the status becomes
                        // "11" and the unreduced bitmap, or null, is passed on to saveCoverBitmap.
                        coverStatus = "10";
                        Bitmap sizeAfterBitmap = ImgToolKit.reduceBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
                        bitmap.recycle();
                        bitmap = sizeAfterBitmap;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        coverStatus = "11";
                    }
                    file = saveCoverBitmap(path, bitmap);
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    // The bitmap has already been written to disk by saveCoverBitmap, so recycling
                    // it here frees memory without losing the cover.
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    try { media.release(); } catch (Exception ignored) { }
                }
                // Tells the media scanner about the new cover file so other apps can see it.
                if (CommonUtil.isFileExists(file)) {
                    Uri contentUri = Uri.fromFile(file);
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);
                }
            }
            // Playback loops and starts immediately, whether or not a cover was produced.
            videoView.setVideoPath(videoPath);
            videoView.setOnInfoListener(new SetPaperInfoListener(this));
            videoView.setLooping(true);
            videoView.start();
        }
        // Registered on both branches, including after finish(), so the unregister in onDestroy
        // always matches a registration.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the target from the cover directory and the video's base name plus ".png", deletes
     * any old file, records coverPath, writes the bitmap as JPEG at quality 100, and returns the
     * file if it exists. Any throwable, such as a null bitmap, yields null.
     */
    public final File saveCoverBitmap(String videoPath, Bitmap bitmap) {
        FileOutputStream fos = null;
        try {
            String videoName = VideoFileUtils.getFileBaseName(videoPath);
            String coverDir = VideoFileUtils.getCoverDir();
            File coverFile = CommonUtil.checkFile(new File(coverDir, videoName + ".png"));
            if (coverFile.exists()) {
                coverFile.delete();
            }
            coverPath = coverFile.getAbsolutePath();
            fos = new FileOutputStream(coverFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            if (coverFile.exists()) {
                return coverFile;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Closes the stream on both the success and the failure paths.
            CommonUtil.close(fos);
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Tapping the video toggles between play and pause, and shows the play overlay only while
        // paused.
        if (i == R.id.ijk_view) {
            if (videoView != null) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playImage.setVisibility(View.VISIBLE);
                } else {
                    videoView.start();
                    playImage.setVisibility(View.GONE);
                }
            }
        } else if (i == R.id.lay_save_set) {
            // mediaInfo is set only once onCreate has a non-empty video path, so this ignores taps
            // before setup.
            if (null == mediaInfo) {//视频还没加载出来
                return;
            }
            BaseActivity.trackEvent("08010100");
            // No copy is made: the saved path is the video already on disk.
            savedPath = videoPath;
            String videoName = VideoFileUtils.stripExtension(mediaInfo.fileName);
            // Maps the video file name without its extension, under the "key_paper_my_info"
            // prefix, to the template id it came from.
            AppPrefs.putPocketLiveValue(this, StringUtils.concat("key_paper_my_info", videoName), Long.valueOf(templateId));
            File saveFile = new File(savedPath);
            // If the file exists, it is announced to the media scanner and the saved notice is
            // shown; otherwise the tap has no visible effect.
            if (saveFile.exists()) {
                BaseActivity.trackEvent("08010102");
                Uri contentUri = Uri.fromFile(saveFile);
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(contentUri);
                sendBroadcast(mediaScanIntent);
                PublishShareHelper.showSaved(this, "", savedPath);
            }
        } else if (i == R.id.img_back_set_paper) {
            // Type 3 screens return the user to the create screen with the original video before
            // closing.
            if (mType == 3 && !TextUtils.isEmpty(originalVideoPath)) {
                CreateVideoActivity.launch(this, originalVideoPath, false);
            }
            finish();
        } else if (i == R.id.txt_set_paper) {
            BaseActivity.trackEvent("08010101");
            // Checked in this order: network, then the publish block, then the template rule; the
            // first check that fails stops the tap.
            if (!CommonUtil.isNetworkConnected(this)) {
                ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                return;
            }
            if (PublishShareHelper.shouldBlockPublish(this))
                return;
            // An unchanged existing template cannot be republished: for example, id 42 with
            // templateChanged false shows the notice and returns.
            if (templateId > 0 && !templateChanged) {
                String ok = getString(R.string.lp_do_stencil_txt_modify);
                DialogBuilder normalDialog = CommonUtil.createCustomDialog(this);
                normalDialog.title = "";
                normalDialog.message = ok;
                normalDialog.setPositiveButton(R.string.btn_ok, null);
                normalDialog.create().show();
                return;
            }
            // After the check above, only id 0, or a positive id with templateChanged set, reaches
            // publishing; -1 skips it.
            if (templateId >= 0) {
                PublishPaperActivity.start(this, videoPath, coverPath, coverStatus, templateId);
            }
        } else if (i == R.id.img_share_whatsapp) {
            // WhatsApp and Instagram go ahead only when shouldSkipLaunch(true) returns true;
            // Snapchat below has no such gate.
            if (!shouldSkipLaunch(true)) {
                return;
            }
            share(4, null);
        } else if (i == R.id.img_share_ins) {
            if (!shouldSkipLaunch(true)) {
                return;
            }
            share(1, null);
        } else if (i == R.id.img_share_snapchat) {
            share(10, null);
        } else if (i == R.id.img_share_other) {
            BaseActivity.trackEvent("08010200");
            if (!CommonUtil.isNetworkConnected(this)) {
                ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                return;
            }
            // Null when the app info could not be parsed in onCreate, in which case this button
            // does nothing.
            if (shareDialog != null) {
                shareDialog.share(this, null);
            }
        } else if (i == R.id.lay_select_cover_set) {
            // Type 1 opens the cover editor with request code 97. Type 2 opens the template detail
            // when there is an id above 0, or otherwise the create screen. Either way this screen
            // closes; type 3 never shows this button.
            if (mType == 1) {
                EditCoverActivity.startEditCover(this, videoPath, 97);
                finish();
            } else if (mType == 2) {
                if (templateId > 0) {
                    TemplateDetailActivity.start(this, templateId, 2);
                } else {
                    CreateVideoActivity.launchForResult(this, 0, videoPath, 2);
                }
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back-button branch in onClick so the system back key behaves the same for
        // type 3 screens.
        super.onBackPressed();
        if (mType == 3 && !TextUtils.isEmpty(originalVideoPath)) {
            CreateVideoActivity.launch(this, originalVideoPath, false);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made at the end of onCreate.
        EventBus.getDefault().unregister(this);
        originalVideoPath = "";
        savedPath = "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TemplateEvent event) {
        // Closes this screen when another screen posts the detail-destroy action.
        if (event.action == TemplateEvent.ACTION_DESTROY_DETAIL) {
            finish();
        }
    }

    /**
     * Direct buttons pass null and get a default info with the app URL, this video and type 1; the
     * share dialog passes its own info through this::share. Tracking runs only when the helper
     * returns a code other than -1.
     */
    public void share(int itemId, ShareSdkInfo sdkInfo) {
        if (sdkInfo == null) {
            sdkInfo = new ShareSdkInfo();
            sdkInfo.setUrl(shareUrl);
            sdkInfo.setVideoPath(videoPath);
            sdkInfo.setType(1);
        }
        DialogShareDialog.pickStatementId(sdkInfo);
        shareRequestCode = PublishShareHelper.share(this, sdkInfo.getTitle(), itemId, sdkInfo, null);
        if (shareRequestCode != -1) {
            switch (itemId) {
                case 4:
                    trackShareEvent(sdkInfo.getPaperId(), "whatapp");
                    break;
                case 1:
                    trackShareEvent(sdkInfo.getPaperId(), "instagram");
                    break;
                case 10: {
                    //分享
                    if (TextUtils.isEmpty(sdkInfo.getVideoPath())) {
                        break;
                    }
                    try {
                        File videoFile = new File(sdkInfo.getVideoPath());
                        if (!videoFile.exists()) {
                            break;
                        }
                        trackShareEvent(sdkInfo.getPaperId(),"snapchat");
                    } catch (Exception e) {
                    }
                    break;
                }
            }
        }
    }

    /**
     * Sends a content-share stat with source "app" and the given paper id and app label.
     */
    public final void trackShareEvent(long paperId,String shareType) {
        TagContentShareEvent shareEvent = new TagContentShareEvent(paperId, "app", shareType, 0);
        Agent.instance.onEvent(shareEvent);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen, usually after a share target closes, releases the pending
        // share and clears the code.
        share.sdk.ShareManager.release(shareRequestCode);
        shareRequestCode = 0;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("extra_template_id", templateId);
        outState.putString("extra_path_video_file", videoPath);
        outState.putString("extra_original_path_video_file", originalVideoPath);
        outState.putInt("extra_template_type", mType);
        outState.putBoolean("extra_template_change", templateChanged);
        // Stores the pending share code so onRestoreInstanceState can recover it after recreation.
        share.sdk.ShareManager.saveState(outState, shareRequestCode);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        shareRequestCode = share.sdk.ShareManager.restoreState(savedInstanceState, shareRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 871 is treated as a share result; every other result is left to the
        // base class.
        if (requestCode == 871) {
            PublishShareHelper.onShareResult(this, resultCode);
        }
    }
}

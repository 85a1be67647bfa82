/*
 * Replaces one image slot of a template with a picked image, a masked mix or a video, and returns
 * the choice as a TemplateEvent. onCreate shows the slot's current media and records it in
 * selectedMediaPath. The picture and video buttons start pickers with request codes 91 and 115,
 * whose results can lead on to MixPicActivity (99) or CreateVideoActivity (116). Each result
 * updates pickedImagePath, mixImgPath or videoPath and the preview. Back and the title bar both
 * call saveResultAndFinish, which sets RESULT_OK only when the new image or video differs from
 * selectedMediaPath.
 */
package com.rendatia.android.livephoto.ui.publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

import app.billing.AppPrefs;
import app.common.CommonUtil;
import app.livephoto.select.SelectedImage;
import app.livephoto.select.SelectionManager;
import app.log.UiLog;
import app.ui.tracker.ToastUtil;

import media.picker.VideoPickerLauncher;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.publish.bean.VideoBean;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.eventbus.model.TemplateEvent;
import com.syvitia.im.core.module.model.TemplateParamInfo;
import com.syvitia.im.core.utils.GsonUtil;
import com.syvitia.imageshow.ImageShow;

public class EditImageActivity extends BaseActivity
        implements View.OnClickListener {

    public static final String TAG = "EditImageActivity";
    public ImageView templateImageView;
    /**
     * mPosition is the template slot index, sent back as key img_<position>; mType stays 2 until a
     * button sets 0 for picture or 1 for video.
     */
    public int mPosition, mType = 2;
    /**
     * pickedImagePath starts empty, so saveResultAndFinish sees no image change until a pick
     * succeeds.
     */
    public String selectedMediaPath, pickedImagePath = "", mixImgPath, videoPath;
    public TextView replacePictureText, replaceVideoText;
    public TemplateParamInfo templateParamInfo;

    /**
     * Sends the template parameters and the slot index; REORDER_TO_FRONT brings a running instance
     * forward instead of stacking a new one.
     */
    public static void startEditImage(Activity activity, TemplateParamInfo templateParamInfo, int position, int reqCode) {
        Intent t = new Intent(activity, EditImageActivity.class);
        t.putExtra("extra_param_info", templateParamInfo);
        t.putExtra("extra_param_position", position);
        t.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(t, reqCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        Bundle data = getIntent().getExtras();
        // finish() only schedules the close, so the rest of onCreate still runs; templateParamInfo
        // stays null, and the preview block below is skipped.
        if (data == null) {
            finish();
        } else {
            templateParamInfo = data.getParcelable("extra_param_info");
            // A missing position gives -1, which saveResultAndFinish would send as key img_-1.
            mPosition = data.getInt("extra_param_position", -1);
        }
        setContentView(R.layout.activity_edit_picture_template);
        setTitle(R.string.lp_do_stencil_txt_replace);
        // The title-bar back arrow takes the same path as the system back button.
        getTitleBarView().setBackClickListener(v -> saveResultAndFinish());
        templateImageView = findViewById(R.id.img_picture_eit_template);
        replacePictureText = findViewById(R.id.txt_replace_picture);
        replaceVideoText = findViewById(R.id.txt_replace_video);
        replacePictureText.setOnClickListener(this);
        replaceVideoText.setOnClickListener(this);
        if (templateParamInfo != null) {
            try {
                if (!TextUtils.isEmpty(templateParamInfo.getImageNameSel())) {
                    // When getVodeoSel is non-empty, getImageNameSel is treated as a video, and a
                    // frame from it is shown.
                    if (!TextUtils.isEmpty(templateParamInfo.getVodeoSel())) {
                        selectedMediaPath = templateParamInfo.getImageNameSel();
                        templateImageView.setImageBitmap(firstFrame(selectedMediaPath));
                    } else {
                        String path = templateParamInfo.getImageNameSel();
                        // Falls back from the selected file to the snapshot, then to the snapshot
                        // with .png swapped for .jpg, e.g. a missing a.png becomes a.jpg. The .jpg
                        // path is used whether or not that file exists.
                        if (!CommonUtil.isFilePathExists(path)) {
                            path = templateParamInfo.getImageSnap();
                            if (!CommonUtil.isFilePathExists(path)) {
                                path = path.replace(".png", ".jpg");
                            }
                        }
                        ImageShow.getInstance().displayImageByRound(this, path, templateImageView, 6, R.drawable.bg_paper);
                        // selectedMediaPath keeps the selected name even when a fallback image is
                        // displayed; saveResultAndFinish compares against it.
                        selectedMediaPath = templateParamInfo.getImageNameSel();
                    }
                } else {
                    // No selection yet: the snapshot is shown, and the template's default image
                    // name is the value new choices are compared against.
                    ImageShow.getInstance().displayImageByRound(this, templateParamInfo.getImageSnap(), templateImageView, 6, R.drawable.bg_paper);
                    selectedMediaPath = templateParamInfo.getImageName();
                }
            } catch (Exception e) {
            }
        }
    }

    public final void saveResultAndFinish() {
        // The image is checked first. Picking a video clears pickedImagePath, so a video choice
        // reaches the second branch. If neither changed, no result is set and the caller gets
        // RESULT_CANCELED. Example: slot 3 with a new image sends key img_3, path set to the
        // image, and mixImgPath if a mix was made.
        if (!TextUtils.isEmpty(pickedImagePath) && !pickedImagePath.equals(selectedMediaPath)) {
            TemplateEvent templateEvent = new TemplateEvent();
            templateEvent.action = TemplateEvent.ACTION_EDIT_IMG;
            templateEvent.mixImgPath = mixImgPath;
            templateEvent.path = pickedImagePath;
            templateEvent.key = "img_" + mPosition;
            templateEvent.type = mType;
            templateEvent.video = videoPath;
            Intent data = new Intent();
            data.putExtra("result_param", templateEvent);
            // -1 is the value of Activity.RESULT_OK.
            setResult(-1, data);
        } else if (!TextUtils.isEmpty(videoPath) && !videoPath.equals(selectedMediaPath)) {
            TemplateEvent templateEvent = new TemplateEvent();
            templateEvent.action = TemplateEvent.ACTION_EDIT_IMG;
            templateEvent.path = videoPath;
            templateEvent.key = "img_" + mPosition;
            templateEvent.type = mType;
            templateEvent.video = videoPath;
            Intent data = new Intent();
            data.putExtra("result_param", templateEvent);
            setResult(-1, data);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        saveResultAndFinish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 91:
                // Templates with both a mask background and a mask send the picked image on to
                // MixPicActivity (request 99) instead of using it directly.
                if (templateParamInfo != null && !TextUtils.isEmpty(templateParamInfo.getImageMaskBg()) && !TextUtils.isEmpty(templateParamInfo.getImageMask())) {
                    SelectionManager manager = SelectionManager.getInstance();
                    if (manager.getCount() <= 0) {
                        manager.clearData();
                    } else {
                        SelectedImage image = manager.getItem(0);
                        if (image != null) {
                            String path = image.path;
                            // The selection is cleared before the mixer starts, so the shared
                            // SelectionManager is empty for the next pick.
                            manager.clearData();
                            MixPicActivity.start(this, templateParamInfo.getImageMaskBg(), path, templateParamInfo.getImageMask(), this.mPosition, 99);
                        }
                    }
                } else {
                    SelectionManager manager = SelectionManager.getInstance();
                    if (manager.getCount() > 0) {
                        SelectedImage avatarTempImage = manager.getItem(0);
                        if (avatarTempImage != null) {
                            // In this branch the image replaces the slot at once; an empty path
                            // shows a tip instead.
                            pickedImagePath = avatarTempImage.path;
                        }
                        manager.clearData();
                        UiLog.error(TAG, "pick avatar: " + pickedImagePath);
                        if (TextUtils.isEmpty(pickedImagePath)) {
                            ToastUtil.showTip(R.string.profile_msg_get_photo);
                        } else {
                            UiLog.error(TAG, "crop avatar");
                            ImageShow.getInstance().displayImageByRound(this, pickedImagePath, templateImageView, 6, R.drawable.bg_paper);
                        }
                    } else {
                        manager.clearData();
                    }
                }
                break;
            case 99:
                // MixPicActivity returns the mixed file under RESULT and a preview under PREVIEW.
                // The preview becomes pickedImagePath, so saveResultAndFinish compares it and
                // sends it as path.
                mixImgPath = data.getStringExtra("RESULT");
                pickedImagePath = data.getStringExtra("PREVIEW");
                ImageShow.getInstance().displayImageByRound(this, pickedImagePath, templateImageView, 6, R.drawable.bg_paper);
                break;
            case 115:
                // This local variable shadows the field; only this.videoPath below changes the
                // activity's state.
                String videoPath = data.getStringExtra("edit_video_path");
                boolean record = data.getBooleanExtra("edit_video_record", false);

                if (!TextUtils.isEmpty(videoPath)) {
                    try {
                        // A recorded video is used directly; pickedImagePath is cleared so that
                        // saveResultAndFinish takes the video branch.
                        if (record) {
                            this.videoPath = videoPath;
                            pickedImagePath = "";

                            Bitmap bitmap = firstFrame(videoPath);
                            if (bitmap != null) {
                                if (templateImageView != null) {
                                    templateImageView.setImageBitmap(bitmap);
                                }
                            }
                        } else {
                            // A picked video that was not recorded arrives as JSON for a
                            // VideoBean; its path goes to CreateVideoActivity for editing, and the
                            // answer comes back under 116. If parsing fails, the exception is
                            // caught and nothing changes.
                            VideoBean videoBean = GsonUtil.gson.fromJson(videoPath, VideoBean.class);
                            String pickedVideoPath = videoBean.getPath();
                            CreateVideoActivity.launchForResult(this, 116, pickedVideoPath, 1);
                        }
                    } catch (Exception e) {
                    }
                }

                break;
            case 116:
                // The edited video replaces any picked image, just as a recorded video does.
                String editVideoPath = data.getStringExtra("edit_video_path");

                if (!TextUtils.isEmpty(editVideoPath)) {
                    try {
                        this.videoPath = editVideoPath;
                        pickedImagePath = "";
                        Bitmap bitmap = firstFrame(editVideoPath);
                        if (bitmap != null) {
                            if (templateImageView != null) {
                                templateImageView.setImageBitmap(bitmap);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            default:
                break;
        }
    }

    /** A frame of the video for the preview; the retriever is released whatever happens. */
    private static Bitmap firstFrame(String videoPath) throws IOException {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            // setDataSource throws IllegalArgumentException for a bad path; every caller wraps
            // this method in catch (Exception).
            mediaMetadataRetriever.setDataSource(videoPath);
            // getFrameAtTime() with no time lets the retriever choose the frame, and it can return
            // null.
            return mediaMetadataRetriever.getFrameAtTime();
        } finally {
            mediaMetadataRetriever.release();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_replace_picture:
                // mType records the kind of replacement sent in the TemplateEvent: 0 for a
                // picture.
                mType = 0;
                AppPrefs.setGifPicture(this, 0);
                // Single-image pick, handled in onActivityResult under 91.
                app.util.AppUtils.pickImage(this, 91, 1, true, "Camera");
                break;
            case R.id.txt_replace_video:
                // 1 for a video; the picker answers under 115.
                mType = 1;
                VideoPickerLauncher.pickVideo(this, 115, "edit_photo_source", true);
                break;
            default:
                break;
        }
    }
}

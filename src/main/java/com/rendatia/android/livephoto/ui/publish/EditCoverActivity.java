/*
 * Lets the user choose a cover image for a video, then passes the video on to SetPaperActivity.
 * onCreate reads the video path, inflates the cover picker and runs a refresh task after 50 ms.
 * extractCoverFrames asks ExtractVideoFrame for 11 frames and resets the counter num. Static
 * accessors expose num, coverBitmap, the adapter, views and the processor to any code that holds
 * the activity. A cover can also come from an image picked with request code 97. Publishing burns
 * coverBitmap into the video with VideoOneDo2; without a cover the video goes straight to
 * SetPaperActivity.
 */
package com.rendatia.android.livephoto.ui.publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.AppPrefs;
import app.image2.FileSizeFormatter;
import app.image2.ImgToolKit;
import app.livephoto.publish.listener.EditCoverCompletedListener;
import app.livephoto.publish.listener.EditCoverErrorListener;
import app.livephoto.publish.listener.EditCoverFrameListener;
import app.livephoto.publish.listener.EditCoverItemListener;
import app.livephoto.publish.listener.EditCoverProgressListener;
import app.livephoto.publish.listener.EditCoverRefreshTask;
import app.livephoto.select.SelectedImage;
import app.livephoto.select.SelectionManager;
import app.publish.model.BitmapItem;


import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoCoverAdapter;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.imageshow.ImageShow;
import com.lansosdk.box.ExtractVideoFrame;
import com.lansosdk.videoeditor.EditModeVideo;
import com.lansosdk.videoeditor.VideoOneDo2;

import java.util.ArrayList;
import java.util.List;

public class EditCoverActivity extends BaseActivity
        implements View.OnClickListener {

    public static final String TAG = "EditCoverActivity";

    /**
     * Frame extractor for the cover strip; each extractCoverFrames call replaces it, and onDestroy
     * releases it.
     */
    public ExtractVideoFrame extractFrame;
    /**
     * Created in onCreate from the application context and the video path; released and nulled in
     * onDestroy.
     */
    public EditModeVideo editModeVideo;
    /**
     * Built when publishing with a cover, or set through setVideoOneDo, and released in onDestroy.
     */
    public VideoOneDo2 videoProcessor;

    public ImageView coverPreview;
    /**
     * The cover to burn into the video on publish; null means publish goes ahead without a new
     * cover.
     */
    public Bitmap coverBitmap;
    public String videoPath;
    /**
     * Frame counter, reset to 0 by each extractCoverFrames call; see increaseFrameCount.
     */
    public int num = 0;
    /**
     * Created on the thread that builds the activity, so the delayed refresh posted in onCreate
     * runs on that thread.
     */
    public Handler mHandler = new Handler();
    public RelativeLayout titleBackLayout;
    public ImageView publishView, addCoverView, coverBackView;
    public View videoCoverView;
    public ViewStub coverViewStub;
    public FrameLayout localCoverLayout;
    public ImageView localCoverImage, localCoverSelected;
    /**
     * Path of the image picked with request 97; tapping the local-cover tile decodes it again each
     * time.
     */
    public String coverLocalPath;
    // video cover
    public RecyclerView coverRecyclerView;
    public VideoCoverAdapter coverAdapter;
    public List<BitmapItem> coverItems = new ArrayList<>();

    /**
     * The static accessors below give code that holds a reference to the activity access to its
     * fields.
     */
    public static VideoCoverAdapter getCoverAdapter(EditCoverActivity activity) {
        return activity.coverAdapter;
    }

    public static Bitmap getCoverBitmap(EditCoverActivity activity) {
        return activity.coverBitmap;
    }

    public static ImageView getOverlayView(EditCoverActivity activity) {
        return activity.localCoverSelected;
    }

    public static ImageView getCoverPreview(EditCoverActivity activity) {
        return activity.coverPreview;
    }

    public static int getFrameCount(EditCoverActivity activity) {
        return activity.num;
    }

    /**
     * Post-increment: returns the count before adding one, e.g. num 3 returns 3 and leaves num at
     * 4.
     */
    public static int increaseFrameCount(EditCoverActivity activity) {
        return activity.num++;
    }

    /**
     * Restarts frame extraction, which also resets num to 0.
     */
    public static void refreshCover(EditCoverActivity activity) {
        activity.extractCoverFrames();
    }

    public static VideoOneDo2 getVideoOneDo(EditCoverActivity activity) {
        return activity.videoProcessor;
    }

    public static Bitmap setCoverBitmap(EditCoverActivity activity, Bitmap bitmap) {
        activity.coverBitmap = bitmap;
        return bitmap;
    }

    public static VideoOneDo2 setVideoOneDo(EditCoverActivity activity, VideoOneDo2 processor) {
        activity.videoProcessor = processor;
        return processor;
    }

    // Returns the given value unchanged; num is not modified
    public static int setSelectedIndex(EditCoverActivity activity, int value) {
        return value;
    }

    /**
     * Passes the video under edit_video_path, the same key that onCreate and onSaveInstanceState
     * use; the result comes back under reqCode.
     */
    public static void startEditCover(Activity activity, String videoPath, int reqCode) {
        Intent t = new Intent(activity, EditCoverActivity.class);
        t.putExtra("edit_video_path", videoPath);
        activity.startActivityForResult(t, reqCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored state takes precedence over the launching intent, so a recreated activity
        // keeps the same video.
        if (savedInstanceState != null) {
            videoPath = savedInstanceState.getString("edit_video_path");
        } else {
            videoPath = getIntent().getStringExtra("edit_video_path");
        }

        setContentView(R.layout.activity_edit_cover);
        this.titleBackLayout = findViewById(R.id.back_title_lay);

        publishView = findViewById(R.id.txt_publish_paper);
        coverPreview = findViewById(R.id.img_edit_cover);
        coverViewStub = findViewById(R.id.view_stub_video_cover_edit);
        // The stub is inflated at once, so the cover views below are looked up inside the inflated
        // view, not in the activity layout.
        videoCoverView = coverViewStub.inflate();
        addCoverView = videoCoverView.findViewById(R.id.img_video_cover_add);
        coverRecyclerView = videoCoverView.findViewById(R.id.recycler_video_cover);
        coverBackView = videoCoverView.findViewById(R.id.img_video_cover_back);
        // The back arrow of the cover panel stays hidden; back goes through the title bar and
        // onBackPressed.
        coverBackView.setVisibility(View.GONE);
        addCoverView.setOnClickListener(this);
        publishView.setOnClickListener(this);

        localCoverLayout = videoCoverView.findViewById(R.id.lay_cover_local);
        localCoverImage = videoCoverView.findViewById(R.id.img_video_cover_local);
        localCoverSelected = videoCoverView.findViewById(R.id.img_video_cover_sel_local);
        localCoverLayout.setOnClickListener(this);
        titleBackLayout.setOnClickListener(this);

        // Built vertical and then switched to horizontal, so the cover strip scrolls sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        coverRecyclerView.setLayoutManager(layoutManager);
        coverAdapter = new VideoCoverAdapter(this);
        coverRecyclerView.setAdapter(coverAdapter);
        coverAdapter.setItemListener(new EditCoverItemListener(this));

        editModeVideo = new EditModeVideo(this.getApplication(), videoPath);
        // Frame work is handed to a refresh task 50 ms later instead of running inside onCreate.
        mHandler.postDelayed(new EditCoverRefreshTask(this), 50);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("edit_video_path", videoPath);
    }

    @Override
    public void onBackPressed() {
        // Back reopens SetPaperActivity with the unedited video when a path exists, then always
        // finishes.
        if (!TextUtils.isEmpty(videoPath)) {
            SetPaperActivity.start(this, videoPath, 0, 1, false);
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Views without an id (View.NO_ID, -1) are ignored.
        if (id > 0) {
            switch (id) {
                case R.id.img_video_cover_add:
                    // Sets the gif-picture preference to 0, then starts a single-image pick with
                    // request code 97, which onActivityResult handles.
                    AppPrefs.setGifPicture(this, 0);
                    app.util.AppUtils.pickImage(this, 97, 1, false, "Camera");
                    break;
                case R.id.lay_cover_local:
                    // Selects the previously picked local image again: it is decoded again, shown
                    // as the preview and marked with the overlay, and the adapter position becomes
                    // -1, the value used here whenever the local image is chosen over a list item.
                    // The overlay shows even if decoding returned null.
                    if (!TextUtils.isEmpty(coverLocalPath)) {
                        coverBitmap = ImgToolKit.decodeFileSafely(coverLocalPath);
                        if (coverBitmap != null) {
                            coverPreview.setImageBitmap(coverBitmap);
                        }
                        localCoverSelected.setVisibility(View.VISIBLE);
                        coverAdapter.setPosition(-1);
                    }
                    break;
                case R.id.back_title_lay:
                    onBackPressed();
                    break;
                case R.id.txt_publish_paper:
                    // The dialog is first shown with canCancel true; the early exit and the catch
                    // call showWaitDlgDefault again with false.
                    showWaitDlgDefault(true);
                    try {
                        // With no cover there is nothing to burn in, so the original video goes to
                        // SetPaperActivity and this screen closes.
                        if (coverBitmap == null) {
                            showWaitDlgDefault(false);
                            SetPaperActivity.start(this, videoPath, 0, 1, false);
                            finish();
                            return;
                        }
                        // Kept in the field so onDestroy can release it; the error, progress and
                        // completion listeners each receive the activity.
                        videoProcessor = new VideoOneDo2(this, videoPath);
                        videoProcessor.setCoverLayer(coverBitmap, 0L, 1000000L);
                        videoProcessor.setOnVideoOneDoErrorListener(new EditCoverErrorListener(this));
                        videoProcessor.setOnVideoOneDoProgressListener(new EditCoverProgressListener(this));
                        videoProcessor.setOnVideoOneDoCompletedListener(new EditCoverCompletedListener(this));
                        videoProcessor.start();
                    } catch (Exception e) {
                        showWaitDlgDefault(false);
                    }
                    break;
            }
        }
    }

    public final void extractCoverFrames() {
        extractFrame = new ExtractVideoFrame(this, videoPath);
        // The counter restarts for the new extraction before any frame arrives.
        num = 0;
        // Requests 11 frames; the progress listener, which is built with the activity, receives
        // them.
        extractFrame.setExtractSomeFrame(11);
        extractFrame.setOnExtractProgressListener(new EditCoverFrameListener(this));
        extractFrame.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each resource is released only if it exists; editModeVideo and extractFrame are also set
        // to null.
        if (this.editModeVideo != null) {
            this.editModeVideo.release();
            this.editModeVideo = null;
        }
        if (videoProcessor != null) {
            videoProcessor.release();
        }
        if (extractFrame != null) {
            extractFrame.release();
            extractFrame = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 97:
                SelectionManager manager = SelectionManager.getInstance();
                // The picked image is the first item of the shared SelectionManager. Both branches
                // call clearData, so this pick does not carry into the next one.
                if (manager.getCount() > 0) {
                    SelectedImage image = manager.getItem(0);
                    if (image != null) {
                        // A per-video preference chooses how the picked image is added. Its key is
                        // key_edit_cover plus FileSizeFormatter.keyOf(videoPath), and its default
                        // is empty.
                        String key = AppPrefs.getString2(this, "key_edit_cover" + FileSizeFormatter.keyOf(videoPath), "");
                        // No stored value: the picked image gets its own tile beside the strip, is
                        // marked selected and becomes the preview, and the adapter position
                        // becomes -1.
                        if (TextUtils.isEmpty(key)) {
                            coverLocalPath = image.path;
                            ImageShow.getInstance().displayImage(this, image.path, localCoverImage, R.color.common_bg_c2);
                            localCoverSelected.setVisibility(View.VISIBLE);
                            localCoverLayout.setVisibility(View.VISIBLE);
                            coverBitmap = ImgToolKit.decodeFileSafely(coverLocalPath);
                            if (coverBitmap != null) {
                                coverPreview.setImageBitmap(coverBitmap);
                                coverAdapter.setPosition(-1);
                            }
                        } else {
                            // Stored value: the local tile stays hidden, and the image replaces
                            // the first adapter item, which is then marked selected. items.set(0,
                            // …) needs the adapter list to hold at least one entry already, or it
                            // throws IndexOutOfBoundsException.
                            coverLocalPath = image.path;
                            ImageShow.getInstance().displayImage(this, image.path, localCoverImage, R.color.common_bg_c2);
                            localCoverSelected.setVisibility(View.GONE);
                            localCoverLayout.setVisibility(View.GONE);
                            coverBitmap = ImgToolKit.decodeFileSafely(coverLocalPath);
                            if (coverBitmap != null) {
                                coverPreview.setImageBitmap(coverBitmap);
                                BitmapItem item = new BitmapItem();
                                item.bitmap = coverBitmap;
                                VideoCoverAdapter adapter = coverAdapter;
                                adapter.items.set(0, item);
                                adapter.mPosition = 0;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    manager.clearData();
                } else {
                    manager.clearData();
                }
                break;
        }
    }

}

/*
 * Lets the user edit a video and export the result. The edit tabs are canvas, filter, sticker,
 * text, effect and cover, and a MediaPlayer decodes the source into a DrawPad video layer for live
 * preview. onCreate reads the path and type extras, then initView builds the six panels and their
 * adapters, and initVideoInfo probes the file, fills the filter list and schedules the player. The
 * position fields (canvasPosition, filterPosition, effectPosition, coverPosition) and the trim
 * ratios are shared state; the editing listeners write them and the export steps read them. Export
 * runs checkMemoryAndExport, then startExport (an optional DrawPad render), then
 * extractCoverFrames, then exportVideo, which hands the result on according to videoType.
 */
package com.rendatia.android.livephoto.ui.publish;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import base.video.VideoEditorHelper;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.DialogConfirmCancelDialog;
import com.rendatia.android.livephoto.ui.langson.StickerView;
import com.rendatia.android.livephoto.ui.langson.TextStickerView;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoCanvasAdapter;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoCoverAdapter;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoEffectAdapter;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoFilterAdapter;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoFilterTabAdapter;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoTextAdapter;
import com.rendatia.android.livephoto.ui.publish.presenter.ICreateVideoPresenter;
import com.rendatia.android.livephoto.ui.widget.ImageTouchView;
import com.rendatia.android.livephoto.ui.widget.ThumbnailView;
import com.rendatia.android.livephoto.utils.SystemBugComaptUtils;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.app.framework.wl.ui.widget.PagerSlidingTabStrip;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.im.core.eventbus.model.LanSongVideoEvent;
import com.syvitia.im.core.eventbus.model.RepeatPaperEvent;
import com.syvitia.im.core.eventbus.model.TemplateEvent;
import com.syvitia.imageshow.ImageShow;
import com.lansosdk.box.BitmapGetFilters;
import com.lansosdk.box.BitmapLayer;
import com.lansosdk.box.DrawPadUpdateMode;
import com.lansosdk.box.ExtractVideoFrame;
import com.lansosdk.box.Layer;
import com.lansosdk.box.VideoLayer;
import com.lansosdk.box.ViewLayer;
import com.lansosdk.box.ViewLayerRelativeLayout;
import com.lansosdk.videoeditor.DrawPadVideoExecute;
import com.lansosdk.videoeditor.DrawPadView;
import com.lansosdk.videoeditor.FilterLibrary;
import com.lansosdk.videoeditor.MediaInfo;
import com.lansosdk.videoeditor.VideoOneDo2;

import app.livephoto.select.SelectionManager;
import app.livephoto.select.SelectedImage;
import app.livephoto.publish.listener.TextItemClickListener;
import app.livephoto.publish.listener.EffectItemClickListener;
import app.livephoto.publish.listener.CoverItemClickListener;
import app.livephoto.publish.listener.SeekBarListener;
import app.livephoto.publish.listener.ScrollBorderListener;
import app.livephoto.publish.listener.FilterFrameListener;
import app.livephoto.publish.listener.FilterCompletedListener;
import app.livephoto.publish.listener.PlaybackProgressRunnable;
import app.livephoto.publish.listener.CreateVideoSizeListener;
import app.livephoto.publish.listener.CreateVideoProgressListener;
import app.livephoto.publish.listener.CreateVideoPermissionCallback;
import app.livephoto.publish.listener.CreateVideoFrameListener;
import app.livephoto.publish.listener.CreateVideoCompletedListener;
import app.livephoto.publish.listener.CreateVideoErrorListener;
import app.livephoto.publish.listener.CreateVideoLayerProgressListener;
import app.livephoto.publish.listener.CreateVideoResultDialogListener;
import app.livephoto.publish.listener.CreateVideoTextWatcher;
import app.livephoto.publish.listener.CreateVideoTextInputDialogListener;
import app.livephoto.publish.listener.CreateVideoItemListener;
import app.livephoto.publish.listener.CreateVideoTabListener;
import app.livephoto.publish.listener.CreateVideoFilterListener;
import app.livephoto.publish.listener.CreateVideoPageListener;
import app.livephoto.publish.listener.CreateVideoFirstFrameListener;
import app.livephoto.publish.listener.CreateVideoPercentListener;
import app.livephoto.publish.listener.CreateVideoExitDialogListener;
import app.livephoto.publish.listener.PulseEffect;
import app.livephoto.publish.listener.SubLayerHolder;
import app.publish.pager.EditStickPagerAdapter;
import app.publish.model.FilterItem;
import app.publish.model.NameItem;
import app.publish.template.CreateVideoPresenter;
import app.widget.listener.PausableTranslateAnimation;
import app.billing.StoragePermissionRequester;
import app.billing.AppPrefs;
import app.billing.VideoFileUtils;
import app.common.CommonUtil;
import app.util.DisposableUtil;
import app.image2.ImgToolKit;
import app.ui.tracker.MathUtils;
import app.ui.tracker.ToastUtil;
import app.ui.tracker.ViewUtils;
import app.log.DisplayUtils;
import app.log.UiLog;
import app.filter.BrightnessFilter;
import app.filter.ContrastFilter;
import app.filter.ExposureFilter;
import app.filter.FilterBase;
import app.filter.HazeFilter;
import app.filter.HighlightsAndShadowsFilter;
import app.filter.HueFilter;
import app.filter.PresetB1Filter;
import app.filter.PresetB2Filter;
import app.filter.PresetB3Filter;
import app.filter.PresetC1Filter;
import app.filter.PresetC2Filter;
import app.filter.PresetC3Filter;
import app.filter.PresetC4Filter;
import app.filter.PresetC5Filter;
import app.filter.PresetC6Filter;
import app.filter.PresetD2Filter;
import app.filter.PresetE1Filter;
import app.filter.PresetE6Filter;
import app.filter.PresetE7Filter;
import app.filter.PresetF1Filter;
import app.filter.PresetF2Filter;
import app.filter.PresetF3Filter;
import app.filter.PresetF4Filter;
import app.filter.PresetF6Filter;
import app.filter.PresetF7Filter;
import app.filter.PresetF8Filter;
import app.filter.PresetF9Filter;
import app.filter.PresetG1Filter;
import app.filter.PresetR1Filter;
import app.filter.SaturationFilter;
import app.filter.ToneCurveFilter;
import app.filter.WhiteBalanceFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateVideoActivity extends BaseActivity<ICreateVideoPresenter>
        implements View.OnClickListener, ICreateVideoPresenter.View, SystemBugComaptUtils.OOMListener {

    /**
     * Log tag, used by exportVideo when it reports the output path or an export exception.
     */
    public final String TAG = CreateVideoActivity.class.getSimpleName();

    /**
     * Source video path, read from the "extra_path_video_file" extra. prepareMediaPlayer finishes
     * the activity when it is empty. exportVideo uses it as the input when no DrawPad copy was
     * made.
     */
    public String videoPath;
    /**
     * Read from "extra_video_type", defaulting to 0. Type 1 hides the cover tab and returns the
     * output path as an activity result. Type 2 posts a RepeatPaperEvent. Types 0 and 3 open
     * SetPaperActivity. Only type 0 gets the logo layer.
     */
    public int videoType;

    // top bar
    public ImageView backButton;
    /**
     * Starts the export flow; onClick tracks the tap and asks for storage permission before
     * anything else happens.
     */
    public ImageView enterEditButton;

    // video player
    public DrawPadView drawPadView;
    /**
     * Holds the sticker and text overlays; exportVideo snapshots it into a bitmap layer, and
     * togglePlayback binds and unbinds it to viewLayer.
     */
    public ViewLayerRelativeLayout viewLayerContainer;
    /**
     * Set only in initView, and only when the pad is already running at that point; togglePlayback
     * rebinds this same instance on resume.
     */
    public ViewLayer viewLayer;
    /**
     * Receives this activity through setActivity in initView.
     */
    public ImageTouchView touchView;
    /**
     * Shows the clip length, capped at 30, formatted by initVideoInfo; other classes reach it
     * through getTimeText.
     */
    public TextView timeText;

    // timeline
    public LinearLayout thumbnailLayout;
    /**
     * Trim selector; initVideoInfo sets its minimum and maximum selectable fractions and its
     * border listener.
     */
    public ThumbnailView thumbnailView;

    // main tab bar
    public TextView canvasTab;
    public TextView filterTab;
    public TextView stickerTab;
    public TextView textTab;
    public TextView effectTab;
    /**
     * Hidden when videoType is 1; otherwise visible and opens the cover panel.
     */
    public TextView coverTab;

    // sub panels
    public ViewStub canvasViewStub;
    public ViewStub filterViewStub;
    public ViewStub stickerViewStub;
    public ViewStub textViewStub;
    public ViewStub effectViewStub;
    /**
     * Each of these six stubs is inflated once in initView and never re-inflated, so showPanel can
     * toggle the panels without null checks.
     */
    public ViewStub coverViewStub;

    // canvas panel
    public View canvasPanel;
    public ImageView canvasBackButton;
    public RecyclerView canvasList;
    /**
     * Its mPosition is written by showPanel and its selection by selectCanvas.
     */
    public VideoCanvasAdapter canvasAdapter;

    // filter panel
    public View filterPanel;
    /**
     * Shown only when updateFilterSeekBar finds the selected filter adjustable; its range is 0 to
     * 100 and SeekBarListener handles its changes.
     */
    public SeekBar transSeekBar;
    public ImageView filterBackButton;
    public RecyclerView filterTabList;
    public RecyclerView filterList;
    public VideoFilterTabAdapter filterTabAdapter;
    /**
     * Receives the full filter list from setFilterList; item clicks go to
     * CreateVideoFilterListener.
     */
    public VideoFilterAdapter filterAdapter;

    // sticker panel
    public View stickerPanel;
    public ImageView stickerBackButton;
    public ViewPager stickerPager;
    /**
     * The pager keeps as many offscreen pages as this adapter has fragments, so every sticker page
     * stays alive.
     */
    public EditStickPagerAdapter stickerPagerAdapter;
    /**
     * Receives sticker drawables through the presenter on ACTION_STICKER events; its icon border
     * is hidden before playback resumes and before export.
     */
    public StickerView stickerView;

    // text panel
    public View textPanel;
    public ImageView textBackButton;
    public RecyclerView textList;
    public VideoTextAdapter textAdapter;
    /**
     * Also passed to showTextInputDialog, which attaches the input EditText to it.
     */
    public TextStickerView textStickerView;

    // effect panel
    public View effectPanel;
    public ImageView effectBackButton;
    public RecyclerView effectList;
    /**
     * Its mPosition is set directly by selectEffect, which then refreshes the whole list.
     */
    public VideoEffectAdapter effectAdapter;

    // cover panel
    public View coverPanel;
    public ImageView coverBackButton;
    public ImageView coverAddButton;
    public RecyclerView coverList;
    public FrameLayout localCoverLayout;
    public ImageView localCoverImage;
    public ImageView localCoverSelect;
    /**
     * setPosition(-1) clears its selection when the local image cover is chosen.
     */
    public VideoCoverAdapter coverAdapter;

    // misc
    public Handler mHandler = new Handler();
    /**
     * Path of the image picked through request code 96; exportVideo decodes it as the cover when
     * coverPosition is 20.
     */
    public String coverPath;
    /**
     * Created only in prepareMediaPlayer and released and nulled in onFinish. Until it exists,
     * togglePlayback does nothing.
     */
    public MediaPlayer mediaPlayer = null;
    public View progressView;
    /**
     * Built in the player's onPrepared callback, so setProgressAnimation is a no-op before the
     * player is ready.
     */
    public PausableTranslateAnimation rotateAnimation;
    /**
     * Assigned only by startPreviewPlayback; filter, canvas and effect changes reach the preview
     * only after it is set.
     */
    public VideoLayer videoLayer = null;
    /**
     * Despite the name, it holds the timeline thumbnail extractor from extractThumbnails. It is
     * cleared when extraction completes, and onFinish stops it if extraction is still running.
     */
    public ExtractVideoFrame coverExtractor;
    /**
     * The VideoOneDo2 job created by exportVideo; released on completion, on failure and in
     * onFinish.
     */
    public VideoOneDo2 videoOneDo;
    /**
     * The DrawPad render created by startExport only when a canvas or an effect above 0 is chosen.
     */
    public DrawPadVideoExecute executor;
    /**
     * Probed in initVideoInfo. exportVideo reads its width, height and duration in microseconds to
     * place the logo.
     */
    public MediaInfo mediaInfo = null;
    /**
     * Set by updateFilterSeekBar for the selected filter and read by the seek bar listener through
     * getFilterAdjuster.
     */
    public FilterLibrary.FilterAdjuster filterAdjuster;
    /**
     * 裁剪文件路径
     */
    public String outputPath;  // 合成的视频的路径
    /**
     * Reset to null at each startExport and set to a temp copy of the source when the DrawPad path
     * runs. exportVideo falls back to videoPath when it is still empty.
     */
    public String dstPath = null;  // 合成的视频的路径
    /**
     * -1 means no canvas. Any value of 0 or more is passed to VideoEditorHelper.applyCanvas.
     */
    public int canvasPosition = -1;    // 画布position
    /**
     * Index into filterGroups; -1 means no filter. It is updated only by an in-range ACTION_FILTER
     * event.
     */
    public int filterPosition = -1;    // 滤镜select position
    /**
     * Effect selection. 1 is the shake layer, 2 the pulse effect, 3 VideoEditorHelper.applyEffect
     * and 4 to 7 an effect filter. Any value above 0 makes startExport take the DrawPad path.
     */
    public int effectPosition = -1;    // 视频特效position
    /**
     * Values 0 to 9 make extractCoverFrames grab a frame (0 means the extractor's own start, n
     * means coverTimes[n-1]). 20 means the picked local image. Any other value exports without a
     * cover.
     */
    public int coverPosition = 0;      // 封面position
    /**
     * Same unit as mVideoWidth. When startRatio is 0 and endRatio is not strictly between 0 and
     * mVideoWidth, exportVideo applies no cut.
     */
    public double startRatio = 0;    // 裁剪开始 移动比
    public double endRatio = 0;      // 裁剪结束 移动比
    /**
     * Denominator of both ratios; the cut conversion in exportVideo divides by it.
     */
    public double mVideoWidth = 0;   // 时间轴容器 可移动的总宽
    /**
     * Starts as the full length in seconds and can be changed through setDuration. The export
     * progress computation in percentFromTime uses it.
     */
    public double duration = 0;
    /**
     * Full source length in seconds, set once in initVideoInfo; exportVideo scales the trim ratios
     * by it to get microsecond cut points.
     */
    public double totalDuration = 0;
    /**
     * Filled by setFilterList in array order, so event positions and filterPosition index the same
     * sequence as filterArray.
     */
    public List<FilterItem> filterGroups = new ArrayList<>();
    /**
     * The filter object from filterGroups last chosen by an event; exportVideo adds a filter only
     * while this is non-null.
     */
    public FilterBase selectedFilter;

    /**
     * Preview instance, cleared by selectCanvas and selectEffect and attached for effect 1.
     * startExport makes its own copy for the render.
     */
    public SubLayerHolder shakeEffect = new SubLayerHolder();
    /**
     * Preview pulse effect for effect 2; the export render builds a separate PulseEffect.
     */
    public PulseEffect fadeEffect = new PulseEffect();

    /**
     * Set false by startExport and changed through setExporting. While true, exportVideo maps its
     * progress into the 51 to 100 range of the wait dialog.
     */
    public boolean exporting = false;

    /**
     * Presenter receives this activity both as context and as its view.
     */
    @Override
    public ICreateVideoPresenter createPresenter() {
        return new CreateVideoPresenter(this, this);
    }

    public int pendingStep = 0;
    /**
     * Frame counter read by getFrameCounter and advanced by nextFrameCounter.
     */
    public int extractedCount = 0;

    /**
     * Begins export. It pauses the preview and shows the wait dialog. With a canvas or an effect
     * above 0, it renders through DrawPadVideoExecute, whose completion and error listeners carry
     * the flow on. Otherwise it goes straight to cover extraction. Any exception, or a DrawPad
     * that fails to start, ends in handleExportFailure.
     */
    public final void startExport() {
        // Both are cleared so that a previous export's progress mapping and output path do not
        // carry over.
        exporting = false;
        dstPath = null;
        togglePlayback(true); // 暂停播放
        showWaitDlgDefault(true);
        // Hides the sticker and text icon borders before the overlay is captured for export.
        if (stickerView != null) {
            stickerView.disappearIconBorder();
        }
        if (textStickerView != null) {
            textStickerView.disappearIconBorder();
        }

        try {
            // Example: canvasPosition -1 and effectPosition 0 skip the render and call
            // extractCoverFrames, while canvasPosition 2 or effectPosition 1 renders first.
            if ((canvasPosition >= 0) || (effectPosition > 0)) {
                File f = new File(videoPath);
                if (f.exists()) {
                    // The source is copied into the template temp dir first, and the DrawPad
                    // render then writes to that copy's path. If the source file is missing,
                    // dstPath stays unset.
                    dstPath = VideoFileUtils.getTemplateTempDir() + f.getName();
                    if (!TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(dstPath)) {
                        CommonUtil.copyFile(new File(videoPath), new File(dstPath));
                    }
                }
                executor = new DrawPadVideoExecute(getApplicationContext(), videoPath,
                        dstPath);
                executor.setDrawPadCompletedListener(new CreateVideoCompletedListener(this));
                executor.setDrawPadErrorListener(new CreateVideoErrorListener(this));

                // Recording stays paused while layers and effects are configured, and resumeRecord
                // runs only after every listener is set, so no frame is written before the render
                // is fully set up.
                executor.pauseRecord(); // 先暂停record输出。
                boolean ret = executor.startDrawPad();
                if (ret) {
                    final VideoLayer mainLayer = executor.getMainVideoLayer();
                    // A chosen canvas takes precedence; in that branch the effect choices are not
                    // applied to the render.
                    if (canvasPosition >= 0) {
                        int drawPadWidth = executor.getPadWidth();
                        int drawPadHeight = executor.getPadHeight();
                        // The canvas layout uses the pad size reported by the executor and the
                        // filter returned by getSelectedFilter.
                        VideoEditorHelper.applyCanvas(canvasPosition, mainLayer, drawPadWidth,
                                drawPadHeight, getSelectedFilter());
                    } else {
                        // Separate holders from the preview ones, so the render's per-frame state
                        // does not disturb the preview instances.
                        SubLayerHolder shakeEffect = null;
                        if (effectPosition == 1) {
                            shakeEffect = new SubLayerHolder();
                            shakeEffect.attach(mainLayer);
                        }

                        PulseEffect fadeEffect = null;
                        if (effectPosition == 2) {
                            fadeEffect = new PulseEffect();
                            if (effectPosition == 2) {
                                // Starts the render's pulse effect at presentation time 0; later
                                // frames advance it through the layer progress listener.
                                fadeEffect.apply(mainLayer, 0L);
                            }
                        }

                        if (effectPosition == 3) {
                            VideoEditorHelper.applyEffect(effectPosition, mainLayer);
                        }

                        final SubLayerHolder shakeEffectFinal = shakeEffect;
                        final PulseEffect fadeEffectFinal = fadeEffect;
                        // The listener receives both holders, and either one may be null when its
                        // effect is not chosen.
                        executor.setDrawPadThreadProgressListener(new CreateVideoLayerProgressListener(this, shakeEffectFinal, fadeEffectFinal, mainLayer));
                    }
                    executor.setDrawPadProgressListener(new CreateVideoPercentListener(this));
                    executor.resumeRecord();

                } else {
                    handleExportFailure();
                }
            } else {
                extractCoverFrames();
            }
        } catch (Exception e) {
            handleExportFailure();
        }
    }

    /**
     * Gate before export. Unless the low-memory preference is set, it reads the device's total
     * RAM, converts it to GB and rounds it. Below 3.5 it shows a confirm dialog and returns,
     * leaving CreateVideoExitDialogListener to handle the choice. Example: a device reporting 3.0
     * GB gets the dialog, while 6.0 GB goes straight to startExport.
     */
    public final void checkMemoryAndExport() {
        if (!AppPrefs.isSetNotTipLowMemory(this, 200)) {
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // 总内存(GB)不足时提示
            if (MathUtils.round(memoryInfo.totalMem * 1.0 / 1024.0 / 1024.0 / 1024.0) < 3.5) {
                trackEvent("07010105");
                new DialogConfirmCancelDialog(this, getString(R.string.lp_do_stencil_ram),
                        getString(R.string.lp_share_notice_ok), getString(R.string.lp_txt_no_remind), 2,
                        new CreateVideoExitDialogListener(this)).show();
                return;
            }
        }
        startExport();
    }

    /**
     * Picks the cover frame for the export. Frame extraction runs only for coverPosition 0 to 9,
     * and CreateVideoFirstFrameListener receives the frame. An extraction error exports with no
     * cover. Any other coverPosition, including 20, calls exportVideo(null) directly, where
     * coverPath is then used.
     */
    public final void extractCoverFrames() {
        if (coverPosition >= 0 && coverPosition < 10) {
            List<Long> coverTimes = getPresenter().getCoverTimes();
            ExtractVideoFrame frame = new ExtractVideoFrame(this, videoPath);
            frame.setOnExtractProgressListener(new CreateVideoFirstFrameListener(this, frame));
            frame.setOnExtractCompletedListener(ExtractVideoFrame::stop);
            frame.setOnExtractVideoFrameErrorListener(extractor -> exportVideo(null));
            // With preset cover times, position n above 0 starts at coverTimes[n-1]; for example,
            // coverPosition 3 starts at coverTimes.get(2). Position 0 uses the extractor's default
            // start.
            if (coverTimes.size() > 0) {
                frame.setExtractFrame(coverTimes);
                int index = coverPosition;
                if (index > 0) {
                    index--;
                    frame.start(coverTimes.get(index).longValue());
                } else {
                    frame.start();
                }
            } else {
                // With no preset times, the extractor is asked for ten frames instead.
                frame.setExtractSomeFrame(10);
                frame.start();
            }
        } else {
            exportVideo(null);
        }
    }

    /**
     * Returns the helper's filter for filterPosition when the index lies inside filterGroups. It
     * returns null for -1 or any index beyond the loaded list, such as before setFilterList has
     * run.
     */
    public final FilterBase getSelectedFilter() {
        if (filterPosition >= 0 && filterPosition < filterGroups.size()) {
            return VideoEditorHelper.getFilter(this, filterPosition);
        }
        return null;
    }

    /**
     * Creates the player and prepares it asynchronously. onPrepared wires the progress animation,
     * the progress runnable and the DrawPad size, so none of these exist before preparation. An
     * exception during setup is printed and leaves the player unprepared. An empty path finishes
     * the activity.
     */
    public final void prepareMediaPlayer() {
        if (!TextUtils.isEmpty(videoPath)) {
            mediaPlayer = new MediaPlayer();

            try {
                mediaPlayer.setDataSource(videoPath);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // progress-bar animation
                        rotateAnimation = new PausableTranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                                Animation.RELATIVE_TO_PARENT, 1,
                                Animation.RELATIVE_TO_PARENT, 0,
                                Animation.RELATIVE_TO_PARENT, 0);
                        // The sweep takes exactly one clip duration and repeats endlessly at
                        // constant speed, matching the looping playback.
                        rotateAnimation.setDuration(mediaPlayer.getDuration());
                        rotateAnimation.setInterpolator(new LinearInterpolator());
                        rotateAnimation.setRepeatCount(-1);
                        rotateAnimation.setFillAfter(true);
                        // Progress polling starts 100 ms after preparation.
                        mHandler.postDelayed(new PlaybackProgressRunnable(CreateVideoActivity.this), 100);
                        // The pad is sized to the video's own dimensions; CreateVideoSizeListener
                        // runs once that size is applied.
                        drawPadView.setDrawPadSize(mediaPlayer.getVideoWidth(),
                                mediaPlayer.getVideoHeight(),
                                new CreateVideoSizeListener(CreateVideoActivity.this));
                        drawPadView.setOnDrawPadThreadProgressListener(
                                new CreateVideoProgressListener(CreateVideoActivity.this));
                        drawPadView.setUpdateMode(DrawPadUpdateMode.AUTO_FLUSH, 25);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // 播放完毕以后，停止DrawPad。
                        if (drawPadView != null && drawPadView.isRunning()) {
                            drawPadView.stopDrawPad();
                        }
                    }
                });
                mediaPlayer.setLooping(true);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            finish();
        }
    }

    /**
     * Probes the file and sets up time limits, then schedules the player. It also renders a
     * thumbnail of every filter. RESULT_CANCELED is set first, so the caller sees a cancel unless
     * export completion replaces it.
     */
    public final void initVideoInfo() {
        setResult(Activity.RESULT_CANCELED);
        mediaInfo = new MediaInfo(videoPath);

        // A failed probe shows a toast and finishes before any player or filter work starts.
        if (!mediaInfo.prepare()) {
            // 准备失败。
            Toast.makeText(this, getString(R.string.lp_txt_tips_access7), Toast.LENGTH_SHORT)
                    .show();
            finish();
            return;
        }

        ICreateVideoPresenter presenter = getPresenter();
        presenter.setVideoPort(mediaInfo.isPortVideo());
        float duration = mediaInfo.vDuration;
        double avgDuration = MathUtils.round(duration);
        // The shown length is capped at 30. Example: 42.7 shows 30.0, while 12.3 shows its rounded
        // value.
        if (avgDuration > 30) {
            timeText.setText(getString(R.string.lp_do_txt_seconds1,
                    String.valueOf((float)30)));
        } else {
            timeText.setText(getString(R.string.lp_do_txt_seconds1,
                    String.valueOf(avgDuration)));
        }

        startRatio = 0;
        endRatio = 0;
        mVideoWidth = 0;
        this.duration = duration;
        totalDuration = duration;
        // Minimum and maximum selections are fractions of the clip, 3 s and 30 s. Example: a 60 s
        // clip gives 0.05 and 0.5; a 20 s clip gets no maximum set here.
        thumbnailView.setMinFloat(3.0f / duration);
        if (duration > 30) {
            thumbnailView.setMaxFloat(30.0f / duration);
        }
        thumbnailView.setOnScrollBorderListener(new ScrollBorderListener(this, duration));
        // 延时200ms
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                prepareMediaPlayer();
            }
        }, 200);

        ArrayList<FilterBase> filters = new ArrayList<>();
        FilterBase filterR1 = new PresetR1Filter();
        filterR1.setFilterName("R1");
        FilterBase filterC5 = new PresetC5Filter();
        filterC5.setFilterName("C5");
        FilterBase filterC6 = new PresetC6Filter();
        filterC6.setFilterName("C6");
        FilterBase filterD2 = new PresetD2Filter();
        filterD2.setFilterName("D2");
        FilterBase filterE1 = new PresetE1Filter();
        filterE1.setFilterName("E1");
        FilterBase filterE6 = new PresetE6Filter();
        filterE6.setFilterName("E6");
        FilterBase filterE7 = new PresetE7Filter();
        filterE7.setFilterName("E7");
        FilterBase filterF9 = new PresetF9Filter();
        filterF9.setFilterName("F9");
        FilterBase filterG1 = new PresetG1Filter();
        filterG1.setFilterName("G1");
        FilterBase filterSaturation = new SaturationFilter();
        filterSaturation.setFilterName("Saturation");
        FilterBase filterContrast = new ContrastFilter();
        filterContrast.setFilterName("Contrast");
        FilterBase filterBrightness = new BrightnessFilter();
        filterBrightness.setFilterName("Brightness");
        FilterBase filterExposure = new ExposureFilter();
        filterExposure.setFilterName("Exposure");
        FilterBase filterHue = new HueFilter();
        filterHue.setFilterName("Hue");
        FilterBase filterWhiteBalance = new WhiteBalanceFilter();
        filterWhiteBalance.setFilterName("White Balance");
        FilterBase filterToneCurve = new ToneCurveFilter();
        filterToneCurve.setFilterName("Tone curve");
        FilterBase filterHighlightsAndShadows = new HighlightsAndShadowsFilter();
        filterHighlightsAndShadows.setFilterName("Highlights and Shadows");
        FilterBase filterHazeUV = new HazeFilter();
        filterHazeUV.setFilterName("Haze / UV");


        // Identity filter. Its fragment shader samples the frame and multiplies r, g, b and a by
        // the matching percent uniforms.
        FilterBase group1 = new FilterBase(
                "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nattribute vec4 inputTextureCoordinate2;\n \nvarying vec2 textureCoordinate;\nvarying vec2 textureCoordinate2;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n    textureCoordinate2 = inputTextureCoordinate2.xy;\n}",
                "varying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture2;\nuniform sampler2D inputImageTexture3;\nuniform sampler2D inputImageTexture4;\n \n uniform lowp float alphaPercent;\n uniform lowp float redPercent;\n uniform lowp float greenPercent;\n uniform lowp float bluePercent;\n\nvoid main() {\n    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n    gl_FragColor=vec4(color.r*redPercent,color.g *greenPercent,color.b *bluePercent,color.a*alphaPercent);}\n");
        group1.setFilterName("Original");

        FilterBase group2 = new PresetC1Filter(this,
                "C1");
        FilterBase group3 = new PresetC2Filter(CreateVideoActivity.this,
                "C2");
        FilterBase group4 = new PresetC3Filter(CreateVideoActivity.this,
                "C3");
        FilterBase group5 = new PresetC4Filter(CreateVideoActivity.this,
                "C4");
        // The order of this array fixes the index of every filter. setFilterList uses those
        // indices to cut the tab boundaries, scrollFilterTo uses them for its jump targets, and
        // filterPosition and VideoEditorHelper.getFilter use them to pick a filter. Inserting or moving
        // an entry shifts all of them.
        FilterBase[] filterArray = new FilterBase[]{group1,
                new PresetB1Filter("B1"),
                new PresetB2Filter(CreateVideoActivity.this,
                        "B2"),
                new PresetB3Filter(
                        CreateVideoActivity.this, "B3"),
                new PresetF1Filter(CreateVideoActivity.this,
                        "F1"),
                new PresetF2Filter(CreateVideoActivity.this,
                        "F2"),
                new PresetF3Filter(CreateVideoActivity.this,
                        "F3"),
                new PresetF4Filter(CreateVideoActivity.this,
                        "F4"),
                new PresetF6Filter(CreateVideoActivity.this,
                        "F6"),
                new PresetF7Filter(CreateVideoActivity.this,
                        "F7"),
                new PresetF8Filter(CreateVideoActivity.this,
                        "F8"),
                filterF9,
                group2,
                group3,
                group4,
                group5,
                filterC5,
                filterC6,
                filterD2,
                filterE1,
                filterG1,
                filterE6,
                filterE7,
                filterR1,
                filterSaturation,
                filterContrast,
                filterBrightness,
                filterExposure,
                filterHue,
                filterWhiteBalance,
                filterToneCurve,
                filterHighlightsAndShadows,
                filterHazeUV
        };
        // The array holds 33 filters, indices 0 to 32, which matches the last boundary index that
        // setFilterList checks.
        filters.addAll(Arrays.asList(filterArray));

        Bitmap bitmap = ViewUtils.decodeResource(this, R.drawable.ic_filter_defaultavatar);

        // Renders every filter onto the default avatar bitmap. FilterFrameListener collects the
        // results into filterGroup, and FilterCompletedListener receives the finished list.
        BitmapGetFilters bitmapGetFilters = new BitmapGetFilters(this, bitmap,
                filters);
        final ArrayList<FilterItem> filterGroup = new ArrayList<>();
        bitmapGetFilters.setDrawpadOutFrameListener(new FilterFrameListener(this,filters,filterGroup));
        bitmapGetFilters.start();
        bitmapGetFilters.setGetFiltersCompletedListener(new FilterCompletedListener(this,filterGroup));
    }

    /**
     * 解析缩略图
     */
    public final void extractThumbnails() {
        // Extracts eleven timeline thumbnails, each one tenth of the padded screen width wide,
        // with the size rounded down to multiples of 16.
        ExtractVideoFrame frame = new ExtractVideoFrame(CreateVideoActivity.this,
                videoPath);
        int horizontalPadding = getResources().getDimensionPixelOffset(
                R.dimen.video_thumbs_padding);
        int screenWidth = DisplayUtils.getScreenWidth();
        // Example: a screen 1080 px wide with 40 px padding gives (1080 - 80) / 10 = 100.
        float itemWidth = (screenWidth - horizontalPadding * 2) / 10F;

        int bitmapWidth = frame.getBitmapWidth();
        int bitmapHeight = frame.getBitmapHeight();
        if (bitmapWidth > 0 && bitmapHeight > 0) {
            // Masking with ~0xF rounds down to a multiple of 16. Example: 100 becomes 96, and a
            // 1920×1080 frame then gives 96 × 1080 / 1920 = 54, which becomes 48.
            int width = Math.round(itemWidth) & (~0xF) ;
            int height = Math.round(width * ((float) bitmapHeight / bitmapWidth)) & (~0xF);
            frame.setBitmapWH(width, height);
        }
        frame.setExtractSomeFrame(11);
        frame.setOnExtractProgressListener(
                new CreateVideoFrameListener(CreateVideoActivity.this, Math.round(itemWidth)));
        frame.setOnExtractCompletedListener(extractor -> {
            extractor.stop();
            coverExtractor = null;
        });
        coverExtractor = frame;
        // The presenter's cover list is reset before any frame arrives.
        getPresenter().resetCoverList();
        frame.start();
    }

    /**
     * Finds the views, inflates all six panels and hides them, and wires every click to onClick.
     * It then builds each list with its adapter and listener, hands several adapters to the
     * presenter and registers for OOM callbacks. Thumbnail extraction is posted to run 50 ms
     * later.
     */
    public final void initView() {

        // find views
        backButton = (ImageView) findViewById(R.id.img_back_create_video);
        enterEditButton = (ImageView) findViewById(R.id.img_enter_edit_video);
        drawPadView = (DrawPadView) findViewById(R.id.id_filterLayer_demo_view);
        viewLayerContainer = (ViewLayerRelativeLayout) findViewById(R.id.id_view_realtime_gllayout);
        touchView = (ImageTouchView) findViewById(R.id.lay_touch_view);
        touchView.setActivity(CreateVideoActivity.this);
        timeText = (TextView) findViewById(R.id.txt_create_video_time);

        thumbnailLayout = (LinearLayout) findViewById(R.id.lay_video_seek_thumbnail_layout);
        thumbnailView = (ThumbnailView) findViewById(R.id.id_video_seek_thumbnailview);

        canvasTab = (TextView) findViewById(R.id.txt_video_canvas);
        filterTab = (TextView) findViewById(R.id.txt_video_filter);
        stickerTab = (TextView) findViewById(R.id.txt_video_sticker);
        textTab = (TextView) findViewById(R.id.txt_video_text);
        effectTab = (TextView) findViewById(R.id.txt_video_effect);
        coverTab = (TextView) findViewById(R.id.txt_video_cover);
        stickerView = (StickerView) findViewById(R.id.view_drawimage_stickview);
        textStickerView = (TextStickerView) findViewById(R.id.view_drawimage_textstickview);

        progressView = findViewById(R.id.view_prog);

        // Type 1 exports hand the path back to the caller, so the cover choice is hidden for them.
        if (videoType == 1) {
            coverTab.setVisibility(View.GONE);
        } else {
            coverTab.setVisibility(View.VISIBLE);
        }

        // init views
        backButton.setOnClickListener(this);
        enterEditButton.setOnClickListener(this);
        canvasTab.setOnClickListener(this);
        filterTab.setOnClickListener(this);
        stickerTab.setOnClickListener(this);
        textTab.setOnClickListener(this);
        effectTab.setOnClickListener(this);
        coverTab.setOnClickListener(this);

        // canvas-panel
        canvasViewStub = (ViewStub) findViewById(R.id.view_stub_video_canvas);
        filterViewStub = (ViewStub) findViewById(R.id.view_stub_video_filter);
        stickerViewStub = (ViewStub) findViewById(R.id.view_stub_video_sticker);
        textViewStub = (ViewStub) findViewById(R.id.view_stub_video_text);
        effectViewStub = (ViewStub) findViewById(R.id.view_stub_video_effect);
        coverViewStub = (ViewStub) findViewById(R.id.view_stub_video_cover);

        // Every stub is inflated up front; the panels are toggled only by visibility afterwards.
        canvasPanel = canvasViewStub.inflate();
        canvasBackButton = (ImageView) canvasPanel.findViewById(R.id.img_video_canvas_back);
        canvasList = (RecyclerView) canvasPanel.findViewById(R.id.recycle_video_canvas);
        canvasBackButton.setOnClickListener(this);

        // filter-panel
        filterPanel = filterViewStub.inflate();
        transSeekBar = (SeekBar) filterPanel.findViewById(R.id.seekbar_video_trans);
        TextView transProgressText = (TextView) filterPanel.findViewById(R.id.txt_video_trans_num);
        filterBackButton = (ImageView) filterPanel.findViewById(R.id.img_video_filter_back);
        ViewPager filterPager = (ViewPager) filterPanel.findViewById(R.id.pager_video_filter);
        PagerSlidingTabStrip filterSlidingTabStrip = (PagerSlidingTabStrip) filterPanel.findViewById(R.id.tab_video_filter);
        LinearLayout filterTransPanel = (LinearLayout) filterPanel.findViewById(R.id.lay_filter_trans);
        filterTabList = (RecyclerView) filterPanel.findViewById(R.id.recycler_filter_tab);
        filterList = (RecyclerView) filterPanel.findViewById(R.id.recycler_filter);
        filterBackButton.setOnClickListener(this);

        // sticker-panel
        stickerPanel = stickerViewStub.inflate();
        stickerBackButton = (ImageView) stickerPanel.findViewById(R.id.img_video_sticker_back);
        PagerSlidingTabStrip stickerSlidingTabStrip = (PagerSlidingTabStrip) stickerPanel.findViewById(R.id.tab_video_sticker);
        stickerPager = (ViewPager) stickerPanel.findViewById(R.id.pager_video_sticker);
        stickerBackButton.setOnClickListener(this);

        // text-panel
        textPanel = textViewStub.inflate();
        textBackButton = (ImageView) textPanel.findViewById(R.id.img_video_text_back);
        SeekBar textTransSeekBar = (SeekBar) textPanel.findViewById(R.id.seekbar_video_trans);
        TextView transTextView = (TextView) textPanel.findViewById(R.id.txt_video_trans_num);
        textList = (RecyclerView) textPanel.findViewById(R.id.recycler_video_txt);
        textBackButton.setOnClickListener(this);

        // effect-panel
        effectPanel = effectViewStub.inflate();
        effectBackButton = (ImageView) effectPanel.findViewById(R.id.img_video_effect_back);
        effectList = (RecyclerView) effectPanel.findViewById(R.id.recycler_video_effect);
        effectBackButton.setOnClickListener(this);

        // cover-panel
        coverPanel = coverViewStub.inflate();
        coverBackButton = (ImageView) coverPanel.findViewById(R.id.img_video_cover_back);
        coverAddButton = (ImageView) coverPanel.findViewById(R.id.img_video_cover_add);
        coverList = (RecyclerView) coverPanel.findViewById(R.id.recycler_video_cover);
        localCoverLayout = (FrameLayout) coverPanel.findViewById(R.id.lay_cover_local);
        localCoverImage = (ImageView) coverPanel.findViewById(R.id.img_video_cover_local);
        localCoverSelect = (ImageView) coverPanel.findViewById(R.id.img_video_cover_sel_local);
        localCoverLayout.setOnClickListener(this);
        coverBackButton.setOnClickListener(this);
        coverAddButton.setOnClickListener(this);

        canvasPanel.setVisibility(View.GONE);
        filterPanel.setVisibility(View.GONE);
        stickerPanel.setVisibility(View.GONE);
        textPanel.setVisibility(View.GONE);
        effectPanel.setVisibility(View.GONE);
        coverPanel.setVisibility(View.GONE);

        ICreateVideoPresenter presenter = getPresenter();
        // canvas-list
        LinearLayoutManager canvasLayoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        canvasLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        canvasList.setLayoutManager(canvasLayoutManager);
        canvasAdapter = new VideoCanvasAdapter(this);
        canvasList.setAdapter(canvasAdapter);
        canvasAdapter.itemListener = new CreateVideoItemListener(this);
        presenter.setCanvasList(canvasAdapter);

        // filter-tab
        LinearLayoutManager filterTabLayoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        filterTabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterTabList.setLayoutManager(filterTabLayoutManager);
        filterTabAdapter = new VideoFilterTabAdapter(this);
        filterTabList.setAdapter(filterTabAdapter);
        filterTabAdapter.itemListener = new CreateVideoTabListener(this);

        // filter-list
        LinearLayoutManager filterLayoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        filterLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterList.setLayoutManager(filterLayoutManager);
        filterAdapter = new VideoFilterAdapter(this);
        filterList.setAdapter(filterAdapter);
        filterAdapter.itemListener = new CreateVideoFilterListener(this);

        // sticker-pager
        stickerPagerAdapter = new EditStickPagerAdapter(this, getSupportFragmentManager());
        // With the offscreen limit equal to the fragment count, no sticker page is destroyed while
        // paging.
        stickerPager.setOffscreenPageLimit(stickerPagerAdapter.fragments.size());
        stickerPager.setAdapter(stickerPagerAdapter);
        // This tab strip is looked up in the activity layout, not in stickerPanel, and is bound to
        // the sticker pager.
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tab_edit_stick);
        tabs.setShouldExpand(false);
        tabs.setAllCaps(false);
        tabs.setIndicatorHeight(DisplayUtils.dp2px(2.0F));
        tabs.setIndicatorColor(getResources().getColor(R.color.common_bg));
        tabs.setIndicatorWidth(DisplayUtils.dp2px(15.0F));
        tabs.setTextColorResource(R.drawable.pager_tab_strip_selector);
        tabs.setTextSize(
                DisplayUtils.sp2px(getResources(), 16.0F));
        tabs.setNeedDrawDivider(false);
        tabs.setIndicatorSticky(true);
        tabs.setViewPager(stickerPager);
        stickerPager.addOnPageChangeListener(new CreateVideoPageListener(this));
        tabs.setSelectedTab(0);
        stickerPager.setCurrentItem(0);

        // text-list
        textList.setLayoutManager(new GridLayoutManager(this,5));
        textAdapter = new VideoTextAdapter(this);
        textList.setAdapter(textAdapter);
        textAdapter.itemListener = new TextItemClickListener(this);
        presenter.setTextList(textAdapter);

        // effect-list
        LinearLayoutManager effectLayoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        effectLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        effectList.setLayoutManager(effectLayoutManager);
        effectAdapter = new VideoEffectAdapter(this);
        effectList.setAdapter(effectAdapter);
        effectAdapter.itemListener = new EffectItemClickListener(this);
        presenter.setEffectList(effectAdapter);

        // cover-list
        LinearLayoutManager coverLayoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        coverLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        coverList.setLayoutManager(coverLayoutManager);
        coverAdapter = new VideoCoverAdapter(CreateVideoActivity.this);
        coverList.setAdapter(coverAdapter);
        coverAdapter.itemListener = new CoverItemClickListener(this);

        transSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        transSeekBar.setMax(100);

        // Paired with removeOOMListener in onFinish; onOOMEvent routes to the export failure path.
        SystemBugComaptUtils.addOOMListener(this);

        // 延时50毫秒获取时间轴缩略图
        try {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    extractThumbnails();
                }
            }, 50);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // A view layer is added only if the pad is already running at this point, and the overlay
        // container is then sized to the pad.
        if (drawPadView != null && (drawPadView.isRunning())) {
            viewLayer = drawPadView.addViewLayer();
            viewLayerContainer.bindViewLayer(viewLayer);

            // 根据容器的宽高,设置viewlayerContainer的宽高。
            ViewGroup.LayoutParams layoutParams = viewLayerContainer.getLayoutParams();
            layoutParams.width = viewLayer.getPadWidth();
            layoutParams.height = viewLayer.getPadHeight();
            viewLayerContainer.setLayoutParams(layoutParams);
            viewLayerContainer.invalidate();
        }

    }

    /**
     * Pauses or resumes preview playback together with the progress sweep, the DrawPad and the
     * overlay binding. Each direction acts only when the player's state differs, so repeated calls
     * do nothing. With no player yet, the call is a no-op.
     */
    public final void togglePlayback(boolean pause) {
        if (mediaPlayer != null) {
            if (pause) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    setProgressAnimation(false);
                    if (drawPadView != null) {
                        drawPadView.pauseDrawPad();
                    }

                    // Unbinding stops the overlay from drawing into the pad while paused; resume
                    // rebinds the same viewLayer.
                    if (viewLayerContainer != null) {
                        viewLayerContainer.unBindViewLayer();
                    }
                }
            } else {
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    setProgressAnimation(true);
                    if (drawPadView != null) {
                        drawPadView.resumeDrawPad();
                    }

                    if (viewLayerContainer != null) {
                        viewLayerContainer.bindViewLayer(viewLayer);
                    }

                    // Resuming hides the sticker and text icon borders, matching what export does.
                    if (stickerView != null) {
                        stickerView.disappearIconBorder();
                    }

                    if (textStickerView != null) {
                        textStickerView.disappearIconBorder();
                    }
                }
            }
        }
    }

    /**
     * Starts or pauses the progress sweep. Pausing records how far into the sweep it was. Example:
     * started at 1000 and paused at 4000 stores 3000; a resume at 9000 sets the start to 6000, so
     * the sweep is 3000 ms in again.
     */
    public final void setProgressAnimation(boolean start) {
        if (rotateAnimation != null) {
            if (start) {
                progressView.startAnimation(rotateAnimation);
                if (rotateAnimation.paused) {
                    rotateAnimation.paused = false;
                    // On resume, the start time is moved pauseOffset ms into the past so the sweep
                    // carries on from that point. Pausing stores the time elapsed in the current
                    // sweep in pauseOffset.
                    rotateAnimation.setStartTime(AnimationUtils.currentAnimationTimeMillis() - rotateAnimation.pauseOffset);
                }
            } else {
                // Only the offset and flag are stored here; the resume branch reads them to shift
                // the start time.
                rotateAnimation.pauseOffset = AnimationUtils.currentAnimationTimeMillis() - rotateAnimation.getStartTime();
                rotateAnimation.paused = true;
            }
        }
    }

    /**
     * Hides all six panels, then shows the one for the LanSongVideoEvent action. An unknown index
     * leaves all of them hidden.
     */
    public final void showPanel(int index) {
        canvasPanel.setVisibility(View.GONE);
        filterPanel.setVisibility(View.GONE);
        stickerPanel.setVisibility(View.GONE);
        textPanel.setVisibility(View.GONE);
        effectPanel.setVisibility(View.GONE);
        coverPanel.setVisibility(View.GONE);
        switch (index) {
            case LanSongVideoEvent.ACTION_CANVAS:
                // Opening the canvas panel clears the chosen canvas for export. selectCanvas then
                // treats any pick, even the previous one, as a change.
                canvasPosition = -1;
                if (canvasAdapter != null) {
                    canvasAdapter.mPosition = index;
                    canvasAdapter.notifyDataSetChanged();
                }
                canvasPanel.setVisibility(View.VISIBLE);
                break;
            case LanSongVideoEvent.ACTION_FILTER:
                filterPanel.setVisibility(View.VISIBLE);
                break;
            case LanSongVideoEvent.ACTION_STICKER:
                stickerPanel.setVisibility(View.VISIBLE);
                break;
            case LanSongVideoEvent.ACTION_TEXT:
                textPanel.setVisibility(View.VISIBLE);
                break;
            case LanSongVideoEvent.ACTION_EFFECT:
                effectPanel.setVisibility(View.VISIBLE);
                break;
            case LanSongVideoEvent.ACTION_COVER:
                coverPanel.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }
    }

    /**
     * Idempotent; the null check and reset let every failure and finish path call it.
     */
    public final void releaseExecutor() {
        if (executor != null) {
            executor.release();
            executor = null;
        }
    }

    public final void releaseVideoOneDo() {
        if (videoOneDo != null) {
            videoOneDo.release();
            videoOneDo = null;
        }
    }

    /**
     * Common failure path for export errors, DrawPad failures and OOM callbacks. It hides the wait
     * dialog, releases both export jobs, shows the failure toast and resumes the preview.
     */
    public final void handleExportFailure() {

        showWaitDlgDefault(false);
        releaseExecutor();
        releaseVideoOneDo();
        ToastUtil.showResourceMessage(R.string.lp_do_toast_generate_fail,
                1);
        togglePlayback(false);

    }

    /**
     * Resumes the preview; it does nothing until the player exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        togglePlayback(false);
    }

    /**
     * Pausing the preview also unbinds the overlay layer while the activity is in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        togglePlayback(true);
    }

    /**
     * Back goes through the same give-up confirmation as the top-bar back button.
     */
    @Override
    public void onBackPressed() {
        confirmGiveUp();
    }

    /**
     * Confirmation dialog; CreateVideoResultDialogListener handles the positive button and the
     * negative button has no listener.
     */
    public final void confirmGiveUp() {
        CommonUtil.showDialogWithNegative(
                CreateVideoActivity.this, getString(R.string.lp_do_txt_give_up),
                R.string.lp_share_notice_ok,
                R.string.lp_comment_button_cancel,
                new CreateVideoResultDialogListener(this),
                null).show();
    }

    /**
     * Routes the taps on the tabs, panel back buttons and cover controls. Back buttons only hide
     * their panel and keep the selections.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_video_canvas_back:
                canvasPanel.setVisibility(View.GONE);
                break;
            case R.id.img_back_create_video:
                // 退出创建视频。需要确认是否放弃。
                confirmGiveUp();
                break;
            case R.id.txt_video_canvas:
                showPanel(LanSongVideoEvent.ACTION_CANVAS);
                break;
            case R.id.txt_video_filter:
                showPanel(LanSongVideoEvent.ACTION_FILTER);
                break;
            case R.id.txt_video_sticker:
                showPanel(LanSongVideoEvent.ACTION_STICKER);
                break;
            case R.id.txt_video_text:
                showPanel(LanSongVideoEvent.ACTION_TEXT);
                break;
            case R.id.txt_video_effect:
                showPanel(LanSongVideoEvent.ACTION_EFFECT);
                break;
            case R.id.img_video_filter_back:
                // 返回到上一个操作区
                filterPanel.setVisibility(View.GONE);
                break;
            case R.id.img_video_sticker_back:
                stickerPanel.setVisibility(View.GONE);
                break;
            case R.id.img_video_text_back:
                textPanel.setVisibility(View.GONE);
                break;
            case R.id.img_video_effect_back:
                effectPanel.setVisibility(View.GONE);
                break;
            // Choosing the local cover sets coverPosition to 20 and clears the list selection, so
            // exportVideo takes coverPath as the cover.
            case R.id.lay_cover_local:
                localCoverSelect.setVisibility(View.VISIBLE);
                coverPosition = 20;
                coverAdapter.setPosition(-1);
                break;
            case R.id.img_video_cover_back:
                coverPanel.setVisibility(View.GONE);
                break;
            case R.id.txt_video_cover:
                showPanel(LanSongVideoEvent.ACTION_COVER);
                break;
            case R.id.img_video_cover_add:
                AppPrefs.setGifPicture(CreateVideoActivity.this, 0);
                // Request code 96 is the one onActivityResult matches.
                app.util.AppUtils.pickImage(CreateVideoActivity.this, 96, 1,
                        false, "Camera");
                break;
            case R.id.img_enter_edit_video:
                trackEvent("08010000");
                // Export continues from CreateVideoPermissionCallback once storage permission is
                // settled.
                StoragePermissionRequester storagePermissionRequester = new StoragePermissionRequester();
                storagePermissionRequester.requestStoragePermission(CreateVideoActivity.this,
                        new CreateVideoPermissionCallback(this));
                break;
            default:
                break;
        }
    }

    /**
     * Detaches the thumbnail bitmaps from their ImageViews so the views no longer reference them;
     * the other releases happen in onFinish.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (thumbnailLayout != null) {
            int childCount = thumbnailLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = thumbnailLayout.getChildAt(i);
                if (childAt instanceof ImageView) {
                    ((ImageView) childAt).setImageBitmap(null);
                }
            }
        }
    }

    /**
     * The extras are read before super.onCreate. A missing bundle calls finish but setup still
     * runs. Any Throwable from initView, initVideoInfo or EventBus registration is printed and
     * finishes the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            videoPath = extras.getString("extra_path_video_file");
            videoType = extras.getInt("extra_video_type", 0);
        } else {
            finish();
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_video);
        System.gc();

        try {
            DisposableUtil.init(getApplication());

            initView();

            initVideoInfo();

            // Registration comes last, so events are delivered only after the views and video info
            // are set up.
            EventBus.getDefault().register(this);
        } catch (Throwable e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Releases in order: player, thumbnail extractor, both export jobs, pad layers, view layer
     * binding and pending handler posts. Clearing the handler keeps the delayed prepareMediaPlayer
     * and extractThumbnails posts from running after finish.
     */
    @Override
    public void onFinish() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (coverExtractor != null) {
            coverExtractor.stop();
            coverExtractor = null;
        }
        releaseExecutor();
        releaseVideoOneDo();
        if (drawPadView != null) {
            drawPadView.removeAllLayer();
            drawPadView.stopDrawPad();
        }
        if (viewLayerContainer != null) {
            viewLayerContainer.unBindViewLayer();
            viewLayerContainer.removeAllViews();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        SystemBugComaptUtils.removeOOMListener(this);
        System.gc();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Finishes this screen when the detail screen broadcasts its destroy action.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TemplateEvent event) {
        if (event.action == TemplateEvent.ACTION_DESTROY_DETAIL) {
            finish();
        }
    }

    /**
     * Applies filter and sticker choices posted on the event bus. A filter position outside
     * filterGroups clears selectedFilter but keeps filterPosition.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LanSongVideoEvent event) {
        switch (event.action) {
            case LanSongVideoEvent.ACTION_FILTER:
                selectedFilter = null;
                if (event.position >= 0 && event.position < filterGroups.size()) {
                    filterPosition = event.position;
                    selectedFilter = filterGroups.get(filterPosition).filter;
                    // videoLayer is created only in startPlayback, so a filter event must arrive
                    // after playback has started to reach the preview.
                    if (videoLayer != null) {
                        videoLayer.switchFilterTo(selectedFilter);
                    }

                    // 若设置了画布,更新
                    if (canvasPosition >= 0 && videoLayer != null) {
                        int drawPadWidth = drawPadView.getDrawPadWidth();
                        int drawPadHeight = drawPadView.getDrawPadHeight();
                        VideoEditorHelper.applyCanvas(canvasPosition,videoLayer,drawPadWidth,drawPadHeight,selectedFilter);

                    }
                }
                break;
            case LanSongVideoEvent.ACTION_STICKER:
                int drawable = event.drable;
                if (stickerView != null) {
                    // The drawable id from the event is passed to the presenter together with the
                    // sticker view.
                    getPresenter().updateSicker(drawable, stickerView);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Runs the failure handling on the UI thread, since it touches views and the wait dialog.
     */
    @Override
    public boolean onOOMEvent(Throwable e) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleExportFailure();
            }
        });
        return true;
    }

    /**
     * Only successful results are handled. For request 96, the first picked image becomes the
     * local cover, coverPosition becomes 20 and coverPath is stored. The selection manager is
     * cleared in both branches, so the next pick starts empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 96:
                showWaitDlgDefault(false);
                SelectionManager sm = SelectionManager.getInstance();
                if (sm.getCount() > 0) {
                    SelectedImage selectedImage = sm.getItem(0);
                    if (selectedImage != null) {
                        ImageShow.getInstance().displayImage(this,
                                selectedImage.path, localCoverImage,R.color.common_bg_c2);
                        localCoverSelect.setVisibility(View.VISIBLE);
                        localCoverLayout.setVisibility(View.VISIBLE);
                        coverPosition = 20;
                        coverPath = selectedImage.path;
                    }
                    sm.clearData();
                } else {
                    sm.clearData();
                }
                break;
        }
    }


    /**
     * Presenter errors are shown as a toast of their message.
     */
    @Override
    public void onSystemError(int errorCode, String errorMessage) {
        ToastUtil.showMessage(errorMessage);
    }

    /**
     * 更新滤镜滑动条
     */
    @Override
    public void updateFilterSeekBar(FilterBase filter) {
        // A null filter leaves both the seek bar visibility and the stored adjuster unchanged.
        if (filter == null) {
            return;
        }
        FilterLibrary.FilterAdjuster adjuster = new FilterLibrary.FilterAdjuster(filter);
        boolean adjustable = adjuster.canAdjust();
        transSeekBar.setVisibility(adjustable ? View.VISIBLE : View.GONE);
        filterAdjuster = adjuster;
    }

    /**
     * Called through selectFilterTab; jumps the filter list to the first filter of the tapped tab.
     */
    public final void scrollFilterTo(int typeIndex) {
        try {
            // Tab index 0–8 is turned into a fixed starting filter index (0, 1, 4, 12, 18, 19, 20,
            // 23, 24). Any other index does nothing. Exceptions are swallowed, so a failed jump
            // leaves the list where it was.
            if (typeIndex == 0) { // 原始
                filterList.scrollToPosition(0);
            } else if (typeIndex == 1) { // 美颜
                filterList.scrollToPosition(1);
            } else if (typeIndex == 2) { // 胶片
                filterList.scrollToPosition(4);
            } else if (typeIndex == 3) {
                filterList.scrollToPosition(12);
            } else if (typeIndex == 4) {
                filterList.scrollToPosition(18);
            } else if (typeIndex == 5) {
                filterList.scrollToPosition(19);
            } else if (typeIndex == 6) {
                filterList.scrollToPosition(20);
            } else if (typeIndex == 7) {
                filterList.scrollToPosition(23);
            } else if (typeIndex == 8) {
                filterList.scrollToPosition(24);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Appends the rendered filters to filterGroups and builds the tab names. It hands the tabs and
     * the full list to the adapters, then selects tab 0. The group only moves on after its closing
     * index, so the tabs follow the filterArray order.
     */
    public final void setFilterList(List<FilterItem> list) {
        if (list == null) {
            return;
        }
        if (filterGroups == null) {
            filterGroups = new ArrayList<>();
        }
        filterGroups.addAll(list);
        BaseRecyclerAdapter tabAdapter = this.filterTabAdapter;
        List<NameItem> tabNames = new ArrayList<>();
        List<FilterItem> originalFilters = new ArrayList<>();
        List<FilterItem> beautyFilters = new ArrayList<>();
        List<FilterItem> filmFilters = new ArrayList<>();
        List<FilterItem> colorFilters = new ArrayList<>();
        List<FilterItem> darknessFilters = new ArrayList<>();
        List<FilterItem> gammaFilters = new ArrayList<>();
        List<FilterItem> effectFilters = new ArrayList<>();
        List<FilterItem> blurFilters = new ArrayList<>();
        List<FilterItem> generalFilters = new ArrayList<>();
        // 按滤镜下标分组,每组结束时添加一个分类标签
        int group = 0;
        // Trace: index 0 gives Original, 1-3 Beauty, 4-11 Film, 12-17 Color, 18 Darkness, 19
        // Gamma, 20-22 Effect, 23 Blur, 24-32 General. That makes nine tabs. A list shorter than
        // 33 yields fewer tabs, because a tab is added only when its closing index is reached.
        for (int index = 0; index < list.size(); index++) {
            if (group == 0 && index == 0) {
                NameItem item = new NameItem();
                item.name = "Original";
                originalFilters.add(list.get(index));
                tabNames.add(item);
            } else if (group == 1) {
                if (index == 1) {
                    beautyFilters.clear();
                }
                beautyFilters.add(list.get(index));
                if (index != 3) {
                    continue;
                }
                NameItem item = new NameItem();
                item.name = "Beauty";
                tabNames.add(item);
            } else if (group == 2) {
                if (index == 4) {
                    filmFilters.clear();
                }
                filmFilters.add(list.get(index));
                if (index != 11) {
                    continue;
                }
                NameItem item = new NameItem();
                item.name = "Film";
                tabNames.add(item);
            } else if (group == 3) {
                if (index == 14) {
                    colorFilters.clear();
                }
                colorFilters.add(list.get(index));
                if (index != 17) {
                    continue;
                }
                NameItem item = new NameItem();
                item.name = "Color";
                tabNames.add(item);
            } else if (group == 4) {
                if (index == 18) {
                    darknessFilters.clear();
                }
                darknessFilters.add(list.get(index));
                if (index != 18) {
                    continue;
                }
                NameItem item = new NameItem();
                item.name = "Darkness";
                tabNames.add(item);
            } else if (group == 5) {
                if (index == 19) {
                    gammaFilters.clear();
                }
                gammaFilters.add(list.get(index));
                if (index != 19) {
                    continue;
                }
                NameItem item = new NameItem();
                item.name = "Gamma";
                tabNames.add(item);
            } else if (group == 6) {
                if (index == 20) {
                    effectFilters.clear();
                }
                effectFilters.add(list.get(index));
                if (index != 22) {
                    continue;
                }
                NameItem item = new NameItem();
                item.name = "Effect";
                tabNames.add(item);
            } else if (group == 7) {
                if (index == 23) {
                    blurFilters.clear();
                }
                blurFilters.add(list.get(index));
                if (index != 23) {
                    continue;
                }
                NameItem item = new NameItem();
                item.name = "Blur";
                tabNames.add(item);
            } else {
                if (group != 8) {
                    continue;
                }
                if (index == 24) {
                    generalFilters.clear();
                }
                generalFilters.add(list.get(index));
                if (index != 32) {
                    continue;
                }
                NameItem item = new NameItem();
                item.name = "General";
                tabNames.add(item);
            }
            group++;
        }
        // The filter adapter gets the whole list, not the per-group lists, so tab positions must
        // match scrollFilterTo's jump targets.
        tabAdapter.replaceItems(tabNames);
        filterAdapter.replaceItems(list);
        this.filterTabAdapter.setPosition(0);
    }

    /**
     * Builds and starts the VideoOneDo2 export. In order, it adds the trim cut, the filter, the
     * effect filter, the overlay snapshot, the cover and the logo. The progress, error and
     * completion listeners own the wait dialog and bitmap cleanup. Completion hands the result on
     * according to videoType and finishes the activity.
     */
    public final void exportVideo(Bitmap bitmap) {
        try {
            // With no DrawPad copy, the export reads the source video directly.
            if (TextUtils.isEmpty(dstPath)) {
                dstPath = videoPath;
            }
            VideoOneDo2 vod = new VideoOneDo2(this, dstPath);
            videoOneDo = vod;
            // && binds tighter than ||, so the condition reads startRatio > 0, or endRatio inside
            // (0, mVideoWidth). Example: mVideoWidth 900, ratios 90 and 450, and a 20 s clip give
            // a cut from 2,000,000 µs to 10,000,000 µs.
            if (startRatio > 0.0 || endRatio > 0.0 && endRatio < mVideoWidth) {
                vod.setCutDuration(Double.valueOf(startRatio / mVideoWidth * totalDuration * 1000.0 * 1000.0).longValue(),
                        Double.valueOf(endRatio / mVideoWidth * totalDuration * 1000.0 * 1000.0).longValue());
            }
            // The filter is added from the helper again by index rather than by reusing
            // selectedFilter; selectedFilter is checked only for being non-null.
            if (filterPosition >= 0 && selectedFilter != null) {
                vod.addFilter(VideoEditorHelper.getFilter(this, filterPosition));
            }
            if (effectPosition > 3 && effectPosition <= 7) {
                vod.addFilter(VideoEditorHelper.getEffectFilter(effectPosition));
            }
            // 贴纸/文字图层截图
            Bitmap snapshot = viewLayerContainer.toggleSnatShot();
            Layer layer = vod.addBitmapLayer(snapshot);
            if (layer != null) {
                layer.setScaledToPadSize();
            }
            if (bitmap != null) {
                // The cover occupies 0 to 1,000,000 µs. A passed-in frame wins over the picked
                // local image.
                vod.setCoverLayer(bitmap, 0L, 1000000L);
            } else if (coverPosition == 20) {
                vod.setCoverLayer(ImgToolKit.decodeFileSafely(coverPath), 0L, 1000000L);
            }
            // Type 0 exports get the logo unless the user sub type is 1.
            if (videoType == 0 && AppPrefs.getUserSubType(this) != 1) {
                Bitmap logo = ViewUtils.decodeResource(this, R.drawable.ic_detail_logo);
                if (logo != null) {
                    int width = mediaInfo.getWidth();
                    int height = mediaInfo.getHeight();
                    int min = Math.min(width, height);
                    long durationUs = mediaInfo.getDurationUs();
                    BitmapLayer logoLayer = vod.addBitmapLayer(logo);
                    // The logo is scaled to the shorter side. Example: for 720×1280, 720 / 1080 ×
                    // 1.5 gives 1.0; for 1080×1920 it gives 1.5.
                    float scale = min / 1080.0F * 1.5F;
                    logoLayer.setScale(scale);
                    VideoEditorHelper.animateLogo(logoLayer, scale, width, height, logo.getWidth(), logo.getHeight(), durationUs);
                }
            }
            // On error, the failure path runs and both bitmaps owned by this export are recycled.
            vod.setOnVideoOneDoErrorListener(code -> {
                handleExportFailure();
                if (bitmap != null) {
                    bitmap.recycle();
                }
                if (snapshot != null) {
                    snapshot.recycle();
                }
            });
            // While trimmed, progress comes from the presentation time via percentFromTime. While
            // exporting is true, it is mapped into 51-100 (0 shows 51, 100 shows 100).
            vod.setOnVideoOneDoProgressListener((ptsUs, percent) -> {
                long progress;
                if (startRatio > 0.0 || endRatio > 0.0 && endRatio < mVideoWidth) {
                    progress = percentFromTime(ptsUs, duration);
                } else {
                    progress = percent;
                }
                showWaitDlg((exporting ? (long) (progress * 0.49F + 51.0F) : progress) + "%", true);
            });
            // On success, the overlay and cover bitmaps are recycled and the path is stored. Types
            // 0 and 3 open SetPaperActivity with both paths, type 1 returns the path as RESULT_OK
            // and type 2 posts a repeat event. Every type then finishes.
            vod.setOnVideoOneDoCompletedListener(path -> {
                showWaitDlgDefault(false);
                UiLog.d(TAG, " filterExecute path: " + path);
                if (bitmap != null) {
                    bitmap.recycle();
                }
                if (snapshot != null) {
                    snapshot.recycle();
                }
                outputPath = path;
                if (videoType == 0 || videoType == 3) {
                    SetPaperActivity.startWithOriginalPath(this, path, videoPath, 0L, 3, false);
                }
                releaseExecutor();
                releaseVideoOneDo();
                if (videoType == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("edit_video_path", outputPath);
                    setResult(RESULT_OK, intent);
                } else if (videoType == 2) {
                    RepeatPaperEvent event = new RepeatPaperEvent();
                    event.action = RepeatPaperEvent.ACTION_REPEAT_PAPER;
                    EventBus.getDefault().post(event);
                }
                finish();
            });
            vod.start();
        } catch (Exception e) {
            handleExportFailure();
            if (bitmap != null) {
                bitmap.recycle();
            }
            showWaitDlgDefault(false);
            UiLog.e(TAG, "filterExecute error: " + e);
        }
    }

    /**
     * The static helpers below let listener classes in other packages read and drive this
     * activity's fields and methods.
     */
    public static void resumePlayback(CreateVideoActivity activity) {
        activity.togglePlayback(false);
    }

    public static VideoFilterTabAdapter getFilterTabAdapter(CreateVideoActivity activity) {
        return activity.filterTabAdapter;
    }

    /**
     * Export entry point that goes through the low-memory gate.
     */
    public static void startMemoryCheckedExport(CreateVideoActivity activity) {
        activity.checkMemoryAndExport();
    }

    /**
     * Skips the memory gate and starts export directly.
     */
    public static void startExportFromActivity(CreateVideoActivity activity) {
        activity.startExport();
    }

    public static VideoFilterAdapter getFilterAdapter(CreateVideoActivity activity) {
        return activity.filterAdapter;
    }

    public static RecyclerView getFilterTabList(CreateVideoActivity activity) {
        return activity.filterTabList;
    }

    public static EditStickPagerAdapter getStickPagerAdapter(CreateVideoActivity activity) {
        return activity.stickerPagerAdapter;
    }

    public static VideoTextAdapter getTextAdapter(CreateVideoActivity activity) {
        return activity.textAdapter;
    }

    public static VideoCoverAdapter getCoverAdapter(CreateVideoActivity activity) {
        return activity.coverAdapter;
    }

    public static ImageView getLocalCoverSelect(CreateVideoActivity activity) {
        return activity.localCoverSelect;
    }

    public static FilterLibrary.FilterAdjuster getFilterAdjuster(CreateVideoActivity activity) {
        return activity.filterAdjuster;
    }

    public static int getVideoType(CreateVideoActivity activity) {
        return activity.videoType;
    }

    public static double getDuration(CreateVideoActivity activity) {
        return activity.duration;
    }

    public static TextView getTimeText(CreateVideoActivity activity) {
        return activity.timeText;
    }

    public static int getFrameCounter(CreateVideoActivity activity) {
        return activity.extractedCount;
    }

    /**
     * Post-increment: returns the count before adding one, so the first call returns 0.
     */
    public static int nextFrameCounter(CreateVideoActivity activity) {
        return activity.extractedCount++;
    }

    public static MediaPlayer getMediaPlayer(CreateVideoActivity activity) {
        return activity.mediaPlayer;
    }

    public static PausableTranslateAnimation getRotateAnimation(CreateVideoActivity activity) {
        return activity.rotateAnimation;
    }

    public static Handler getHandler(CreateVideoActivity activity) {
        return activity.mHandler;
    }

    public static String getVideoPath(CreateVideoActivity activity) {
        return activity.videoPath;
    }

    /**
     * Pauses the pad, then either starts it once with a video layer fed by the player, or resumes
     * the player and the pad. The video layer uses the player's video width and height.
     */
    public static void startPreviewPlayback(CreateVideoActivity activity) {
        activity.drawPadView.pauseDrawPad();
        // The pad is started and a video layer added only once. The player then decodes straight
        // into that layer's texture through a Surface. On later calls, or if the pad fails to
        // start, the player and the pad are resumed.
        if (!activity.drawPadView.isRunning() && activity.drawPadView.startDrawPad()) {
            activity.videoLayer = activity.drawPadView.addVideoLayer(activity.mediaPlayer.getVideoWidth(),
                    activity.mediaPlayer.getVideoHeight(), null);
            VideoLayer layer = activity.videoLayer;
            if (layer != null) {
                // The player renders into the layer's texture through this Surface; starting the
                // player here begins the preview.
                activity.mediaPlayer.setSurface(new Surface(layer.getVideoTexture()));
                activity.mediaPlayer.start();
                activity.setProgressAnimation(true);
            }
            activity.drawPadView.resumeDrawPad();
        } else {
            MediaPlayer player = activity.mediaPlayer;
            if (player != null) {
                player.start();
                activity.setProgressAnimation(true);
            }
            activity.drawPadView.resumeDrawPad();
        }
    }

    public static VideoLayer getVideoLayer(CreateVideoActivity activity) {
        return activity.videoLayer;
    }

    public static PulseEffect getFadeEffect(CreateVideoActivity activity) {
        return activity.fadeEffect;
    }

    public static SubLayerHolder getShakeEffect(CreateVideoActivity activity) {
        return activity.shakeEffect;
    }

    public static LinearLayout getThumbnailLayout(CreateVideoActivity activity) {
        return activity.thumbnailLayout;
    }

    /**
     * Lets the DrawPad completion path continue with cover extraction.
     */
    public static void runCoverExtraction(CreateVideoActivity activity) {
        activity.extractCoverFrames();
    }

    public static void showExportFailure(CreateVideoActivity activity) {
        activity.handleExportFailure();
    }

    public static TextStickerView getTextStickerView(CreateVideoActivity activity) {
        return activity.textStickerView;
    }

    /**
     * Tab clicks reach scrollFilterTo through this helper.
     */
    public static void selectFilterTab(CreateVideoActivity activity, int typeIndex) {
        activity.scrollFilterTo(typeIndex);
    }

    /**
     * These setters store the value and return it, so callers can use the assignment as an
     * expression.
     */
    public static double setEndRatio(CreateVideoActivity activity, double endRatio) {
        activity.endRatio = endRatio;
        return endRatio;
    }

    public static int setCoverPosition(CreateVideoActivity activity, int coverPosition) {
        activity.coverPosition = coverPosition;
        return coverPosition;
    }

    public static double setVideoWidth(CreateVideoActivity activity, double mVideoWidth) {
        activity.mVideoWidth = mVideoWidth;
        return mVideoWidth;
    }

    /**
     * Does nothing when position equals the current canvas. Otherwise it updates the adapter and
     * field first. A non-negative position clears the shake layer and lays out the canvas with the
     * selected filter, and a negative one resets the layer to pad size. Exceptions are printed,
     * and the new position is kept.
     */
    public static void selectCanvas(CreateVideoActivity activity, int position) {
        if (activity.canvasPosition != position) {
            activity.canvasAdapter.setPosition(position);
            activity.canvasPosition = position;
            try {
                int drawPadWidth = activity.drawPadView.getDrawPadWidth();
                int drawPadHeight = activity.drawPadView.getDrawPadHeight();
                if (position >= 0) {
                    activity.shakeEffect.clear();
                    VideoEditorHelper.applyCanvas(activity.canvasPosition, activity.videoLayer, drawPadWidth, drawPadHeight,
                            activity.getSelectedFilter());
                } else {
                    VideoEditorHelper.resetLayer(activity.videoLayer, drawPadWidth, drawPadHeight);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static double setDuration(CreateVideoActivity activity, double duration) {
        activity.duration = duration;
        return duration;
    }

    public static double setStartRatio(CreateVideoActivity activity, double startRatio) {
        activity.startRatio = startRatio;
        return startRatio;
    }

    /**
     * Does nothing for the current position. Otherwise it refreshes the list, stores the position,
     * clears the shake layer and resets the preview layer to pad size. Then it applies the new
     * effect: 4 to 7 switch to an effect filter, 1 attaches the shake layer and 3 calls
     * applyEffect. Effect 2 needs no setup here because applyFadeStep drives it per frame.
     */
    public static void selectEffect(CreateVideoActivity activity, int position) {
        if (activity.effectPosition != position) {
            VideoEffectAdapter adapter = activity.effectAdapter;
            adapter.mPosition = position;
            adapter.notifyDataSetChanged();
            activity.effectPosition = position;
            activity.shakeEffect.clear();
            VideoLayer layer = activity.videoLayer;
            VideoEditorHelper.resetLayer(layer, layer.getPadWidth(), activity.videoLayer.getPadHeight());
            int effect = activity.effectPosition;
            if (effect > 3 && effect <= 7) {
                activity.videoLayer.switchFilterTo(VideoEditorHelper.getEffectFilter(position));
            } else {
                int current = activity.effectPosition;
                if (current == 2) {
                    activity.effectPosition = 2;
                } else if (current == 1) {
                    activity.shakeEffect.attach(activity.videoLayer);
                } else if (current == 3) {
                    VideoEditorHelper.applyEffect(position, activity.videoLayer);
                }
            }
        }
    }

    /**
     * Untyped list passthrough to setFilterList, used when the filter previews finish.
     */
    public static void applyFilterGroups(CreateVideoActivity activity, List list) {
        activity.setFilterList(list);
    }

    public static boolean setExporting(CreateVideoActivity activity, boolean exporting) {
        activity.exporting = exporting;
        return exporting;
    }

    /**
     * Entry for the first-frame listener to export with the extracted cover bitmap.
     */
    public static void exportWithCover(CreateVideoActivity activity, Bitmap bitmap) {
        activity.exportVideo(bitmap);
    }

    /**
     * Uses the same extra keys that onCreate reads. REORDER_TO_FRONT brings an existing instance
     * forward instead of stacking a new one.
     */
    public static void launchForResult(Activity activity, int requestCode, String videoPath, int videoType) {
        Intent intent = new Intent(activity, CreateVideoActivity.class);
        intent.putExtra("extra_path_video_file", videoPath);
        intent.putExtra("extra_video_type", videoType);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launch(Activity activity, String videoPath, boolean template) {
        Intent intent = new Intent(activity, CreateVideoActivity.class);
        intent.putExtra("extra_path_video_file", videoPath);
        // Template launches use type 3 and plain ones type 0; both open SetPaperActivity after
        // export, but only type 0 adds the logo.
        intent.putExtra("extra_video_type", template ? 3 : 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    /**
     * Pauses playback and shows a dialog whose EditText is bound to the text sticker. The watcher
     * sees each edit for this position, and the positive button listener gets the input, a second
     * unattached EditText and the position.
     */
    public static void showTextInputDialog(CreateVideoActivity activity, TextStickerView view, int position) {
        activity.togglePlayback(true);
        EditText backupText = new EditText(activity);
        EditText input = new EditText(activity);
        view.setEditText(input);
        input.addTextChangedListener(new CreateVideoTextWatcher(activity, position, input));
        new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.lp_do_txt_text_input)).setView(input)
                .setPositiveButton(activity.getString(R.string.btn_ok),
                        new CreateVideoTextInputDialogListener(activity, input, backupText, position))
                .show();
    }

    /**
     * True only when every value is non-empty and all equal each other ignoring case. With no
     * values, the result is true. Example: ("a", "A") gives true, while ("a", "") gives false.
     */
    public static boolean allEqualNonEmpty(String... values) {
        String previous = null;
        int i = 0;
        while (i < values.length) {
            String value = values[i];
            if (TextUtils.isEmpty(value)) {
                return false;
            }
            if (previous != null && !value.equalsIgnoreCase(previous)) {
                return false;
            }
            i++;
            previous = value;
        }
        return true;
    }

    /**
     * Per-frame shake step during the render, active only for effect 1 with a sub layer. Each
     * frame draws the layer at 30% alpha scaled by playbackSpeed, then raises the speed by 0.15.
     * On the 11th increment it resets to index 0 and speed 1.0, so steady cycles run 1.0, 1.15,
     * and so on up to 2.5 over eleven frames.
     */
    public static void applyShakeStep(CreateVideoActivity activity, SubLayerHolder holder) {
        if (activity.effectPosition == 1 && holder != null) {
            Layer layer = holder.subLayer;
            if (layer != null) {
                holder.frameIndex++;
                if (holder.frameIndex > 10) {
                    holder.frameIndex = 0;
                    holder.playbackSpeed = 1.0F;
                } else {
                    layer.setVisibility(View.VISIBLE);
                }
                Layer current = holder.subLayer;
                if (current != null) {
                    current.setRGBAPercent(0.3F);
                    Layer scaled = holder.subLayer;
                    scaled.setScaledValue(scaled.getPadWidth() * holder.playbackSpeed, holder.subLayer.getPadHeight() * holder.playbackSpeed);
                    holder.playbackSpeed += 0.15F;
                }
            }
        }
    }

    /**
     * Per-frame pulse step, applied only while effect 2 is selected.
     */
    public static void applyFadeStep(CreateVideoActivity activity, PulseEffect effect, VideoLayer layer, long ptsUs) {
        if (activity.effectPosition == 2) {
            effect.apply(layer, ptsUs);
        }
    }

    /**
     * Turns a presentation time in µs into a percentage of duration in seconds. 98 or above
     * reports 100. Example: 5,000,000 µs of a 10 s duration gives 50. A duration of 0 gives
     * infinity and so 100, except at pts 0, where NaN gives 0.
     */
    public static long percentFromTime(long ptsUs, double duration) {
        long progress = Double.valueOf(ptsUs / (duration * 1000.0 * 10.0)).longValue();
        return progress >= 98L ? 100L : progress;
    }

    /**
     * Returns position unchanged; no field is written.
     */
    public static int setTextPosition(CreateVideoActivity activity, int position) {
        return position;
    }

    /**
     * Writes the field only, without touching the adapter or the preview layer as selectCanvas
     * does.
     */
    public static void setCanvasPosition(CreateVideoActivity owner, int value) {
        owner.canvasPosition = value;
    }

    /**
     * Writes the field only; unlike selectEffect, it neither refreshes the list nor resets the
     * preview layer.
     */
    public static void setEffectPosition(CreateVideoActivity owner, int value) {
        owner.effectPosition = value;
    }
}

/*
 * Shows one template's preview video and details, downloads and unzips its resource pack, lets the
 * user edit each template parameter, and then renders a video with the AE composition executor.
 * Data arrives in order: setData brings the preview to updateView; the make button calls
 * getMoreInfo, and onGetMoreInfo starts a download. Its progress comes back as ResourceTask bus
 * events, and the finished zip is unzipped. An ACTION_UNZIP event then reloads the template, and
 * onUpdateTemplateInfo switches the page into edit mode. Edits come back as TemplateEvents and are
 * stored on adapter items. In edit mode the title-bar right button merges those edits into
 * templateLayers and starts the export. The static accessors at the end hand this state to the
 * listener classes, which each receive the activity.
 */
package com.rendatia.android.livephoto.ui.publish;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import support.helper.HomeTemplateHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.DialogConfirmCancelDialog;
import com.rendatia.android.livephoto.ui.home.DialogShareDialog;
import com.rendatia.android.livephoto.ui.home.DialogVipDownDialog;
import com.rendatia.android.livephoto.ui.publish.adapter.TemplateDetailAdapter;
import com.rendatia.android.livephoto.ui.publish.presenter.ITemplateDetailPresenter;
import com.rendatia.android.livephoto.ui.widget.ijk.IjkVideoView;
import com.rendatia.android.livephoto.utils.SystemBugComaptUtils;
import com.syvitia.app.framework.service.download.DownloadService;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.app.framework.wl.ui.widget.TitleBarView;
import com.syvitia.im.core.agent.TagAppError;
import com.syvitia.im.core.agent.TagContentDownloadEvent;
import com.syvitia.im.core.agent.TagContentEnterEvent;
import com.syvitia.im.core.agent.TagContentQuitEvent;
import com.syvitia.im.core.agent.TagTemplateUseEvent;
import com.syvitia.im.core.agent.TagWallpaperGenerateEvent;
import com.syvitia.im.core.eventbus.model.TemplateEvent;
import com.syvitia.im.core.module.model.ShareSdkInfo;
import com.syvitia.im.core.module.model.TemplateContentInfo;
import com.syvitia.im.core.module.model.TemplateParamInfo;
import com.syvitia.im.core.module.model.VideoVersionInfo;
import com.lansosdk.box.BitmapLayer;
import com.lansosdk.videoeditor.AECompositionExecute;
import com.lansosdk.videoeditor.MediaInfo;

import ae.calvolor.CompositionHolder;
import ae.calvolor.ImageLayer;
import ae.calvolor.JsonCompositionLoader;
import ae.calvolor.PropertyOverrides;
import ae.calvolor.TextLayer;

import app.billing.AppPrefs;
import app.billing.StoragePermissionRequester;
import app.common.CommonUtil;
import app.image2.ImgToolKit;
import app.livephoto.publish.listener.TemplateDetailAeListener;
import app.livephoto.publish.listener.TemplateDetailCloseListener;
import app.livephoto.publish.listener.TemplateDetailDialogListener;
import app.livephoto.publish.listener.TemplateDetailItemListener;
import app.livephoto.publish.listener.TemplateDetailPlayerInfoListener;
import app.livephoto.publish.listener.TemplateDetailRenderCompletedListener;
import app.livephoto.publish.listener.TemplateDetailRenderErrorListener;
import app.livephoto.publish.listener.TemplateDetailRenderListener;
import app.livephoto.publish.listener.TemplateDetailRunnable;
import app.livephoto.publish.listener.TemplateDetailScrollListener;
import app.livephoto.publish.listener.TemplateDetailShareListener;
import app.livephoto.publish.listener.TemplateDetailTypefaceProvider;
import app.livephoto.publish.listener.TemplateVipDialogListener;
import app.publish.model.FileItem;
import app.publish.template.TemplateDetailPresenter;
import app.log.DisplayUtils;
import app.log.UiLog;
import app.stats.Agent;
import app.framework.base.tool.download.task.UnzipTask;
import app.task.model.ResourceTask;
import app.ui.tracker.MathUtils;
import app.ui.tracker.TimeFormatter;
import app.ui.tracker.ToastUtil;
import app.ui.tracker.ViewUtils;
import app.live.photo.main.ui.download.TemplateDownloader;

import app.util.DisposableUtil;
import support.collection.ParamMap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, as the click handler for its own buttons, and as an OOM listener
 * that is registered in onCreate and removed in onFinish.
 */
public class TemplateDetailActivity extends BaseActivity<ITemplateDetailPresenter>
        implements ITemplateDetailPresenter.View, View.OnClickListener, SystemBugComaptUtils.OOMListener {

    public static final String TAG = "TemplateDetailActivity";
    /**
     * 模版id
     */
    public long templateId;
    /**
     * Set in onCreate; onFinish reports the time since then as the time spent on the page.
     */
    public long enterTime;

    /**
     * Holds one TemplateParamInfo per editable page; currentIndex is a position in its items, and
     * the compose step reads the edits back from it.
     */
    public TemplateDetailAdapter adapter;

    /**
     * Token returned by ShareManager.share; it survives instance-state save and restore, and
     * onResume releases it and resets it to 0.
     */
    public int restoredState;
    /**
     * Origin of the launch; the value 2 tags the enter event as "contentDetail", and any other
     * value tags it as "contentList".
     */
    public int mType;

    /**
     * True from the start of a download in onGetMoreInfo until a finished (type 1) or failed (type
     * 9) ResourceTask arrives; while it is set, taps on the make button are ignored.
     */
    public boolean isDownloading = false;
    /**
     * 是否已修改:操作完某一张图片或文字后即为"已修改"
     */
    public boolean isModified = false;
    /**
     * 索引
     */
    public int currentIndex = 0;
    public String templateTitle;
    public long contentId;
    /**
     * 总页数
     */
    public int mediaCount;
    /**
     * 视频播放界面
     */
    public IjkVideoView videoView;
    /**
     * 合成按钮
     */
    public TextView makeButton;
    /**
     * 模版数据
     */
    public TemplateContentInfo templateInfo;
    /**
     * 模版视频路径
     */
    public String videoPath;
    /**
     * 滚动页
     */
    public NestedScrollView scrollView;
    /**
     * 模版的分类与作品集合
     */
    public TextView otherTemplateButton;
    public TextView titleText;
    public TextView contentText;
    public TextView durationText;
    public ImageView textBgImage;
    public LinearLayout previewLayout;
    /**
     * Shown while playback is paused by a tap and hidden while playing.
     */
    public ImageView playIcon;
    /**
     * Page counter in the form "current/total", set to "1/mediaCount" when edit mode starts.
     */
    public TextView pageText;
    public RecyclerView recycleView;
    public LinearLayout editLayout;

    public View lineView;
    /**
     * Passed as the user's points to the VIP dialog when more info returns 403.
     */
    public int vipIntegral;
    /**
     * 模版分享链接
     */
    public String shareUrl;

    /**
     * Visible in preview mode only for free templates, and hidden on entering edit mode.
     */
    public View tvFree;

    /**
     * 当前模板资源保存的filePath
     */
    public List<File> downloadedFiles;

    /**
     * JSON模版详细参数
     */
    public List<CompositionHolder> templateLayers = new ArrayList<>();
    /**
     * 选择的媒体文件
     */
    public List<FileItem> mediaItems = new ArrayList<>();
    /**
     * Non-null from the start of an export until releaseAeExecute, so it doubles as the guard
     * against starting a second export.
     */
    public AECompositionExecute aeExecute;
    /**
     * Zip URL of the template resource; a failed download shows its toast only when the event URL
     * equals this value.
     */
    public String resourceUrl;

    /**
     * Set when composition starts; onGenerateFailed reports the milliseconds elapsed since then.
     */
    public long mStartTime;

    public long savedTime = 0L;
    /**
     * False while the page shows the preview, and true once onUpdateTemplateInfo has entered edit
     * mode; it switches the title-bar right button from share to compose.
     */
    public boolean isReady = false;

    /**
     * A null info is ignored; otherwise the returned share state is kept so onResume can release
     * it later.
     */
    public void share(int platform, ShareSdkInfo info) {
        if (info == null) {
            return;
        }
        restoredState = share.sdk.ShareManager.share(this, info.getTitle(), platform, info, null);
    }

    /**
     * In seconds; reportDownload multiplies the difference by 1000, so a start at 100 and an end
     * at 103 report 3000 ms.
     */
    public long downloadStartTime;
    /**
     * Any callbacks still queued on it are dropped in onFinish.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
        } else {
            templateId = bundle.getLong("extra_template_id", 0L);
            mType = bundle.getInt("extra_template_from", 0);
        }
        setContentView(R.layout.activity_template_detail);

        System.gc();
        DisposableUtil.init(getApplication());

        TitleBarView title = getTitleBarView();
        title.setBackClickListener(this);
        title.setTitleRightImage(R.drawable.ic_nav_share);
        title.setTitleRightImageBtnClickListener(this);

        RelativeLayout headLayout = findViewById(R.id.lay_create_video_head);
        scrollView = findViewById(R.id.lay_scroll_template);
        titleText = findViewById(R.id.txt_title_template_detail);
        textBgImage = findViewById(R.id.img_text_bg);
        previewLayout = findViewById(R.id.lay_preview_template_detail);
        playIcon = findViewById(R.id.img_template_play);
        videoView = findViewById(R.id.video_template_detail);
        durationText = findViewById(R.id.txt_time_template_detail);
        contentText = findViewById(R.id.txt_content_template_detail);
        otherTemplateButton = findViewById(R.id.txt_other_template_detail);
        makeButton = findViewById(R.id.txt_make_template_detail);
        lineView = findViewById(R.id.v_line);
        editLayout = findViewById(R.id.lay_edit_template_detail);
        //底部RecyclerView
        recycleView = findViewById(R.id.recycle_template_detail);
        pageText = findViewById(R.id.txt_page_template_detail);
        tvFree = findViewById(R.id.tvFree);

        //响应式布局
        int reactHeight = DisplayUtils.getScreenHeight() - DisplayUtils.dp2px(240.0F);
        int reactHeadWidth = (int) (reactHeight * 0.5625);
        videoView.getLayoutParams().width = reactHeadWidth;
        videoView.getLayoutParams().height = reactHeight;
        videoView.requestLayout();
        videoView.initVideoView(this);

        //文字布局block
        textBgImage.getLayoutParams().width = reactHeadWidth;
        textBgImage.requestLayout();

        //底部Recycle
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        // The final orientation is horizontal, so the edit pages scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new TemplateDetailAdapter(this, reactHeadWidth, reactHeight);
        // Half the width left beside the video, minus 46dp, in integer pixels; with a 1080px
        // width, 675px video and density 3 this gives 405/2 - 138 = 64.
        int padding = (DisplayUtils.getScreenWidth() - reactHeadWidth) / 2 - DisplayUtils.dp2px(46.0F);
        durationText.setPadding(0, 0, padding, 0);
        durationText.requestLayout();

        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);
        // Snaps the list to one whole page per fling, so exactly one parameter is in view at a
        // time.
        new PagerSnapHelper().attachToRecyclerView(recycleView);

        otherTemplateButton.setOnClickListener(this);
        makeButton.setOnClickListener(this);
        videoView.setOnClickListener(this);

        recycleView.addOnScrollListener(new TemplateDetailScrollListener(this));

        enterTime = System.currentTimeMillis();
        String key = mType == 2 ? "contentDetail" : "contentList";
        Agent.instance.onEvent(new TagContentEnterEvent(templateId, "template", "template", key));
        // Without a network or a template id nothing is loaded and the page stays empty.
        if (CommonUtil.isNetworkConnected(this) && templateId != 0L) {
            showWaitDlgDefault(true);
            getPresenter().setData(templateId);
        }
        // Registered here and unregistered in onFinish; both bus handlers below run on the main
        // thread.
        EventBus.getDefault().register(this);

        SystemBugComaptUtils.addOOMListener(this);
        new StoragePermissionRequester().requestStoragePermission(this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the preview that onPause stopped.
        if (videoView != null)
            videoView.start();
        // A share that was started before leaving the page is released on return.
        share.sdk.ShareManager.release(restoredState);
        restoredState = 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d(TAG, "onActivityResult: " + this);
        if (resultCode != Activity.RESULT_OK || requestCode != 100) {
            return;
        }
        if (intent != null) {
            TemplateEvent event = intent.getParcelableExtra("result_param");
            handleTemplateEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TemplateEvent event) {
        int action = event.action;
        if (action == TemplateEvent.ACTION_UNZIP) {
            showWaitDlgDefault(false);
            getPresenter().updateTemplateInfo(templateId);
        } else if (action == TemplateEvent.ACTION_DESTROY_DETAIL) {
            finish();
        } else {
            handleTemplateEvent(event);
        }
    }

    /**
     * Writes an edit onto the adapter item at currentIndex; with no adapter or an index out of
     * range it does nothing, and actions other than the two edit kinds also change nothing. Any
     * exception thrown while applying the edit is swallowed.
     */
    public final void handleTemplateEvent(TemplateEvent event) {
        try {
            if (adapter == null) {
                return;
            }
            if (currentIndex < 0 || currentIndex >= adapter.items.size()) {
                return;
            }
            // An image edit stores the selected image, the optional mixed image and the optional
            // video path; the compose step later chooses between them.
            if (event.action == TemplateEvent.ACTION_EDIT_IMG) {
                TemplateParamInfo info = adapter.items.get(currentIndex);
                info.setImageNameSel(event.path);
                info.setMixImg(event.mixImgPath);
                info.setVodeoSel(event.video);
                List<TemplateParamInfo> items = adapter.items;
                if (items != null && currentIndex < items.size()) {
                    // The item was changed in place, so this set stores the same object;
                    // notifyDataSetChanged then redraws every page.
                    adapter.items.set(currentIndex, info);
                    adapter.notifyDataSetChanged();
                }
                // The compose button starts disabled in edit mode and is enabled by the first edit
                // of either kind.
                getTitleBarView().setTitleRightEnable(true);
            } else if (event.action == TemplateEvent.ACTION_EDIT_TEXT) {
                TemplateParamInfo info = adapter.items.get(currentIndex);
                // The selection list always holds exactly one text, because the compose step reads
                // only index 0.
                List<String> textContentsSel = new ArrayList<>();
                textContentsSel.add(event.text);
                info.setTextContentsSel(textContentsSel);
                // The visibility flag matters at compose time: a hidden text is rendered as an
                // empty string.
                info.setTextShow(event.isShow);
                List<TemplateParamInfo> items = adapter.items;
                if (items != null && currentIndex < items.size()) {
                    adapter.items.set(currentIndex, info);
                    adapter.notifyDataSetChanged();
                }
                getTitleBarView().setTitleRightEnable(true);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public ITemplateDetailPresenter createPresenter() {
        return new TemplateDetailPresenter(this, this);
    }

    @Override
    public void onBackPressed() {
        // Back goes through exitWithConfirm, which asks for confirmation only in edit mode.
        exitWithConfirm();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_other_template_detail:
                // Without storage permission the request is raised and the tap is dropped, so the
                // user has to tap again after granting it.
                if (!checkPermission(true)) {
                    return;
                }
                TemplateClassActivity.start(this, templateTitle, contentId);
                break;
            case R.id.txt_make_template_detail:
                BaseActivity.trackEvent("07010101");
                //立即合成
                if (!checkPermission(true) || isDownloading) {
                    return;
                }
                //ram校验
                if (!AppPrefs.isSetNotTipLowMemory(this, 200)) {
                    ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                    manager.getMemoryInfo(mi);
                    // Total RAM converted from bytes to GiB: 4,294,967,296 bytes gives 4.0, and
                    // anything that rounds below 3.5 shows the warning dialog and stops. The
                    // dialog's listener decides what happens next.
                    double ram = (double) mi.totalMem * 1.0 / 1024.0 / 1024.0 / 1024.0;
                    if (MathUtils.round(ram) < 3.5) {
                        BaseActivity.trackEvent("07010105");
                        DialogConfirmCancelDialog dialog = new DialogConfirmCancelDialog(this, getString(R.string.lp_do_stencil_ram), getString(R.string.lp_share_notice_ok), getString(R.string.lp_txt_no_remind), 2, new TemplateDetailDialogListener(this));
                        dialog.show();
                        return;
                    }
                }
                // Starts the getMoreInfo, download and unzip chain; the export itself runs later
                // from the title-bar button.
                requestMoreInfo();
                break;
            case R.id.video_template_detail:
                if (null != videoView) {
                    // Tapping the video toggles playback, and the play icon is shown only while
                    // paused.
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        playIcon.setVisibility(View.VISIBLE);
                    } else {
                        videoView.start();
                        playIcon.setVisibility(View.GONE);
                    }
                }
                break;
        }

        // The title-bar ids are checked after the switch, so these branches run for the title-bar
        // views independently of the cases above.
        if (view.getId() == TitleBarView.titleBarBackLayoutId) {
            //标题栏返回
            exitWithConfirm();
        } else if (view.getId() == TitleBarView.titleBarRightBtnId) {
            //标题栏右
            if (!isReady) {
                if (!CommonUtil.isNetworkConnected(this)) {
                    ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                    return;
                }
                if (!base.util.UiUtils.isFastDoubleClick(this)) {
                    ShareSdkInfo shareSdkInfo = new ShareSdkInfo();
                    shareSdkInfo.setUrl(shareUrl);
                    shareSdkInfo.setPaperId(templateId);
                    shareSdkInfo.setType(3);
                    DialogShareDialog csvShareDialog = new DialogShareDialog(this, shareSdkInfo, new TemplateDetailShareListener(this));
                    csvShareDialog.share(this, null);
                }
            } else {
                // The task is reported once while the stored flag is set, and then the flag is
                // cleared.
                if (AppPrefs.isShareType(this, 9)) {
                    getPresenter().taskReport(9L);
                    AppPrefs.setShareType(this, 9, false);
                }

                //去合成
                if (aeExecute != null) {
                    UiLog.debug(TAG, "AE正在执行");
                    return;
                }
                BaseActivity.trackEvent("07010200");
                // The wait dialog stays up until a render listener or onGenerateFailed dismisses
                // it.
                showWaitDlgDefault(true);

                try {
                    if (mediaItems != null) {
                        //=========待合成合成文字图片========
                        List<CompositionHolder> tmpLayers = new ArrayList<>();
                        //筛选的已使用过图片集合(key:参数的索引，value:使用后图层的索引)
                        List<Integer> usedIndexs = new ArrayList<Integer>();
                        List<Integer> layerUseds = new ArrayList<Integer>();
                        List<TemplateParamInfo> params = adapter.items;

                        System.gc();
                        mStartTime = System.currentTimeMillis();

                        aeExecute = new AECompositionExecute(this.getApplicationContext());
                        if (null != templateLayers && templateLayers.size() > 0) {
                            TemplateDetailTypefaceProvider typefaceProvider = new TemplateDetailTypefaceProvider(TemplateDetailActivity.this);
                            // Maps each parameter's default text (first entry of its text
                            // contents) to that parameter, so text layers are matched by their
                            // original text; parameters without text are left out.
                            ParamMap<String, TemplateParamInfo> maps = new ParamMap<>();
                            for (TemplateParamInfo param : params) {
                                List<String> textList = param.getTextContents();
                                if (textList != null && textList.size() > 0) {
                                    String text = textList.get(0);
                                    if (!TextUtils.isEmpty(text)) {
                                        maps.put(text, param);
                                    }
                                }
                            }

                            int indexLayer = 0;
                            // Each holder first gets its text overrides and then its images; null
                            // holders are skipped and dropped from the rebuilt list.
                            for (CompositionHolder layer : templateLayers) {
                                if (null == layer) {
                                    continue;
                                }
                                /*
                                 * 文字属性处理
                                 */
                                List<TextLayer> layers = layer.getFontList();
                                PropertyOverrides overrides = new PropertyOverrides(layer);
                                if (null != layers && layers.size() > 0) {
                                    for (TextLayer textLayer : layers) {
                                        // A text layer whose original text matches no parameter
                                        // keeps its own text.
                                        TemplateParamInfo info = maps.get(textLayer.text);
                                        if (info == null) {
                                            continue;
                                        }
                                        // A shown text uses the user's text when it is non-empty
                                        // and the original otherwise; a hidden text becomes empty.
                                        // Both a custom text and a hidden text count as a
                                        // modification.
                                        if (info.isTextShow()) {
                                            List<String> textSel = info.getTextContentsSel();
                                            if (textSel != null && !TextUtils.isEmpty(textSel.get(0))) {
                                                isModified = true;
                                                overrides.setValue(textLayer.text, textSel.get(0));
                                            } else {
                                                overrides.setValue(textLayer.text, info.getTextContents().get(0));
                                            }
                                        } else {
                                            isModified = true;
                                            overrides.setValue(textLayer.text, "");
                                        }
                                    }
                                    // The typeface provider and the overrides are attached only
                                    // when the holder has text layers.
                                    if (layer.composition != null) {
                                        layer.composition.a(typefaceProvider);
                                    }
                                    if (layer.composition != null) {
                                        layer.composition.b = overrides;
                                    }
                                }

                                ArrayList<ImageLayer> composLayers = layer.getLayers();
                                if (null != composLayers && composLayers.size() > 0) {
                                    // Parameters are consumed from the end backwards, and each
                                    // holder continues just before the last parameter used. With
                                    // params 0–4, holder A takes 4 and 3, so holder B starts at 2;
                                    // if 0 was the last one used, the loop is empty and the holder
                                    // gets no images.
                                    int paramIndex = params.size() - 1;
                                    if (usedIndexs.size() > 0 && usedIndexs.get(usedIndexs.size() - 1) - 1 <= paramIndex) {
                                        paramIndex = usedIndexs.get(usedIndexs.size() - 1) - 1;
                                    }
                                    layerUseds.clear();
                                    indexLayer = 0;

                                    for (int i = paramIndex; i > -1; i--) {
                                        TemplateParamInfo imageInfo = params.get(i);
                                        int startIndex = 0;
                                        // Scanning resumes after the layer filled last in this
                                        // holder, or at 0 when that was the final layer. With 3
                                        // layers, params 4, 3 and 2 fill layers 0, 1 and 2 in
                                        // turn.
                                        if (layerUseds.size() > 0 && layerUseds.get(layerUseds.size() - 1) + 1 <= composLayers.size() - 1) {
                                            startIndex = layerUseds.get(layerUseds.size() - 1) + 1;
                                        }
                                        int index = -1;
                                        for (int j = startIndex; j < composLayers.size(); j++) {
                                            ImageLayer layout = composLayers.get(j);
                                            // Layers without an image id, and parameters without
                                            // an original image, are passed over; such a parameter
                                            // is not marked used and does not count toward
                                            // indexLayer.
                                            if (TextUtils.isEmpty(layout.imageId) || TextUtils.isEmpty(imageInfo.getImageName())) {
                                                continue;
                                            }
                                            usedIndexs.add(i);
                                            layerUseds.add(j);
                                            // With no selection the original image file is
                                            // decoded; any selection counts as a modification.
                                            if (TextUtils.isEmpty(imageInfo.getImageNameSel())) {
                                                if (!TextUtils.isEmpty(imageInfo.getImageName())) {
                                                    //原始图片
                                                    Bitmap bitmap = ImgToolKit.decodeFileSafely(imageInfo.getImageName());
                                                    layer.addImage(layout.imageId, bitmap);
                                                }
                                            } else {
                                                //美化图片
                                                isModified = true;
                                                if (!TextUtils.isEmpty(imageInfo.getVodeoSel())) {
                                                    //美化视频
                                                    if (layer.composition != null) {
                                                        // For a video selection the selected path is handed
                                                        // to the composition instead of a decoded bitmap.
                                                        layer.composition.a(layout.imageId, imageInfo.getImageNameSel(), null);
                                                    }
                                                } else {
                                                    Bitmap bitmap = null;
                                                    // A mixed image, when present, wins over the plain
                                                    // selected image.
                                                    if (TextUtils.isEmpty(imageInfo.getMixImg())) {
                                                        //单图片
                                                        bitmap = ImgToolKit.decodeFileSafely(imageInfo.getImageNameSel());
                                                    } else {
                                                        //混合图片
                                                        bitmap = ImgToolKit.decodeFileSafely(imageInfo.getMixImg());
                                                    }
                                                    layer.addImage(layout.imageId, bitmap);
                                                }
                                            }
                                            // One parameter fills at most one layer per pass.
                                            index = j;
                                            break;
                                        }

                                        // indexLayer counts filled layers; once it reaches the
                                        // last layer index, no further parameters are taken for
                                        // this holder.
                                        if (index > -1) {
                                            if (indexLayer == composLayers.size() - 1) {
                                                break;
                                            }
                                            indexLayer++;
                                        }
                                    }
                                }
                                tmpLayers.add(layer);
                            }
                            // templateLayers is replaced by the processed holders in their
                            // original order, so media items of type 0 below take them one by one.
                            templateLayers.clear();
                            templateLayers.addAll(tmpLayers);
                        }

                        int layerIndex = 0;
                        int videoMaxWidth = 0;
                        int videoMaxHeight = 0;
                        long videoDurationUs = 0L;
                        int videoMinWidth = 0;
                        // Type 0 takes the next processed holder, and extra type-0 items after the
                        // holders run out are skipped; type 1 is added only when both label and
                        // file are non-empty; type 2 is added as a video file and its measurements
                        // feed the logo placement.
                        for (FileItem fileItem : mediaItems) {
                            switch (fileItem.type) {
                                case 0:
                                    if (layerIndex < templateLayers.size()) {
                                        aeExecute.addAeLayer(templateLayers.get(layerIndex));
                                        layerIndex++;
                                    }
                                    break;

                                case 1:
                                    if (!TextUtils.isEmpty(fileItem.label) && !TextUtils.isEmpty(fileItem.file)) {
                                        aeExecute.addThirdLayer(fileItem.label, fileItem.file);
                                    }
                                    break;

                                case 2:
                                    MediaInfo infos = new MediaInfo(fileItem.file);
                                    boolean readMediaSuccess = infos.prepare();
                                    if (readMediaSuccess) {
                                        // The largest duration, width, height and short side over
                                        // all readable videos: 1920x1080 and 720x1280 give a max
                                        // width of 1920, a max height of 1280 and videoMinWidth
                                        // 1080.
                                        videoDurationUs = Math.max(infos.getDurationUs(), videoDurationUs);
                                        videoMaxWidth = Math.max(videoMaxWidth, infos.getWidth());
                                        videoMaxHeight = Math.max(videoMaxHeight, infos.getHeight());
                                        videoMinWidth = Math.max(videoMinWidth, Math.min(infos.getWidth(), infos.getHeight()));
                                    }
                                    aeExecute.addFirstLayer(fileItem.file);
                                    break;
                            }
                        }
                        //插入LOGO
                        if (AppPrefs.getUserSubType(this) != 1) {
                            final Bitmap bitmap = ViewUtils.decodeResource(this, R.drawable.ic_detail_logo);
                            if (bitmap != null) {
                                BitmapLayer layer = aeExecute.addBitmapLayer(bitmap);
                                // The logo scale grows with the short side: 720 gives 720/1080*1.5
                                // = 1.0, and with no readable video it stays at 1.5.
                                float scale = videoMinWidth != 0 ? videoMinWidth / 1080f * 1.5f : 1.5f;
                                layer.setScale(scale);
                                HomeTemplateHelper.placeLogo(layer, scale, videoMaxWidth, videoMaxHeight, bitmap.getWidth(), bitmap.getHeight(), videoDurationUs);
                            }
                        }

                        aeExecute.setOnAERenderProgressListener(new TemplateDetailRenderListener(this));
                        aeExecute.setOnAERenderCompletedListener(new TemplateDetailRenderCompletedListener(this));
                        aeExecute.setOnAERenderErrorListener(new TemplateDetailRenderErrorListener(this));
                        // The result of startExport is only logged; progress, completion and
                        // errors arrive through the three listeners set above.
                        if (aeExecute.startExport()) {
                            UiLog.debug(TAG, "ae 执行中");
                        } else {
                            UiLog.debug(TAG, "AE合成错误,请联系我们!");
                        }
                    }
                } catch (Throwable u) {
                    u.printStackTrace();
                    onGenerateFailed();
                }
            }
        }
    }
    /**
     * Hides the wait dialog, shows a toast and releases the executor so a new export can start,
     * then reports a failed generation (result 0) with the milliseconds since mStartTime.
     */
    public final void onGenerateFailed() {
        showWaitDlgDefault(false);
        ToastUtil.showResourceMessage(R.string.lp_do_toast_generate_fail, 1);
        releaseAeExecute();

        long useTime = System.currentTimeMillis() - mStartTime;
        TagWallpaperGenerateEvent event = new TagWallpaperGenerateEvent(templateId, 0, useTime);
        Agent.instance.onEvent(event);
    }

    /**
     * Does nothing when no executor exists; clearing the field re-opens the single-export guard.
     */
    public final void releaseAeExecute() {
        if (null != aeExecute) {
            aeExecute.release();
            aeExecute = null;
        }
    }
    public final void exitWithConfirm() {
        // A visible preview means edit mode was never entered and there is nothing to lose, so the
        // page just closes; in edit mode TemplateDetailCloseListener handles the confirmation.
        if (previewLayout.getVisibility() == View.VISIBLE) {
            finish();
            return;
        }
        CommonUtil.showDialogWithNegative(this, getString(R.string.lp_do_txt_give_up), R.string.lp_share_notice_ok, R.string.lp_comment_button_cancel, new TemplateDetailCloseListener(this), null).show();
    }

    @Override
    public void onFinish() {
        DownloadService.cancelDownload(this);
        long useTime = System.currentTimeMillis() - enterTime;
        Agent.instance.onEvent(new TagContentQuitEvent(templateId, "template", "templatePage", useTime));

        //释放全局对象
        releaseAeExecute();
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        System.gc();
        EventBus.getDefault().unregister(this);

        SystemBugComaptUtils.removeOOMListener(this);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Keeps the share token across recreation so onResume can still release it.
        restoredState = share.sdk.ShareManager.restoreState(savedInstanceState, restoredState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        share.sdk.ShareManager.saveState(outState, restoredState);
    }

    @Override
    public void updateView(int resultCode, TemplateContentInfo info) {
        showWaitDlgDefault(false);
        if (resultCode == 0) {
            trackEvent("01010601");
            if (info == null) {
                return;
            }
            this.templateInfo = info;
            // Checking isPlaying keeps a repeated result from restarting a preview that is already
            // running.
            if (videoView != null && !videoView.isPlaying() && info.getVideo() != null
                    && info.getVideo().getVideoVersions().size() > 0) {
                VideoVersionInfo versionInfo = info.getVideo().getVideoVersions().get(0);
                if (!TextUtils.isEmpty(versionInfo.getUrl())) {
                    if (!TextUtils.isEmpty(info.getDesc())) {
                        titleText.setText(info.getDesc());
                        titleText.setVisibility(View.VISIBLE);
                    } else {
                        titleText.setVisibility(View.GONE);
                    }
                    int vipType = AppPrefs.getUserSubType(this);
                    // Free templates and subscription types 1 and 2 get the plain button with a
                    // divider; an unpaid template (purchase status 0) gets the highlighted
                    // background with no divider. The text is the same in every case.
                    if (info.isFree() || vipType == 1 || vipType == 2) {
                        lineView.setVisibility(View.VISIBLE);
                        makeButton.setBackground(null);
                        makeButton.setText(R.string.lp_do_stencil_btn_do);
                    } else {
                        if (info.getPurchaseStatus() == 0) {
                            makeButton.setBackgroundResource(R.drawable.btn_common_b1);
                            makeButton.setText(getString(R.string.lp_do_stencil_btn_do));
                            lineView.setVisibility(View.GONE);
                        } else {
                            lineView.setVisibility(View.VISIBLE);
                            makeButton.setBackground(null);
                            makeButton.setText(R.string.lp_do_stencil_btn_do);
                        }
                    }
                    videoPath = versionInfo.getUrl();

                    videoView.setVideoPath(videoPath);
                    videoView.setOnInfoListener(new TemplateDetailPlayerInfoListener(this));
                    videoView.setLooping(true);
                    videoView.start();
                    durationText.setText(TimeFormatter.formatMinutesSeconds(info.getVideo().getDuration()));
                    contentText.setText(String.format(getString(R.string.lp_do_stencil_txt_introduction), String.valueOf(info.getMediaCount()), String.valueOf(info.getTextCount())));
                    otherTemplateButton.setText(getString(R.string.lp_do_stencil_txt_works, String.valueOf(info.getWallpaperCount())));
                    resourceUrl = info.getResourceUrl();
                    // The id from the server replaces the id from the intent and also becomes
                    // contentId for the category page.
                    templateId = info.getId();
                    if (!TextUtils.isEmpty(info.getTitle())) {
                        setTitle(info.getTitle());
                        templateTitle = info.getTitle();
                    }
                    contentId = info.getId();
                    tvFree.setVisibility(info.isFree() ? View.VISIBLE : View.GONE);
                }
            }
            // Stored even when the preview branch was skipped, so a later share and download still
            // have their URLs.
            resourceUrl = info.getResourceUrl();
            shareUrl = info.getShareUrl();
        } else {
            trackEvent("01010602");
            finish();
        }
    }

    @Override
    public void onSystemError(String error) {
        showWaitDlgDefault(false);
        ToastUtil.showMessage(error);
        TagAppError tagAppError = new TagAppError();
        tagAppError.module = TAG;
        tagAppError.info = error;
        Agent.instance.onEvent(tagAppError);
    }

    public final void requestMoreInfo() {
        // Its answer arrives in onGetMoreInfo.
        getPresenter().getMoreInfo(templateId);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getLongExtra("extra_template_id", templateId) != templateId) {
            Intent fresh = new Intent(this, TemplateDetailActivity.class);
            fresh.putExtras(intent);
            finish();
            startActivity(fresh);
        }
    }

    @Override
    public void onUpdateTemplateInfo(List<TemplateParamInfo> templates, List<FileItem> selectedMediaList, List<File> fileList) {
        this.downloadedFiles = fileList;
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (selectedMediaList != null) {
            mediaItems = new ArrayList<>(selectedMediaList);
        }
        if (previewLayout != null) {
            previewLayout.setVisibility(View.GONE);
        }
        if (scrollView != null) {
            scrollView.setVisibility(View.GONE);
        }
        if (makeButton != null) {
            makeButton.setVisibility(View.GONE);
        }
        if (tvFree != null) {
            tvFree.setVisibility(View.GONE);
        }
        if (lineView != null) {
            lineView.setVisibility(View.GONE);
        }
        if (templates.size() == 0) {
            return;
        }

        // Only type-0 media are composition JSON files; they are parsed off the main thread, and
        // the results reach TemplateDetailAeListener.
        List<String> jsonFiles = new ArrayList<>();
        for (FileItem fileItem : mediaItems) {
            switch (fileItem.type) {
                case 0:
                    jsonFiles.add(fileItem.file);
                    break;
            }
        }
        Context context = getApplicationContext();
        String[] jsons = jsonFiles.toArray(new String[0]);
        TemplateDetailAeListener aeListener = new TemplateDetailAeListener(this);

        if (null != jsons && jsons.length > 0) {
            //模版JSON解析(耗时操作)
            new JsonCompositionLoader(context, aeListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, jsons);
        }
        isReady = true;
        // The right button becomes the submit icon but stays disabled until handleTemplateEvent
        // records the first edit.
        getTitleBarView().setTitleRightImage(R.drawable.ic_nav_submit);
        getTitleBarView().setTitleRightEnable(false);

        mediaCount = templates.size();
        StringBuilder spBuilder = new StringBuilder();
        // The first number is styled with an HTML font color; with 5 templates the counter reads
        // "1/5".
        spBuilder.append("<font color='#E6ffffff'>").append("1").append("</font>").append("/").append(mediaCount);
        pageText.setText(Html.fromHtml(spBuilder.toString()));
        editLayout.setVisibility(View.VISIBLE);

        adapter.replaceItems(templates);
        adapter.itemListener = new TemplateDetailItemListener(this);
    }

    @Override
    public void onGetMoreInfo(int resultCode, TemplateContentInfo info, String error) {
        showWaitDlgDefault(false);
        if (resultCode == 0 && info != null) {
            resourceUrl = info.getResourceUrl();
            if (!TextUtils.isEmpty(resourceUrl)) {
                String id = String.valueOf(info.getId());
                getPresenter().setDownloadFile(id);
                downloadStartTime = CommonUtil.getCurrentTimeSeconds();
                isDownloading = true;
                String url = resourceUrl;
                BaseActivity.trackEvent("07010102");
                DownloadService.startDownload(this, TemplateDownloader.class, url, id, id);
            }
        } else if (resultCode == 403 && info != null) {
            new DialogVipDownDialog(this, vipIntegral, (int) info.getIntegral(), 1, new TemplateVipDialogListener(this, info)).show();
        } else {
            onSystemError(error);
        }
    }

    @Override
    public boolean onOOMEvent(Throwable e) {
        runOnUiThread(new TemplateDetailRunnable(this));
        return true;
    }

    @Override
    public void onPurchase(int resultCode, TemplateContentInfo info) {
        showWaitDlgDefault(false);
        if (info == null) {
            return;
        }
        if (resultCode == 0) {
            makeButton.setText(R.string.lp_do_stencil_btn_do);
            templateInfo.setPurchaseStatus(1.0F);
            TemplateEvent event = new TemplateEvent();
            event.action = 106;
            event.purchaseStatus = 1;
            event.templateId = templateId;
            EventBus.getDefault().post(event);
            if (checkPermission(true)) {
                getPresenter().getMoreInfo(templateId);
            }
        }
    }


    /**
     * 详情页
     *
     * @param activity     来源
     * @param templateId   模板ID
     * @param templateFrom 来源类型
     */
    public static void start(Activity activity, long templateId, int templateFrom) {
        // REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one;
        // onNewIntent then handles a changed id.
        Intent intent = new Intent(activity, TemplateDetailActivity.class);
        intent.putExtra("extra_template_id", templateId);
        intent.putExtra("extra_template_from", templateFrom);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResourceTask downloadEvent) {
        if (!TemplateDownloader.class.equals(downloadEvent.targetClass)) {
            return;
        }
        String key = downloadEvent.url;
        switch (downloadEvent.type) {
            case 0:
                showWaitDlg(downloadEvent.lastUpdate + "%", true);
                break;
            case 1:
                isDownloading = false;
                reportDownload(1, "");
                BaseActivity.trackEvent("07010103");
                showWaitDlgDefault(false);
                String file = getPresenter().getDownloadFile();
                try {
                    // A missing file after a finished download shows a tip and stops before any
                    // unzip.
                    if (!new File(file).exists()) {
                        ToastUtil.showTip(R.string.lp_txt_tips_access7);
                        return;
                    }
                    showWaitDlgOptions(getString(R.string.lp_do_stencil_txt_unzip), true, false);
                    // Unzips the downloaded file into the presenter's zip location; the use event
                    // records success, or the exception text if starting the unzip threw.
                    new UnzipTask(getPresenter().getDownloadFile(), getPresenter().getZipFile(), TemplateDetailActivity.this, true).execute();
                    Agent.instance.onEvent(new TagTemplateUseEvent(templateId, 1, ""));
                } catch (Exception e) {
                    Agent.instance.onEvent(new TagTemplateUseEvent(templateId, 0, e.toString()));
                }
                break;
            case 9:
                isDownloading = false;
                reportDownload(0, "");
                BaseActivity.trackEvent("07010104");
                if (key != null && key.equals(resourceUrl)) {
                    ToastUtil.showMessageFor(getString(R.string.lp_me_feedback_tips_err), 1);
                    showWaitDlgDefault(false);
                }
                break;
            default:
                break;
        }
    }

    public final void reportDownload(int resultCode, String desc) {
        // The first-download flag is read and then cleared, so only the first template download
        // ever reports isFirst as 1.
        final boolean isFirst = AppPrefs.getBoolean2(this, "key_first_download_template", true);
        AppPrefs.putPocketLiveValue(this, "key_first_download_template", false);
        long endTime = CommonUtil.getCurrentTimeSeconds();
        TagContentDownloadEvent event = new TagContentDownloadEvent(templateId, "template", "recommend", (endTime - downloadStartTime) * 1000L, resultCode, isFirst ? 1 : 0, desc);
        Agent.instance.onEvent(event);
    }

    /**
     * Static accessors expose fields and actions of an activity instance to the listener classes,
     * which each get the activity as a constructor argument.
     */
    public static AECompositionExecute getAeExecute(TemplateDetailActivity owner) {
        return owner.aeExecute;
    }

    public static long getSavedTime(TemplateDetailActivity owner) {
        return owner.savedTime;
    }

    public static long getStartTime(TemplateDetailActivity owner) {
        return owner.mStartTime;
    }

    public static long getTemplateId(TemplateDetailActivity owner) {
        return owner.templateId;
    }

    public static boolean isModified(TemplateDetailActivity owner) {
        return owner.isModified;
    }

    /**
     * Templates are downloaded to and read from storage: without the permission it is asked for
     * (when request is true) and the action waits.
     */
    public boolean checkPermission(boolean request) {
        if (CommonUtil.hasWriteStoragePermission(this)) {
            return true;
        }
        if (request) {
            new StoragePermissionRequester().requestStoragePermission(this, null);
        }
        return false;
    }

    /**
     * Restarts the getMoreInfo and download chain rather than the export.
     */
    public static void startRender(TemplateDetailActivity owner) {
        owner.requestMoreInfo();
    }

    public static void onGenerateFailed(TemplateDetailActivity owner) {
        owner.onGenerateFailed();
    }

    public static void releaseAeExecute(TemplateDetailActivity owner) {
        owner.releaseAeExecute();
    }

    public static void setRenderStartTime(TemplateDetailActivity owner, long time) {
        owner.savedTime = time;
    }

    public static ImageView getImgPreview(TemplateDetailActivity owner) {
        return owner.playIcon;
    }

    public static RecyclerView getRvIcon(TemplateDetailActivity owner) {
        return owner.recycleView;
    }

    public static void setCurPosition(TemplateDetailActivity owner, int position) {
        owner.currentIndex = position;
    }

    /**
     * Returns the current page index.
     */
    public static int getTemplateSource(TemplateDetailActivity owner) {
        return owner.currentIndex;
    }

    public static int getPageCount(TemplateDetailActivity owner) {
        return owner.mediaCount;
    }

    public static TextView getTvPager(TemplateDetailActivity owner) {
        return owner.pageText;
    }

    /**
     * Returns the file list received with the template info in onUpdateTemplateInfo.
     */
    public static List<File> getFontFiles(TemplateDetailActivity owner) {
        return owner.downloadedFiles;
    }

}

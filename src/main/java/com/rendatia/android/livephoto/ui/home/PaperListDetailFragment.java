/*
 * Shows wallpapers as a vertical, one-item-per-page list and plays each page's video in a single
 * shared IjkVideoView, which is moved from row to row as pages settle. The `position` field
 * indexes `paperAdapter.items` and is the shared state that every getCurrent* helper, holder
 * lookup and posted event reads. Presenter callbacks from IPaperDetailPresenter.View deliver list
 * data and the results of detail, follow, like, purchase, download-info and delete requests.
 * EventBus delivers ResourceTask events, which drive the download progress dialogs and completion
 * handling, and WallPaperEvent messages, which keep comment, follow and like state in step with
 * other screens. onViewCreated must run first because it builds the adapter, player, dialogs and
 * EventBus registration, and onDestroy tears them down.
 */
package com.rendatia.android.livephoto.ui.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import nav.route.PaperListDetailHelper;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.adapter.DetailPaperAdapter;
import com.rendatia.android.livephoto.ui.home.presenter.IPaperDetailPresenter;
import com.rendatia.android.livephoto.ui.widget.OnViewPagerListener;
import com.rendatia.android.livephoto.ui.widget.ProgressDialogWithAd;
import com.rendatia.android.livephoto.ui.widget.ViewPagerLayoutManager;
import com.rendatia.android.livephoto.ui.widget.ijk.IjkVideoView;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.app.framework.service.download.DownloadService;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.agent.TagContentDownloadEvent;
import com.syvitia.im.core.agent.TagContentEnterEvent;
import com.syvitia.im.core.agent.TagContentQuitEvent;
import com.syvitia.im.core.agent.TagNewUserEvent;
import com.syvitia.im.core.eventbus.model.WallPaperEvent;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.ShareSdkInfo;
import com.syvitia.im.core.module.model.VideoInfo;
import com.syvitia.im.core.module.model.VideoVersionInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.im.core.utils.GsonUtil;
import com.syvitia.im.core.utils.TypeUtil;

import app.text.StringUtils;
import app.task.model.ResourceTask;
import app.fragment.BasePresenterFragment;
import app.ui.widget.bridge.loadmore.PtrLoadMoreHelper;
import app.ui.tracker.MathUtils;
import app.ui.tracker.ToastUtil;
import app.image2.ConfigStore;
import app.log.UiLog;
import app.stats.Agent;
import app.ads2.AdManager;
import app.live.photo.core.ui.download.VideoTarget;
import app.live.photo.core.ui.download.WallpaperTarget;
import app.paper.detail.DoubleTipView;
import app.paper.detail.LabelUtils;
import app.paper.detail.PaperListDetailContentListTypeToken;
import app.paper.detail.PaperListDetailListener;
import app.paper.detail.PaperRefreshHandler;
import app.paper.detail.ScrollTipDialog;
import app.paper.detail.VipDialogListener;
import app.paper.detail.WallpaperRecommendHelper;
import app.home.paper.holder.DetailPaperHolder;
import app.home.paper.presenter.PaperDetailPresenter;
import app.remote.UserModule;
import app.billing.AppPrefs;
import app.billing.JsonUtils;
import app.billing.VideoFileUtils;
import app.common.CommonUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The fragment is the presenter's View, the ViewPagerLayoutManager's page listener and the
 * DialogDownloadPaper listener, so layout, network and download callbacks all arrive through its
 * methods.
 */
public class PaperListDetailFragment extends BasePresenterFragment<IPaperDetailPresenter> implements IPaperDetailPresenter.View, OnViewPagerListener, DialogDownloadPaper.IDialogDownLoadListener {
    public static final String TAG = "PaperListDetailFragment";
    /**
     * Copied from the current entry in playVideo and sent as the title in ACTION_SHOW_DETAIL
     * events and share calls.
     */
    public String title;
    /**
     * Set to true by loadPaperList and to false just before the presenter's loadMore call.
     */
    public boolean isRefresh = true;
    /**
     * Set once a comment-count event for the current page arrives, and after that onInitComplete
     * skips reportPaperView.
     */
    public boolean commentUpdated = false;
    public PtrLoadMoreHelper loadMoreHelper;

    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout ptrFrameLayout;
    public DetailPaperAdapter paperAdapter;
    public ProgressDialogWithAd progressDialog;
    public DialogShareDialog shareDialog;
    public DialogDownloadPaper downloadDialog;

    /**
     * The author id of the current page's entry, set in playVideo. Follow events are applied only
     * when their userId equals this value.
     */
    public long userId;
    /**
     * Set through setShareUserId. It is used as the share user id and compared with the stored
     * account id to decide whether the bottom dialog treats the paper as the user's own.
     */
    public long ownerId;
    public String shareUrl;
    /**
     * mStatus and mContentType are copied from the current entry in playVideo and reused when the
     * page goes offline or an event is posted.
     */
    public int mStatus;
    public long mContentType;
    /**
     * Read from the "extra_wall_paper_id" argument. A positive value with paperDetailType 0 puts
     * loadPaperList into single-detail mode, and it also gates the quit-event reports.
     */
    public long paperId;
    /**
     * Captured in downloadPaper so the success path can report the integral the download cost.
     */
    public int downloadIntegral;
    /**
     * Created lazily by showRecommendDialog and then reused for later recommendation loads.
     */
    public WallpaperRecommendHelper recommendHelper;

    /**
     * Start of the dwell-time interval. It is reset in loadPaperList and after each onPageRelease
     * report, so each quit event measures time since the previous one.
     */
    public long enterTime;

    /**
     * The no-Wi-Fi dialog in playVideo flips this to false after showing once, so the dialog
     * appears at most once per fragment instance.
     */
    public boolean showNoWifiTip = true;
    /**
     * From the arguments. Only 100 or 121 let the load-more handler call the presenter.
     */
    public int requestCode = 0;

    /**
     * Set via setShareVideoUrl. Share channels 1, 10 and 6 do nothing while it is empty.
     */
    public String sharePlatform;
    /**
     * Code returned by ShareManager.share. onResume releases it and then resets it to 0.
     */
    public int pendingShareCode;

    /**
     * downloadStartTime is set when a download starts, and reportDownload subtracts it from the
     * current time.
     */
    public long downloadStartTime;
    /**
     * Read at download start. A value of 1 routes progress to downloadDialog instead of
     * ProgressDialogWithAd.
     */
    public int userSubType;
    /**
     * Once true, progress events no longer create or update ProgressDialogWithAd. Each new
     * download start resets it to false.
     */
    public boolean progressDismissed;

    /**
     * Index of the settled page in paperAdapter.items. onPageSelected updates it, and all
     * getCurrent* helpers read it.
     */
    public int position = 0;
    /**
     * videoPath holds the last URL handed to the player, which stays empty when the entry has no
     * usable http URL.
     */
    public String videoPath;
    public int recommendIndex = 1;

    /**
     * The only player instance. attachVideoAt and onPageRelease move it between DetailPaperHolder
     * rows instead of creating one per page.
     */
    public IjkVideoView videoView;
    //详情页显示内容的类型[默认，第一模块，第二模块]
    public int paperDetailType = 0;

    /**
     * Id of the wallpaper whose download this fragment started. While it is 0, download events for
     * any id are accepted.
     */
    public long wallPaperId;
    /**
     * Last channel chosen in the share dialog, -1 until one is chosen. The video-download
     * completion path shares to this channel.
     */
    public int shareChannel = -1;
    /**
     * Player state saved by pauseVideo. resumeVideo restarts only when the saved value is 3.
     */
    public int savedVideoState = 0;

    /**
     * Static wrapper that forwards an event code to trackEvent, so lambdas and static helpers here
     * can record events the same way.
     */
    public static void track(String event) {
        trackEvent(event);
    }

    public static void openAuthorPage(PaperListDetailFragment paperListDetailFragment) {
        // Without a connection the method only shows the network tip and opens nothing.
        if (!CommonUtil.isNetworkConnected(paperListDetailFragment.getHostActivity())) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            return;
        }

        // Uses the entry at the current position and passes that position along with the constant
        // 107 to the author page.
        WallpaperEntry info = paperListDetailFragment.getCurrentEntry();
        if (info != null) {
            PaperListDetailHelper.openAuthorPage(paperListDetailFragment.getHostActivity(), info.getAuthor().getId(), paperListDetailFragment.position, 107);
        }
    }

    /**
     * 全局监听
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResourceTask event) {
        // A null host activity means the fragment is detached, so the event is dropped.
        FragmentActivity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        // Only download tasks for wallpaper or video targets are handled, and every other
        // ResourceTask is ignored.
        if (WallpaperTarget.class.equals(event.targetClass) || VideoTarget.class.equals(event.targetClass)) {
            String url = event.url;
            //下载进度通知
            long paperId1 = TypeUtil.parseLong(event.id);
            // Events for another wallpaper are dropped once a download has started here. For
            // example, with wallPaperId 5, an event whose id parses to 7 returns early, while
            // wallPaperId 0 lets every id through.
            if (this.wallPaperId != 0 && this.wallPaperId != paperId1) {
                //此动态壁纸不在当前页面
                return;
            }
            // Type 0 updates progress from lastUpdate (cast to int), type 1 runs the completion
            // path and reports state 1, and type 9 runs the failure path and reports state 0.
            switch (event.type) {
                case 0: {
                    if (WallpaperTarget.class.equals(event.targetClass)) {
                        // With no attached activity or with userSubType 1, progress goes to the
                        // existing download dialog. Otherwise a ProgressDialogWithAd is used.
                        if (getActivity() == null || userSubType == 1) {
                            DialogDownloadPaper dialogDownloadPaper = this.downloadDialog;
                            if (dialogDownloadPaper != null) {
                                dialogDownloadPaper.paperId = paperId1;
                                this.downloadDialog.updateProgress((int) event.lastUpdate, true);
                            }
                        } else {
                            // After the user closes the progress dialog, further progress events
                            // neither recreate it nor update it.
                            if (!progressDismissed) {
                                if (this.progressDialog == null) {
                                    this.progressDialog = new ProgressDialogWithAd(getActivity(), true);
                                    // The close callback marks the dialog dismissed. A successful
                                    // result closed by the user opens the recommendation dialog,
                                    // and an unsuccessful one stops DownloadService.
                                    this.progressDialog.closeListener = (isSuccess, fromClose) -> {
                                        progressDismissed = true;
                                        if (isSuccess) {
                                            if (fromClose) {
                                                showRecommendDialog(paperId1);
                                            }
                                        } else {
                                            DownloadService.stop(getActivity());
                                        }
                                    };
                                    this.progressDialog.show();
                                }
                                // Each progress event updates the same dialog instance, which is
                                // created only on the first event.
                                this.progressDialog.setProgress((int) event.lastUpdate);
                            }
                        }
                    }
                    break;
                }
                case 1: {
                    // A finished video-target download means the share file is ready. The share
                    // data points to the template temp dir plus the id plus ".mp4", the wait
                    // dialog is hidden, and the method shares to the saved shareChannel. The
                    // return skips all wallpaper bookkeeping.
                    if (VideoTarget.class.equals(event.targetClass)) {

                        String videoId = event.id;

                        String videoPath1 = VideoFileUtils.getTemplateTempDir() + videoId + ".mp4";
                        showWaitDlgDefault(false);
                        ShareSdkInfo shareSdkInfo = new ShareSdkInfo();
                        shareSdkInfo.setVideoPath(videoPath1);
                        shareSdkInfo.setUserId(ownerId);
                        shareSdkInfo.setUrl(shareUrl);
                        shareSdkInfo.setType(2);
                        shareInfo(shareChannel, shareSdkInfo);
                        return;
                    }
                    // Always true on this path, so showResult below shows success.
                    boolean updateSuccess = true;
                    reportDownload(paperId1, 1, "");

                    track("01020006");
                    // The key is checked and then set right away, so the paired event is tied to
                    // that first-use flag. The same pattern recurs throughout the file.
                    if (AppPrefs.isFirstUserOperator(activity, "01020014")) {
                        track("01020014");
                        AppPrefs.setFirstUserOperator(activity, "01020014");
                    }
                    if (UserModule.isNewUser()) {
                        int lastPoint = UserModule.getUserPoint();
                        TagNewUserEvent event2 = new TagNewUserEvent("wallpaperDownloadSucceed", paperId1, lastPoint, downloadIntegral);
                        Agent.inst.onEvent(event2);
                    }
                    //缓存下载到本地的壁纸信息
                    WallpaperEntry entry1 = getCurrentEntry();
                    if (entry1 != null) {
                        String itemJson = JsonUtils.toJson(entry1);
                        // Each wallpaper gets its own preference key, for example
                        // "key_paper_download_info" followed by the id 42. The value is the
                        // current page's entry serialized to JSON.
                        AppPrefs.putPocketLiveValue(activity, "key_paper_download_info" + entry1.getId(), itemJson);//json格式存储
                    }

                    // The result is shown before the reference is cleared below, because both
                    // branches after this set progressDialog to null.
                    if (progressDialog != null) {
                        progressDialog.showResult(updateSuccess);
                    }

                    track("01020007");
                    if (progressDialog != null) {
                        // 进度弹窗仍在显示时不予提示
                        if ((progressDialog.dialog != null && progressDialog.dialog.isShowing())) {
                            // While the dialog is still on screen it reports the result itself and
                            // its close listener opens the recommendation. Here only the reference
                            // is dropped, so the next download builds a fresh dialog.
                            progressDialog = null;
                            break;
                        }
                    }
                    // Reached when no progress dialog was visible: shows a completion toast and
                    // opens the recommendation directly.
                    ToastUtil.showTip(R.string.lp_title_complete);
                    showRecommendDialog(paperId1);
                    progressDialog = null;

                    break;
                }
                case 9: {

                    reportDownload(paperId1, 0, "");
                    track("01020005");

                    if (AppPrefs.isFirstUserOperator(activity, "01020003")) {
                        track("01020003");
                        AppPrefs.setFirstUserOperator(activity, "01020003");
                    }
                    // Failure UI runs only when the event has a URL. The download dialog gets
                    // progress -1, and the progress dialog shows failure only for wallpaper
                    // targets.
                    if (url != null) {
                        if (downloadDialog != null) {
                            downloadDialog.updateProgress(-1, true);
                        }
                        if (progressDialog != null && WallpaperTarget.class.equals(event.targetClass)) {
                            progressDialog.showResult(false);
                            progressDialog = null;
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Builds the download report with the elapsed time since downloadStartTime (for example, a
     * start at 1,000 ms and a current time of 4,500 ms gives 3,500). hadGetPoint is 1 only when
     * share type 14 is flagged, and stays 0 if the fragment is detached.
     */
    public final void reportDownload(long paperId, int state, String msg) {
        boolean hadGetPoint = false;
        if (getHostActivity() != null) {
            hadGetPoint = AppPrefs.isShareType(getHostActivity(), 14);
        }
        TagContentDownloadEvent tagContentDownloadEvent = new TagContentDownloadEvent(paperId, "wallpaper", "recommend", System.currentTimeMillis() - downloadStartTime, state, hadGetPoint ? 1 : 0, msg);
        Agent.inst.onEvent(tagContentDownloadEvent);
    }

    /**
     * 封装创建Fragment的方法
     */
    @NonNull
    public static PaperListDetailFragment newInstance(int position, int recommendIndex, int listType, int requestCode, long wallpaperId, boolean isFirstHome, long pPaperId) {
        PaperListDetailFragment paperListDetailFragment = new PaperListDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_home_paper_position", position);
        bundle.putInt("extra_home_paper_recommend_index", recommendIndex);
        bundle.putInt("extra_paper_detail_request_code", requestCode);
        bundle.putInt("extra_paper_detail_type", listType);
        bundle.putBoolean("extra_paper_detail_home_first", isFirstHome);
        bundle.putLong("extra_wall_comment_id", wallpaperId);
        bundle.putLong("extra_wall_paper_id", pPaperId);
        //壁纸id
        paperListDetailFragment.setArguments(bundle);
        return paperListDetailFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_wallpaper_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {


        if (getArguments() != null) {
            position = getArguments().getInt("extra_home_paper_position");
            recommendIndex = getArguments().getInt("extra_home_paper_recommend_index");
            requestCode = getArguments().getInt("extra_paper_detail_request_code");
            paperDetailType = getArguments().getInt("extra_paper_detail_type");
            paperId = getArguments().getLong("extra_wall_paper_id");
        }
        ptrFrameLayout = view.findViewById(R.id.ptr_frame_paper_detail);
        mRecyclerView = view.findViewById(R.id.recycler_paper_detail);


        // A single player is built per view, muted unless the audio preference is on, and set to
        // loop.
        videoView = new IjkVideoView(getContext());
        videoView.initVideoView((BaseActivity) getActivity());
        boolean isAudioOpen = AppPrefs.isVideoVoiceOpen(getContext());
        videoView.setMute(!isAudioOpen);
        videoView.setLooping(true);
        paperAdapter = new DetailPaperAdapter(getHostActivity());
        // The RecyclerView receives the header/footer wrapper, while items are read and changed
        // through paperAdapter directly.
        RecyclerAdapterWithHF recyclerAdapterWithHF = new RecyclerAdapterWithHF(paperAdapter);
        this.downloadDialog = new DialogDownloadPaper(getHostActivity(), paperId, this);
        // This layout manager is what calls onInitComplete, onPageSelected and onPageRelease on
        // this fragment.
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(getHostActivity(), OrientationHelper.VERTICAL);
        layoutManager.setOnViewPagerListener(this);
        mRecyclerView.setLayoutManager(layoutManager);
        shareDialog = new DialogShareDialog(getHostActivity(), null, (channel, shareSdkInfo) -> {
            // Channel 22 starts a download, channel 21 asks for confirmation and then deletes,
            // channels 1, 10 and 6 first fetch the video file, and any other channel shares at
            // once.
            if (channel == 22) {
                downloadPaper();
            } else if (channel == 21) {
                WallpaperEntry entry = getCurrentEntry();
                if (entry != null) {
                    // The wallpaper id is fixed when the button is tapped, while position is read
                    // from the field only when the deletion is confirmed.
                    long wallpaperId = entry.getId();
                    DialogConfirmDialog dialogConfirmDialog = new DialogConfirmDialog(getHostActivity(), getString(R.string.lp_share_notice), getString(R.string.lp_share_notice_ok), getString(R.string.lp_comment_button_cancel), 2, () -> {
                        getPresenter().deletePaper(wallpaperId, position);
                    });
                    dialogConfirmDialog.show();
                }
            } else {
                // Saved so the VideoTarget completion in onEventMainThread shares to the same
                // channel once the file is downloaded.
                shareChannel = channel;
                if (channel == 1 || channel == 10 || channel == 6) {
                    //需要下载视频才可分享
                    if (!TextUtils.isEmpty(sharePlatform)) {
                        WallpaperEntry entry = getCurrentEntry();
                        if (entry != null) {
                            showWaitDlgDefault(true);
                            String paperId = String.valueOf(entry.getId());
                            PaperListDetailHelper.shareToPlatform(getHostActivity(), sharePlatform, paperId, paperId);
                        }
                    }
                } else {
                    shareInfo(channel, shareSdkInfo);
                }
            }
        });
        mRecyclerView.setAdapter(recyclerAdapterWithHF);
        paperAdapter.listener = new PaperListDetailListener(this);
        this.loadMoreHelper = new PtrLoadMoreHelper(ptrFrameLayout);
        // Load-more calls the presenter only for request codes 100 or 121 with paperDetailType
        // above 0. Those codes with type 0 just finish the refresh with false, and any other code
        // goes to onLoadMoreError.
        this.loadMoreHelper.setup(new PaperRefreshHandler(this), (ptrFrameLayout) -> {
            if (requestCode == 100 || requestCode == 121) {
                if (paperDetailType > 0) {
                    isRefresh = false;
                    getPresenter().loadMore(isRefresh, recommendIndex, requestCode, paperId);
                    return;
                }

                refreshFinished(false);
            } else {
                onLoadMoreError();
            }
        }, paperAdapter);
        // Load-more containers created here have preloading switched on before any data arrives.
        loadMoreHelper.getLoadMoreContainer().setPreloading(true);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Null-safe pass-through to the helper, called from the load-more handler when nothing more
     * can load.
     */
    public final void refreshFinished(boolean gotData) {
        if (loadMoreHelper != null) {
            loadMoreHelper.onRefreshFinished(gotData);
        }
    }

    @Override
    public IPaperDetailPresenter createPresenter() {
        return new PaperDetailPresenter(this);
    }

    /**
     * 加载详情列表数据
     */
    public void loadPaperList() {
        // Starts a fresh dwell-time interval for the quit events.
        enterTime = System.currentTimeMillis();
        isRefresh = true;
        FragmentActivity activity = getHostActivity();
        ConfigStore store = ConfigMng.getInstance(activity);
        // The scroll tip shows only while the stored flag is at its default of true. It is saved
        // as false right after showing.
        boolean isShow = store.loadBooleanKey("dialog_first_detail_scroll_click", true);
        if (isShow) {
            ScrollTipDialog dialog = new ScrollTipDialog(activity);
            dialog.show();
            store.saveBooleanKey("dialog_first_detail_scroll_click", false);
            store.commitAsync();
        }
        // A detail type of 0 with a positive paperId fetches one wallpaper from the presenter.
        // Every other combination loads a cached JSON list chosen by the detail type.
        if (this.paperDetailType == 0 && paperId > 0) {
            // When checkNetworkAvailable(true) fails, the method returns before the wait dialog
            // appears.
            if (!checkNetworkAvailable(true)) {
                return;
            }
            showWaitDlgDefault(true);
            getPresenter().getPaperDetail(paperId);
        } else {
            String json;
            if (paperDetailType == 1) {
                json = base.util.UiUtils.getTypeOnePaperListJson(activity);
            } else if (paperDetailType == 2) {
                json = base.util.UiUtils.getTypeTwoPaperListJson(activity);
            } else {
                json = base.util.UiUtils.getDefaultPaperListJson(activity);
            }
            try {
                Type type = new PaperListDetailContentListTypeToken(this).getType();
                // The type token gives Gson the generic List<ContentListInfo> type, which a plain
                // class literal cannot express.
                List<ContentListInfo> list = GsonUtil.gson.fromJson(json, type);
                this.paperAdapter.replaceItems(list);
                this.paperAdapter.notifyDataSetChanged();
                // Scrolls only to a valid index. With 5 items, position 7 leaves the list at the
                // top, and position 3 scrolls there.
                if (position >= 0 && position < (paperAdapter.items != null ? paperAdapter.items.size() : 0)) {
                    mRecyclerView.scrollToPosition(position);
                }
            } catch (Exception e) {
                // A parse failure is printed and skips the replace, so the adapter keeps its
                // previous items.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void updateView(boolean hasNext, List<ContentListInfo> values) {
        boolean gotData = !(hasNext);
        if (loadMoreHelper != null) {
            loadMoreHelper.onRefreshFinished(gotData);
        }
        if (values != null && values.size() > 0) {
            values = LabelUtils.excludeListed(paperAdapter.items, values);
            paperAdapter.items.addAll(values);
            paperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreError() {
        if (loadMoreHelper != null) {
            // An unsupported load-more request is answered by a refresh through the helper with
            // argument 0.
            loadMoreHelper.autoRefresh(0);
        }
    }

    @Override
    public void onGetMoreInfo(int status, WallpaperEntry entry) {
        showWaitDlgDefault(false);
        FragmentActivity activity = getHostActivity();
        if (activity == null || entry == null) {
            return;
        }
        if (status == 0) {
            // The share-type-14 flag is reported as a task once and then cleared.
            if (AppPrefs.isShareType(activity, 14)) {
                getPresenter().taskReport(14L);
                AppPrefs.setShareType(activity, 14, false);
            }
            if (UserModule.isNewUser()) {
                int lastPoint = UserModule.getUserPoint();
                TagNewUserEvent event = new TagNewUserEvent("walllpaperDownloadStart", entry.getId(), lastPoint, entry.getIntegral());
                Agent.inst.onEvent(event);
            }
            // Recording the id before the download lets the ResourceTask handler ignore other
            // wallpapers' events. The fields set after it supply the elapsed time, routing and
            // dialog state for this download.
            wallPaperId = entry.getId();
            base.router.PaperDownloadHelper.downloadPaper(activity, entry, WallpaperTarget.class);
            downloadStartTime = System.currentTimeMillis();
            userSubType = AppPrefs.getUserSubType(getActivity());
            progressDismissed = false;
        } else if (status == 403) {
            VipDialogListener vipDialogListener = new VipDialogListener(this, entry);
            DialogVipDownDialog dialog = new DialogVipDownDialog(activity, entry.getIntegral(), 0, 2, vipDialogListener);
            dialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so with no pending share it releases code 0.
        share.sdk.ShareManager.release(pendingShareCode);
        pendingShareCode = 0;
    }

    public void pauseVideo() {
        if (videoView != null) {
            // The state is saved before pausing so that resumeVideo restarts playback only when
            // the saved state was 3.
            savedVideoState = videoView.getCurrentState();
            videoView.pause();
        }
    }

    public void resumeVideo() {
        if (videoView != null && savedVideoState == 3) {
            videoView.start();
        }
    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        UiLog.debug(TAG, "clickItem onPageSelected" + position);
        FragmentActivity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        // The old position is compared before it is overwritten, so only a forward move such as 2
        // to 3 records the forward-scroll event.
        int oldPos = this.position;
        if (this.position != position) {
            if (position > oldPos) {
                track("01010211");
            }
            if (AppPrefs.isFirstUserOperator(activity, "01010111")) {
                track("01010111");
                AppPrefs.setFirstUserOperator(activity, "01010111");
            }
            ConfigStore store = ConfigMng.getInstance();
            // The counter starts at 1 and rises on every page change, so the double-tap tip
            // appears only on the second change. The first change reads 1 and saves 2, the second
            // reads 2, shows the tip and saves 3, and later values never match.
            int number = store.loadIntKey("dialog_first_detail_double_click", 1);
            if (number == 2) {
                DoubleTipView tipView = new DoubleTipView(activity);
                tipView.show();
            }
            store.saveIntKey("dialog_first_detail_double_click", ++number);
            store.commitSync();
        }

        // The position is stored before the offline check, so getCurrentHolder below already
        // refers to the new page.
        this.position = position;
        // Offline: the holder is reset to its non-playing state, a hide-detail event is posted,
        // and the method returns without attaching the player.
        if (!CommonUtil.isNetworkConnected(activity)) {
            try {

                ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                DetailPaperHolder holder = getCurrentHolder();
                if (holder != null) {
                    holder.applyState(false, mStatus, mContentType);
                }
                WallPaperEvent event = new WallPaperEvent();
                event.action = WallPaperEvent.ACTION_SHOW_DETAIL;
                event.isShow = false;
                event.title = title;
                event.autoplayShow = 0;
                EventBus.getDefault().post(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        reportPaperView();
        if (attachVideoAt(this.position)) {
            playVideo(position);
        }
    }

    public final DetailPaperHolder getCurrentHolder() {
        // Returns null when the row is not laid out. The cast assumes every laid-out row at this
        // index is a DetailPaperHolder.
        return (DetailPaperHolder) mRecyclerView.findViewHolderForAdapterPosition(this.position);
    }

    public final ContentListInfo getCurrentInfo() {
        return getContentInfo(position);
    }

    public final WallpaperEntry getCurrentEntry() {
        return getEntry(position);
    }

    public final WallpaperEntry getEntry(int position) {
        ContentListInfo info = getContentInfo(position);
        if (info != null && info.getContent() != null) {
            return info.getContent();
        }
        return null;
    }

    public final ContentListInfo getContentInfo(int position) {
        // Returns null for a negative index, for a missing adapter and for any index past the end.
        if (position < 0 || paperAdapter == null || position >= paperAdapter.items.size()) {
            return null;
        }
        return paperAdapter.items.get(position);
    }

    @Override
    public void onPageRelease(boolean isNext, int position) {
        UiLog.debug(TAG, "onPageRelease position" + position);
        if (paperId > 0) {
            TagContentQuitEvent event = new TagContentQuitEvent(paperId, "wallpaper", "recommend", System.currentTimeMillis() - enterTime);
            enterTime = System.currentTimeMillis();
            Agent.inst.onEvent(event);
        }
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
        if (holder instanceof DetailPaperHolder) {
            ((DetailPaperHolder) holder).detachVideo(videoView);
        }
    }

    @Override
    public void updateTaskDaily(int type, long pointSize) {
        // Only a point size of 10 clears the share-type-10 flag, and the type argument is not
        // used.
        if (pointSize == 10L) {
            AppPrefs.setShareType(getHostActivity(), 10, false);
        }
    }

    /**
     * Reuses one recommendation helper, loads recommendations for the given id and records that id
     * with PaperDownloadHelper.setPaper.
     */
    public final void showRecommendDialog(long paperId) {
        FragmentActivity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        if (this.recommendHelper == null) {
            this.recommendHelper = new WallpaperRecommendHelper((BaseActivity) activity);
        }
        this.recommendHelper.loadRecommendList(paperId);
        base.router.PaperDownloadHelper.setPaper(activity, paperId);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WallPaperEvent event) {

        //在 主线程中接收到
        if (event.action == WallPaperEvent.ACTION_COMMENT) {
            if (event.commentCount >= 0 && event.actionType == WallPaperEvent.TYPE_COMMENT) {
                ContentListInfo listInfo = getCurrentInfo();
                commentUpdated = true;
                if (listInfo != null) {
                    WallpaperEntry entry = listInfo.getContent();
                    if (entry != null) {
                        entry.setCommentCount(event.commentCount);
                        paperAdapter.updateItem(position, listInfo);
                    }
                }
            }
            long userId = event.userId;
            if (userId > 0 && userId == this.userId && event.actionType == WallPaperEvent.TYPE_USERLIKE) {
                int followType = event.followType;
                int followCount = -1;
                if (userId == this.userId) {
                    ContentListInfo listInfo = getCurrentInfo();
                    if (listInfo != null) {
                        WallpaperEntry entry = listInfo.getContent();
                        if (entry != null) {
                            boolean isFollowed = followType == 1;
                            if (followType == 1) {
                                entry.getAuthor().setIsFollowed(1);
                                followCount = entry.getAuthor().getFollowCount() + 1;
                                entry.getAuthor().setFollowCount(followCount);
                            } else {
                                entry.getAuthor().setIsFollowed(0);
                                followCount = entry.getAuthor().getFollowCount() - 1;
                                entry.getAuthor().setFollowCount(followCount);
                            }
                            if (paperAdapter != null) {
                                paperAdapter.updateFollowState(position, listInfo, userId, isFollowed);
                            }
                            updateFollowButton(position, isFollowed);
                        }
                    }
                }
            }
        }
    }

    public final void updateFollowButton(int position, boolean isFollowed) {
        // The follow button is hidden when followed and shown otherwise. Nothing happens when the
        // row is not laid out.
        DetailPaperHolder holder = (DetailPaperHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.followButton.setVisibility(isFollowed ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onInitComplete() {
        UiLog.debug(TAG, " clickItem  onInitComplete");
        if (CommonUtil.isNetworkConnected(getHostActivity())) {
            if (!commentUpdated) {
                reportPaperView();
            }
            if (attachVideoAt(this.position)) {
                playVideo(position);
            }
        } else {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
        }
    }

    @Override
    public void onFollowUser(int status, boolean isFollow, int position, ContentListInfo bean, long userId1) {
        showWaitDlgDefault(false);
        if (status == 0) {
            if (paperAdapter != null) {
                paperAdapter.updateFollowState(position, bean, userId1, isFollow);
            }
            track("01040000");
            updateFollowButton(position, isFollow);
            WallPaperEvent paperEvent = new WallPaperEvent();
            paperEvent.action = WallPaperEvent.ACTION_COMMENT;
            paperEvent.actionType = WallPaperEvent.TYPE_USERLIKE;
            paperEvent.position = position;
            paperEvent.followType = isFollow ? 1 : 0;
            paperEvent.userId = userId1;
            EventBus.getDefault().post(paperEvent);
        } else {
            track("01040001");
        }
    }

    @Override
    public void onLikeWallpaper(int status, boolean isLiked, int position, ContentListInfo bean) {
        showWaitDlgDefault(false);
        if (status == 0) {

            track("01020000");

            if (paperAdapter != null) {

                if (isLiked) {
                    bean.getContent().setIsLiked(1);
                } else {
                    bean.getContent().setIsLiked(0);
                }
                paperAdapter.updateFollowState(position, bean, -1, false);

            }
            if (bean.getContent() != null) {
                WallPaperEvent paperEvent = new WallPaperEvent();
                paperEvent.action = WallPaperEvent.ACTION_COMMENT;
                paperEvent.actionType = WallPaperEvent.TYPE_PAPER_LIKE;
                paperEvent.position = this.position;
                paperEvent.paperId = bean.getContent().getId();
                paperEvent.likeCount = bean.getContent().getLikeCount();
                if (isLiked) {
                    paperEvent.likeType = 1;
                } else {
                    paperEvent.likeType = 0;
                }
                EventBus.getDefault().post(paperEvent);
            }


            int row = this.position;
            long likeCount = bean.getContent().getLikeCount();
            DetailPaperHolder holder = (DetailPaperHolder) mRecyclerView.findViewHolderForAdapterPosition(row);
            if (holder != null) {
                holder.likeCountText.setText(String.valueOf(likeCount));
                if (isLiked) {
                    holder.likeButton.setBackgroundResource(R.drawable.ic_detailspage_icon_like_1);
                } else {
                    holder.likeButton.setBackgroundResource(R.drawable.btn_detail_like_selector);
                }
            }
        } else {
            track("01020004");
        }
    }


    /**
     * 将播放控件挂到指定位置的条目上
     *
     * @param currentPosition
     */
    public final boolean attachVideoAt(int currentPosition) {
        // Returns false when the row is not laid out or is another holder type, and callers then
        // skip playVideo.
        RecyclerView.ViewHolder childView = mRecyclerView.findViewHolderForAdapterPosition(currentPosition);
        if (childView instanceof DetailPaperHolder) {
            ((DetailPaperHolder) childView).attachVideo(videoView);
            return true;
        }
        return false;
    }


    /**
     * Copies the current entry's author, title, status and content type into fields, records enter
     * events, and asks the presenter for fresh detail when online. The player is started or set up
     * only for a laid-out row whose player is not already playing.
     */
    public final void playVideo(final int currentPosition) {
        FragmentActivity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        String url = "";
        WallpaperEntry entry = getCurrentEntry();
        if (entry != null) {
            VideoInfo videoInfo = entry.getVideo();
            userId = entry.getUserId();
            AppPrefs.putPocketLiveValue(activity, "key_author_id_paper_detail", entry.getUserId());
            title = entry.getTitle();
            mStatus = entry.getStatus();
            mContentType = entry.getContentType();
            TagContentEnterEvent event = new TagContentEnterEvent(entry.getId(), "wallpaper", "recommend", "contentList");
            Agent.inst.onEvent(event);
            AppPrefs.putPocketLiveValue(activity, "key_new_user_paper_id", entry.getId());
            AppPrefs.putPocketLiveValue(activity, "key_new_user_paper_point", entry.getIntegral());

            if (CommonUtil.isNetworkAvailable(activity)) {
                getPresenter().getPaperDetail(entry.getId());
            }

            // Only the first video version is used, and only if its URL contains "http". Otherwise
            // the URL stays empty.
            if (videoInfo.getVideoVersions() != null && videoInfo.getVideoVersions().size() > 0) {
                VideoVersionInfo videoVersionInfo = videoInfo.getVideoVersions().get(0);
                if (videoVersionInfo != null && !TextUtils.isEmpty(videoVersionInfo.getUrl()) && videoVersionInfo.getUrl().contains("http")) {
                    url = videoVersionInfo.getUrl();
                }
            }
            if (UserModule.isNewUser()) {
                int lastPoint = UserModule.getUserPoint();
                TagNewUserEvent event1 = new TagNewUserEvent("wallpaperSlide", entry.getId(), lastPoint, entry.getIntegral());
                Agent.inst.onEvent(event1);
            }
        }

        try {

            //将RecyclerView定位到需要加载视频的ItemView
            DetailPaperHolder holder = (DetailPaperHolder) mRecyclerView.findViewHolderForAdapterPosition(currentPosition);

            boolean isShow = AppPrefs.isShowDetailContent(activity);

            if (holder != null) {
                WallPaperEvent event1 = new WallPaperEvent();
                event1.action = WallPaperEvent.ACTION_SHOW_DETAIL;
                event1.isShow = isShow;
                event1.title = title;
                event1.contentType = mContentType;
                // autoplayShow is 0 when on Wi-Fi or when non-Wi-Fi playback is allowed, and 1
                // otherwise.
                if (CommonUtil.isWifiEnabled2(activity) || AppPrefs.isNotWifiVideoPlayEnabled(activity)) {
                    event1.autoplayShow = 0;
                } else {
                    event1.autoplayShow = 1;
                }
                EventBus.getDefault().post(event1);
            }
            if (holder != null && !videoView.isPlaying()) {
                videoView.setVideoPath(url);
                videoPath = url;

                // The listener returns false for every code. The first rendered frame hides the
                // still picture and records playback events, and any negative code records an
                // error event.
                videoView.setOnInfoListener((mp, what, extra) -> {
                    if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        track("01010003");
                        track("01010004");

                        holder.pictureView.setVisibility(View.GONE);
                        try {
                            if (getHostActivity() != null) {
                                if (AppPrefs.isFirstUserOperator(getHostActivity(), "01010000")) {
                                    track("01010000");
                                    AppPrefs.setFirstUserOperator(getHostActivity(), "01010000");
                                }
                                if (AppPrefs.isFirstUserOperator(getHostActivity(), "01010001")) {
                                    track("01010001");
                                    AppPrefs.setFirstUserOperator(getHostActivity(), "01010001");
                                }
                            }
                        } catch (Exception e) {
                            UiLog.error(TAG, StringUtils.newBuilder("SharedPreferencesUtils").append(e.toString()).toString());
                            e.printStackTrace();
                        }
                    } else if (what < 0) {
                        if (getHostActivity() == null) {
                            return false;
                        }
                        track("01010005");
                        if (AppPrefs.isFirstUserOperator(getHostActivity(), "01010012")) {
                            track("01010012");
                            AppPrefs.setFirstUserOperator(getHostActivity(), "01010012");
                        }
                    }
                    return false;
                });

                // Autoplay needs an attached activity, a network, and either Wi-Fi or saved
                // permission for non-Wi-Fi playback. Otherwise the play button is shown.
                if (getHostActivity() != null && CommonUtil.isNetworkAvailable(getHostActivity())
                        && (CommonUtil.isWifiEnabled2(getHostActivity()) || AppPrefs.isNotWifiVideoPlayEnabled(getHostActivity()))) {
                    videoView.start();
                    holder.playVideoButton.setVisibility(View.GONE);
                } else {
                    holder.playVideoButton.setVisibility(View.VISIBLE);
                    if (showNoWifiTip) {
                        // Confirming the no-Wi-Fi dialog saves the permission, so later pages
                        // autoplay, and then starts playback here.
                        DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
                            dialog.dismiss();
                            AppPrefs.setNotWifiVideoPlay(getHostActivity(), true);
                            try {
                                videoView.start();
                                holder.playVideoButton.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        };
                        Dialog dialog1 =
                                CommonUtil.showDialogWithResId(getHostActivity(), R.string.lp_list_txt_no_wifi,
                                        R.string.lp_list_title_no_wifi, R.string.lp_list_txt_resume_play, R.string.lp_list_txt_stop_play, onClickListener, null);
                        dialog1.show();
                        //已经提完示了，以后就不用再提示了
                        showNoWifiTip = false;
                    }
                }
            }
        } catch (Exception e) {
            UiLog.error(TAG, e.toString());
        }
    }

    @Override
    public void onPurchase(int status, WallpaperEntry bean) {
        if (bean == null) {
            showWaitDlgDefault(false);
            return;
        }
        long paperId = bean.getId();
        if (status == 0) {
            if (UserModule.isNewUser()) {
                int lastPoint = UserModule.getUserPoint();
                TagNewUserEvent event = new TagNewUserEvent("userIntegralDeductSucceed", paperId, lastPoint, bean.getIntegral());
                Agent.inst.onEvent(event);
            }

            WallpaperEntry entity = getCurrentEntry();
            if (entity != null) {
                entity.setPurchaseStatus(1);
            }

            getPresenter().getMoreInfo(bean);

            DetailPaperHolder holder = getCurrentHolder();
            if (holder != null) {
                holder.pointNumView.setVisibility(View.GONE);
            }

            WallPaperEvent event = new WallPaperEvent();
            // A purchase event with action 100, actionType 4 and purchaseStatus 1 tells other
            // screens the paper at this position was bought.
            event.action = 100;
            event.actionType = 4;
            event.position = position;
            event.paperId = paperId;
            event.purchaseStatus = 1;
            EventBus.getDefault().post(event);

        } else {
            if (UserModule.isNewUser()) {
                int lastPoint = UserModule.getUserPoint();
                TagNewUserEvent event = new TagNewUserEvent("userIntegralDeductFail", paperId, lastPoint, bean.getIntegral());
                Agent.inst.onEvent(event);
            }
            showWaitDlgDefault(false);
        }
    }

    @Override
    public void onSystemError() {
        showWaitDlgDefault(false);
    }

    @Override
    public void updatePaperInfo(WallpaperEntry entry) {
        WallpaperEntry current = getCurrentEntry();
        DetailPaperHolder holder = getCurrentHolder();
        if (holder != null && current != null && current.getId() == entry.getId()) {
            TextView titleView = holder.nameText;
            if (titleView != null && holder.pictureView != null && holder.infoText != null) {
                titleView.setText(entry.getTitle());
                VideoInfo videoInfo = entry.getVideo();
                if (videoInfo != null) {
                    VideoVersionInfo videoVersionInfo;
                    String info;
                    if (videoInfo.getVideoVersions() != null && videoInfo.getVideoVersions().size() > 0
                            && (videoVersionInfo = videoInfo.getVideoVersions().get(0)) != null) {
                        // The size in bytes is divided by 1024 twice before rounding, so 5,242,880
                        // bytes gives 5.0. The info text joins the enter count, "Views", the
                        // formatted duration and the size with "MB".
                        double sizeMb = MathUtils.round(videoVersionInfo.getSize() * 1.0 / 1024.0 / 1024.0);
                        info = entry.getEnterCount() + "  Views  " + CommonUtil.formatDuration(TypeUtil.parseInt(videoInfo.getDuration()))
                                + " " + sizeMb + "MB";
                    } else {
                        info = "";
                    }
                    holder.infoText.setText(info);
                }
            }
        }
    }

    @Override
    public void deletePaper(int position, String paperId) {
        WallpaperEntry entry = getEntry(position);
        if (paperAdapter != null) {
            paperAdapter.removeItem2(position);
        }
        if (entry != null) {
            WallPaperEvent event = new WallPaperEvent();
            event.action = WallPaperEvent.ACTION_DELETE_DETAIL;
            event.paperId = entry.getId();
            event.position = position;
            EventBus.getDefault().post(event);
        }
    }


    @Override
    public void onSetPaperClick(long pPaperId) {
        showRecommendDialog(pPaperId);
    }

    /**
     * 展示底部操作弹窗
     */
    public void showBottomDialog() {
        FragmentActivity activity = getHostActivity();
        WallpaperEntry entity = getCurrentEntry();
        if (activity == null || entity == null) {
            return;
        }
        // myPaper is true when the stored account id equals ownerId, which sets the dialog's mode
        // to 1.
        long userId = ConfigMng.getInstance().loadLongKey("account_user_id", 0L);
        boolean myPaper = userId == ownerId;
        DialogBottomDialog bottomDialog = new DialogBottomDialog(activity, entity.getId(), myPaper ? 1 : 0, "", (type, data1, data2) -> {
            // The network is checked when an option is chosen. Type 0 opens the report screen and
            // type 1 asks for confirmation before deleting.
            if (!checkNetworkAvailable(true)) {
                return;
            }
            if (type == 0) {
                ReportPaperActivity.start(activity, data1, -1L, 1);
            } else if (type == 1) {
                DialogConfirmDialog dialogConfirmDialog = new DialogConfirmDialog(activity, getString(R.string.lp_share_notice), () -> getPresenter().deletePaper(data1, position));
                dialogConfirmDialog.show();
            }
        });
        bottomDialog.show();
    }


    /**
     * Starts the download flow: events, network check, recording the integral and showing the wait
     * dialog, then getMoreInfo, whose answer arrives in onGetMoreInfo. Without a current entry it
     * stops after the network check.
     */
    public final void downloadPaper() {
        track("01010002");
        FragmentActivity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        if (AppPrefs.isFirstUserOperator(activity, "01010101")) {
            track("01010101");
            AppPrefs.setFirstUserOperator(activity, "01010101");
        }
        if (!checkNetworkAvailable(true)) {
            return;
        }
        WallpaperEntry entry = getCurrentEntry();
        if (entry != null) {
            if (UserModule.isNewUser()) {
                int lastPoint = UserModule.getUserPoint();
                TagNewUserEvent event = new TagNewUserEvent("wallpaperDownload", entry.getId(), lastPoint, entry.getIntegral());
                Agent.inst.onEvent(event);
            }
            downloadIntegral = entry.getIntegral();
            showWaitDlgDefault(true);
            getPresenter().getMoreInfo(entry);
        }
    }

    /**
     * 上报详情页展示
     */
    public final void reportPaperView() {
        // Nothing is posted when no entry exists at the current position.
        WallpaperEntry entry = getCurrentEntry();
        if (entry == null) {
            return;
        }
        track("01010300");
        WallPaperEvent event = new WallPaperEvent();
        // The posted event carries the entry's comment count, author, id and position so listeners
        // can show the matching detail.
        event.action = WallPaperEvent.ACTION_SET_COMMENT;
        event.commentCount = entry.getCommentCount();
        event.userId = entry.getUserId();
        event.paperId = entry.getId();
        event.position = position;
        EventBus.getDefault().post(event);
    }

    public final void shareInfo(int platformType, ShareSdkInfo shareSdkInfo) {
        // Needs share data and an attached activity.
        if (shareSdkInfo == null) {
            return;
        }
        FragmentActivity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        // The returned code is kept until onResume releases it.
        this.pendingShareCode = share.sdk.ShareManager.share(activity, title, platformType, shareSdkInfo, (code, shareSuccess) -> {
            // A successful share while online reports the daily task whose id is stored under
            // "key_task_daily_id" plus 101, that is "key_task_daily_id101". A stored 0 skips the
            // report.
            if (shareSuccess) {
                FragmentActivity activity1 = getHostActivity();
                if (activity1 == null) {
                    return;
                }
                if (!CommonUtil.isNetworkConnected(activity1)) {
                    return;
                }
                long taskId = AppPrefs.getLong2(activity1, "key_task_daily_id" + 101, 0L);
                if (taskId > 0) {
                    getPresenter().taskReport(taskId);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        // The player is released while getActivity() still returns the host.
        if (videoView != null) {
            videoView.releasePlayer(getActivity());
        }
        super.onDestroy();
        // The interstitial listener is cleared, DownloadService is stopped and a final dwell
        // report is sent before unregistering from EventBus, which onViewCreated registered.
        AdManager.DefaultInstance.INSTANCE.setInterstitialListener(null, 1);
        DownloadService.stop(getContext());
        if (paperId > 0) {
            TagContentQuitEvent event = new TagContentQuitEvent(paperId, "wallpaper", "recommend", System.currentTimeMillis() - enterTime);
            Agent.inst.onEvent(event);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Static accessors give code that holds a fragment reference access to these fields and
     * methods.
     */
    public static RecyclerView getRecyclerView(PaperListDetailFragment owner) {
        return owner.mRecyclerView;
    }

    public static String getShareUrl(PaperListDetailFragment owner) {
        return owner.shareUrl;
    }

    public static String getVideoPath(PaperListDetailFragment owner) {
        return owner.videoPath;
    }

    public static IjkVideoView getVideoView(PaperListDetailFragment owner) {
        return owner.videoView;
    }

    public static void setShareChannel(PaperListDetailFragment owner, int value) {
        owner.shareChannel = value;
    }

    public static void setShareUrl(PaperListDetailFragment owner, String value) {
        owner.shareUrl = value;
    }

    public static void downloadPaper(PaperListDetailFragment owner) {
        owner.downloadPaper();
    }

    public static ContentListInfo getCurrentItem(PaperListDetailFragment owner) {
        return owner.getCurrentInfo();
    }

    public static WallpaperEntry getCurrentEntry(PaperListDetailFragment owner) {
        return owner.getCurrentEntry();
    }

    /**
     * The value is stored in sharePlatform, which share channels 1, 10 and 6 require to be
     * non-empty.
     */
    public static void setShareVideoUrl(PaperListDetailFragment owner, String value) {
        owner.sharePlatform = value;
    }

    public static String getShareVideoUrl(PaperListDetailFragment owner) {
        return owner.sharePlatform;
    }

    /**
     * The value is stored in ownerId, which feeds the share user id and the own-paper check in
     * showBottomDialog.
     */
    public static void setShareUserId(PaperListDetailFragment owner, long value) {
        owner.ownerId = value;
    }

    public static long getShareUserId(PaperListDetailFragment owner) {
        return owner.ownerId;
    }

    public static DialogShareDialog getShareHelper(PaperListDetailFragment owner) {
        return owner.shareDialog;
    }
}

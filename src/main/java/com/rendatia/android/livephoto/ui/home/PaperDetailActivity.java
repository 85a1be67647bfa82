/*
 * Shows wallpaper entries as a vertically paged list, plays the current entry's video in a single
 * shared IjkVideoView, and handles download, share, delete, like, follow and comments for the row
 * at `position`. Entries come either from the presenter, for one paper id, or from a JSON list
 * chosen by paperType. The ViewPagerLayoutManager callbacks then move `position` and reattach the
 * player to the visible row. Presenter results return through the View callbacks, while download
 * progress and cross-screen updates arrive over EventBus, which is registered at the end of
 * onCreate and unregistered in onDestroy. Most actions resolve their target through
 * getCurrentEntry, so `position` must stay in step with the adapter rows.
 */
package com.rendatia.android.livephoto.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import base.router.PaperDownloadHelper;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.adapter.DetailPaperAdapter;
import com.rendatia.android.livephoto.ui.home.presenter.IPaperDetailPresenter;
import com.rendatia.android.livephoto.ui.profile.ProfileUserActivity;
import com.rendatia.android.livephoto.ui.widget.OnViewPagerListener;
import com.rendatia.android.livephoto.ui.widget.ProgressDialogWithAd;
import com.rendatia.android.livephoto.ui.widget.ViewPagerLayoutManager;
import com.rendatia.android.livephoto.ui.widget.ijk.IjkVideoView;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.app.framework.service.download.DownloadService;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.agent.TagContentDownloadEvent;
import com.syvitia.im.core.agent.TagContentQuitEvent;
import com.syvitia.im.core.eventbus.model.WallPaperEvent;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.ShareSdkInfo;
import com.syvitia.im.core.module.model.VideoInfo;
import com.syvitia.im.core.module.model.VideoVersionInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.im.core.utils.TypeUtil;

import app.ads2.AdManager;
import app.ads2.RewardedAdHelper;
import core.client.app.feature.ui.download.PaperImageTask;
import core.client.app.feature.ui.download.PaperVideoTask;
import app.paper.detail.ContentListTypeToken;
import app.paper.detail.DoubleTipView;
import app.paper.detail.NoRefreshHandler;
import app.paper.detail.PaperDetailAdListener;
import app.paper.detail.PaperDetailListener;
import app.paper.detail.PaperVipDialogListener;
import app.paper.detail.ScrollTipDialog;
import app.paper.detail.WallpaperRecommendHelper;
import app.home.paper.holder.DetailPaperHolder;
import app.home.paper.presenter.PaperDetailPresenter;
import app.billing.AppPrefs;
import app.billing.JsonUtils;
import app.billing.VideoFileUtils;
import app.common.CommonUtil;
import app.image2.ConfigStore;
import app.task.model.ResourceTask;
import app.ui.tracker.ToastUtil;
import app.ui.widget.bridge.loadmore.PtrLoadMoreHelper;
import app.log.UiLog;
import app.stats.Agent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The activity acts as its own presenter view, paging listener, click listener and download-dialog
 * listener. The field `position` is the single index used by getCurrentEntry and by most
 * view-holder lookups, so any code that changes the page must update it first.
 */
public class PaperDetailActivity extends BaseActivity<IPaperDetailPresenter> implements View.OnClickListener, IPaperDetailPresenter.View, OnViewPagerListener, DialogDownloadPaper.IDialogDownLoadListener {
    public static final String TAG = PaperDetailActivity.class.getSimpleName();
    public ImageView homeButton;
    public ImageView settingButton;
    public TextView titleView;
    public ImageView likeAnimationView;
    public RecyclerView mRecyclerView;
    public DetailPaperAdapter adapter;
    /**
     * When above zero after a list-based start, the comment panel is opened automatically one
     * second after creation.
     */
    public long commentId = 0L;
    /**
     * The load-more callback calls the presenter only for the values 100 and 121; any other value,
     * including the default 0, goes to onLoadMoreError instead.
     */
    public int requestCode = 0;
    public int position = 0;
    /**
     * Defaults to 1 when the extra is absent, and is passed unchanged to the presenter's loadMore.
     */
    public int recommendIndex = 1;
    /**
     * With 0 and a positive paperId, the screen loads one paper from the presenter; otherwise it
     * selects a cached JSON list (1, 2 or default). getPaperTypeName also maps this value to the
     * statistics label.
     */
    public int paperType = 0;
    /**
     * Created with the activity, shared with the comment fragment, and used for the delayed
     * opening of the comment panel.
     */
    public Handler mHandler = new Handler();

    public PtrClassicFrameLayout refreshLayout;
    public PtrLoadMoreHelper loadMoreHelper;
    /**
     * Set to true in onCreate and to false just before each loadMore call, so the presenter always
     * receives false from that call.
     */
    public boolean hasMore = true;

    /**
     * A single player built in onCreate; attachVideoAt places it inside the current row's holder
     * and onPageRelease detaches it, so only one row shows video at a time.
     */
    public IjkVideoView videoView;
    /**
     * Assigned only through setVideoUrl; the video branch of onShareSelected does nothing while it
     * is empty.
     */
    public String videoUrl;
    /**
     * Limits the mobile-data warning dialog to one showing per activity instance.
     */
    public boolean showWifiTip = true;

    /**
     * Refreshed from the current entry by playVideoAt; the settings menu compares it with the
     * logged-in user id, and follow events are matched against it.
     */
    public long authorId;
    public String title;
    public String shareUrl;
    public String currentVideoUrl;

    /**
     * Set once in onCreate and used as the start of every dwell-time figure in quit events.
     */
    public long startTime;
    public boolean homeFirst = false;
    /**
     * Set when an image download starts; reportDownload subtracts it from the current time.
     */
    public long openTime;
    /**
     * Id of the paper whose download is running. It is saved and restored across recreation, and
     * while it is 0 the ResourceTask handler accepts events for any id.
     */
    public long downloadId;
    /**
     * Handle returned by ShareManager.share; it is released and reset to 0 on every resume.
     */
    public int shareRequestCode;
    /**
     * User subscription type captured when a download starts; 1 routes progress to downloadDialog,
     * any other value to progressDialog2.
     */
    public int downloadMode;
    /**
     * Set when the progress dialog is closed, so later progress events do not create a new dialog
     * for the same download; reset when the next download starts.
     */
    public boolean downloadCancelled;
    /**
     * After the first comment-count event, onInitComplete no longer reloads comments.
     */
    public boolean commentUpdated = false;
    public FrameLayout commentLayout;
    public CommentFragment commentFragment;
    /**
     * Built lazily on the first image progress event and set back to null on completion or
     * failure, so the next download starts with a fresh dialog.
     */
    public ProgressDialogWithAd progressDialog2;
    public DialogShareDialog shareDialog;
    /**
     * Remembered so that a video share can finish with the same share type once the video download
     * completes.
     */
    public int shareType = -1;
    public ImageView topBgView;
    public DialogDownloadPaper downloadDialog;
    public WallpaperRecommendHelper recommendLoader;
    /**
     * Taken from the intent and, for list starts, replaced by the id of the entry at `position`.
     * Quit events are posted only when it is positive.
     */
    public long paperId;
    /**
     * When true, exitPage finishes at once without trying an interstitial ad.
     */
    public boolean closeAd;

    /**
     * Single-paper start. Position is 0 and no request code or recommend index is sent, so the
     * defaults 0 and 1 apply and load-more never reaches the presenter.
     */
    public static void start(Activity activity, long paperId, int type, long commentId) {
        Intent intent = new Intent(activity, PaperDetailActivity.class);
        intent.putExtra("extra_wall_paper_id", paperId);
        intent.putExtra("extra_home_paper_position", 0);
        intent.putExtra("extra_paper_detail_type", type);
        intent.putExtra("extra_wall_comment_id", commentId);
        activity.startActivity(intent);
    }

    /**
     * List start. No paper id is sent, so paperId stays 0 and onCreate always takes the list
     * branch; with type 0 the switch there falls to the default list.
     */
    public static void start(Context context, int position, int mRecommendIndex, int mType, int requestCode, long commentId, boolean closeAd) {
        Intent intent = new Intent(context, PaperDetailActivity.class);
        intent.putExtra("extra_home_paper_position", position);
        intent.putExtra("extra_paper_detail_request_code", requestCode);
        intent.putExtra("extra_home_paper_recommend_index", mRecommendIndex);
        intent.putExtra("extra_paper_detail_type", mType);
        intent.putExtra("extra_wall_comment_id", commentId);
        intent.putExtra("CLOSE_AD", closeAd);
        context.startActivity(intent);
    }

    /**
     * Does nothing when no entry exists at `position`, leaving commentFragment null; later callers
     * check for that. A fragment already registered under the tag is reused rather than created
     * again. The author id is passed only when it is positive, otherwise 0.
     */
    public final void initComments() {
        WallpaperEntry entry = getCurrentEntry();
        if (entry != null) {
            UiLog.debug(TAG, "initFragment");
            FragmentManager fragmentManager = getSupportFragmentManager();
            commentFragment = (CommentFragment) fragmentManager.findFragmentByTag("tag_ask_detail_comment_bar");
            if (commentFragment == null) {
                long userId = 0;
                if (entry.getAuthor() != null && entry.getAuthor().getId() > 0) {
                    userId = entry.getAuthor().getId();
                }
                commentFragment = CommentFragment.newInstance(fragmentManager, entry.getId(), userId, entry.getCommentCount(), "tag_ask_detail_comment_bar", false);
            }
            // Set on both the reused and the newly created fragment, so it always holds this
            // instance's handler.
            commentFragment.setHandler(mHandler);
        }
    }

    @Override
    public IPaperDetailPresenter createPresenter() {
        return new PaperDetailPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Each extra falls back to its default when absent, for example position 0 and
        // recommendIndex 1.
        position = intent.getIntExtra("extra_home_paper_position", 0);
        recommendIndex = intent.getIntExtra("extra_home_paper_recommend_index", 1);
        requestCode = intent.getIntExtra("extra_paper_detail_request_code", 0);
        paperType = intent.getIntExtra("extra_paper_detail_type", 0);
        homeFirst = intent.getBooleanExtra("extra_paper_detail_home_first", false);
        paperId = intent.getLongExtra("extra_wall_paper_id", 0);
        commentId = intent.getLongExtra("extra_wall_comment_id", 0);
        closeAd = intent.getBooleanExtra("CLOSE_AD", false);

        setContentView(R.layout.activity_wallpaper_detail);
        topBgView = (ImageView) findViewById(R.id.img_top_bg);
        titleView = (TextView) findViewById(R.id.txt_name_paper_detail);
        homeButton = (ImageView) findViewById(R.id.img_detail_home);
        settingButton = (ImageView) findViewById(R.id.img_detail_set);
        homeButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);

        likeAnimationView = (ImageView) findViewById(R.id.img_detail_like_animation);
        commentLayout = (FrameLayout) findViewById(R.id.lay_comment);
        refreshLayout = findViewById(R.id.ptr_frame_paper_detail);
        mRecyclerView = findViewById(R.id.recycler_paper_detail);

        // The inner DetailPaperAdapter owns the items and receives all data calls, while the
        // header/footer wrapper is the adapter given to the RecyclerView.
        adapter = new DetailPaperAdapter(this);
        RecyclerAdapterWithHF mAdapter = new RecyclerAdapterWithHF(adapter);
        // homeFirst changes only the icon; a click on the button calls exitPage in both cases.
        if (homeFirst) {
            homeButton.setImageResource(R.drawable.ic_title_home);
        } else {
            homeButton.setImageResource(R.drawable.ic_nav_back);
        }
        // The player is created in code rather than the layout. It starts muted unless the voice
        // preference is on, and loops.
        videoView = new IjkVideoView(this);
        videoView.initVideoView(this);
        boolean enabled = AppPrefs.isVideoVoiceOpen(this);
        videoView.setMute(!enabled);

        videoView.setLooping(true);
        // 下载壁纸对话框
        downloadDialog = new DialogDownloadPaper(this, paperId, this);

        // Vertical paging manager whose listener is this activity; it drives onInitComplete,
        // onPageSelected and onPageRelease.
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);
        layoutManager.setOnViewPagerListener(this);
        mRecyclerView.setLayoutManager(layoutManager);

        // The share dialog's choice is routed here: 22 starts a download, 21 asks to delete, and
        // every other type goes to onShareSelected, which chooses between the video path and
        // direct SDK sharing.
        shareDialog = new DialogShareDialog(PaperDetailActivity.this, null, (shareType, shareSdkInfo) -> {
            if (shareType == 22) {
                downloadPaper();
            } else if (shareType == 21) {
                showDeleteConfirm();
            } else {
                onShareSelected(shareType, shareSdkInfo);
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        adapter.listener = new PaperDetailListener(this);
        loadMoreHelper = new PtrLoadMoreHelper(refreshLayout);
        // Load-more rules: with request code 100 or 121, a paperType of 0 or less just ends
        // loading with isEnd false, and a positive paperType asks the presenter for more. Any
        // other request code goes to onLoadMoreError, which calls autoRefresh(0).
        loadMoreHelper.setup(new NoRefreshHandler(this), loadMoreContainer -> {
            if (requestCode == 100 || requestCode == 121) {
                if (paperType <= 0) {
                    // 加载完毕
                    setLoadMoreFinished(false);
                } else {
                    hasMore = false;
                    getPresenter().loadMore(hasMore, recommendIndex, requestCode, paperId);
                }
            } else {
                onLoadMoreError();
            }
        }, adapter);
        loadMoreHelper.getLoadMoreContainer().setPreloading(true);

        // for statics
        startTime = System.currentTimeMillis();
        // Reset again here before any data request is made.
        hasMore = true;

        ConfigStore configMng = ConfigMng.getInstance(this);
        // The scroll tip is shown only while the stored flag is still true, which means once per
        // install. The flag is then written false and saved asynchronously.
        boolean isShowScrollDialog = configMng.loadBooleanKey("dialog_first_detail_scroll_click", true);
        if (isShowScrollDialog) {
            new ScrollTipDialog(this).show();
            configMng.saveBooleanKey("dialog_first_detail_scroll_click", false);
            configMng.commitAsync();
        }

        // Single-paper branch. The detail request is made only when shouldSkipLaunch(true) returns
        // true; the wait dialog opened here is closed by updatePaperInfo or onSystemError.
        if (paperType == 0 && paperId > 0) {
            if (shouldSkipLaunch(true)) {
                showWaitDlgDefault(true);
                getPresenter().getPaperDetail(paperId);
            }
        } else {
            List<ContentListInfo> paperList;

            switch (paperType) {
                case 1:
                    paperList = JsonUtils.fromJsonType(base.util.UiUtils.getTypeOnePaperListJson(this), new ContentListTypeToken(this));
                    break;
                case 2:
                    paperList = JsonUtils.fromJsonType(base.util.UiUtils.getTypeTwoPaperListJson(this), new ContentListTypeToken(this));
                    break;
                default:
                    paperList = JsonUtils.fromJsonType(base.util.UiUtils.getDefaultPaperListJson(this), new ContentListTypeToken(this));
                    break;
            }

            // After the list is loaded, paperId and the title are taken from the entry at
            // `position`. If `position` is outside the list, getCurrentEntry returns null and no
            // scroll happens.
            if (paperList != null) {
                adapter.replaceItems(paperList);
                adapter.notifyDataSetChanged();

                WallpaperEntry entry = getCurrentEntry();
                if (entry != null) {
                    paperId = entry.getId();
                    String nameText = entry.getTitle();
                    if (!TextUtils.isEmpty(nameText)) {
                        titleView.setText(nameText);
                    }
                    mRecyclerView.scrollToPosition(position);
                }
            }
            // The list branch sets up comments immediately; the single-paper branch does so later,
            // in updatePaperInfo.
            initComments();
            // Network is checked only once, at creation; the delayed task checks again that the
            // fragment exists before it opens the panel.
            if (commentId > 0) {
                if (CommonUtil.isNetworkConnected(this)) {
                    mHandler.postDelayed(() -> {
                        if (commentFragment != null) {
                            commentLayout.setVisibility(View.VISIBLE);
                            commentFragment.toggleComment(true);
                        }
                    }, 1000);
                }
            }
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // For the settings button, isMe compares the stored login id (0 when absent) with
        // authorId, which playVideoAt fills from the last played entry. The callback ignores its
        // own arguments and chooses between delete and report by the same comparison made at click
        // time.
        int id = v.getId();
        if (id == R.id.img_detail_home) {
            BaseActivity.trackEvent("01010700");
            exitPage();
        } else if (id == R.id.img_detail_set) {
            long loginId = ConfigMng.getInstance().loadLongKey("account_user_id", 0);
            boolean isMe = loginId == authorId;
            WallpaperEntry entry = getCurrentEntry();
            if (entry != null) {
                DialogBottomDialog popupDialog = new DialogBottomDialog(this, entry.getId(), isMe ? 1 : 0, entry.getShareUrl(), (type, paperId, shareUrl) -> {
                    if (!CommonUtil.isNetworkConnected(this)) {
                        ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                    } else {
                        if (loginId == authorId) {
                            showDeleteConfirm();
                        } else {
                            ReportPaperActivity.start(this, entry.getId(), -1, 1);
                        }
                    }
                });
                popupDialog.show();
            }
        }
    }


    /**
     * Asks for confirmation before deleting. The id is captured when the dialog opens, while
     * `position` is read from the field only when the user confirms; the presenter answers through
     * deletePaper.
     */
    public final void showDeleteConfirm() {
        WallpaperEntry entry = getCurrentEntry();
        if (entry != null) {
            long id = entry.getId();
            DialogConfirmDialog dialogConfirmDialog = new DialogConfirmDialog(this, getString(R.string.lp_share_notice), getString(R.string.lp_share_notice_ok), getString(R.string.lp_comment_button_cancel), 2, () -> {
                getPresenter().deletePaper(id, position);
            });
            dialogConfirmDialog.show();
        }
    }

    /**
     * The entry at position is read before its row is removed. A WallPaperEvent with action 108
     * is then posted only if an entry was found there, and the page always leaves through
     * exitPage.
     */
    @Override
    public void deletePaper(int position, String message) {
        WallpaperEntry entry = getEntryAt(position);
        if (adapter != null) {
            adapter.removeItem2(position);
        }
        if (entry != null) {
            WallPaperEvent event = new WallPaperEvent();
            event.action = WallPaperEvent.ACTION_DELETE_DETAIL;
            event.paperId = entry.getId();
            event.position = position;
            EventBus.getDefault().post(event);
        }
        exitPage();
    }

    /**
     * Each attempt logs an event, and a first-time event is logged only once per user through the
     * isFirstUserOperator and setFirstUserOperator pair. The presenter's getMoreInfo result
     * arrives in onGetMoreInfo, which starts the actual download.
     */
    public final void downloadPaper() {
        BaseActivity.trackEvent("01010002");
        if (AppPrefs.isFirstUserOperator(this, "01010101")) {
            BaseActivity.trackEvent("01010101");
            AppPrefs.setFirstUserOperator(this, "01010101");
        }

        if (!shouldSkipLaunch(true)) {
            return;
        }
        WallpaperEntry entry = getCurrentEntry();
        if (entry != null) {
            showWaitDlgDefault(true);
            getPresenter().getMoreInfo(entry);
        }
    }

    /**
     * For users whose subscription type is not 1, and when closeAd is false, the ad listener is
     * registered before an interstitial is tried. This method finishes the activity only when no
     * ad is shown; when an ad is shown, it does not finish here.
     */
    public final void exitPage() {
        if (AppPrefs.getUserSubType(this) != 1 && !closeAd) {
            AdManager.DefaultInstance.INSTANCE.setInterstitialListener(new PaperDetailAdListener(this), 1);
            if (!new RewardedAdHelper().showInterstitialAd(this)) {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Opening the author page needs network. The try block catches the exception thrown if
     * getAuthor returns null.
     */
    public final void openAuthorPage() {
        if (!CommonUtil.isNetworkConnected(this)) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            return;
        }
        WallpaperEntry entry = getCurrentEntry();
        if (entry != null) {
            try {
                ProfileUserActivity.startForResult(this, entry.getAuthor().getId(), position, 10, 107);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 871) {
            base.util.UiUtils.handleResult(this, resultCode);
        }
    }

    @Override
    public void onBackPressed() {
        if (commentLayout != null && commentLayout.getVisibility() == View.VISIBLE) {
            if (commentFragment != null && commentFragment.isCommentVisible()) {
                commentFragment.toggleComment(false);
                return;
            }
        }
        exitPage();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the download id so that progress events for a download started before
        // recreation still pass the id filter.
        downloadId = savedInstanceState.getLong("extra_wallpaper_download_id");
        shareRequestCode = share.sdk.ShareManager.restoreState(savedInstanceState, shareRequestCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume releases whatever share handle is held and sets it back to 0, so a handle
        // lasts at most until the user returns to this screen.
        share.sdk.ShareManager.release(shareRequestCode);
        shareRequestCode = 0;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("extra_wallpaper_download_id", downloadId);
        share.sdk.ShareManager.saveState(outState, shareRequestCode);
    }

    /**
     * 视频分享
     */
    public void onShareSelected(int shareType, ShareSdkInfo sdkInfo) {
        // Types 1, 10 and 6 first download the video through PaperVideoTask, keyed by the entry
        // id, and the share happens later, when that task reports type 1. The ResourceTask filter
        // lets this through only while downloadId is 0 or equals the entry id. All other types
        // share straight through the SDK.
        this.shareType = shareType;
        if (shareType == 1 || shareType == 10 || shareType == 6) {
            if (!TextUtils.isEmpty(videoUrl)) {
                WallpaperEntry entry = getCurrentEntry();
                if (entry != null) {
                    showWaitDlgText(true, false);
                    DownloadService.startDownload(this, PaperVideoTask.class, videoUrl, String.valueOf(entry.getId()), String.valueOf(entry.getId()));
                }
            }
        } else {
            shareWithSdk(shareType, sdkInfo);
        }
    }

    /**
     * A null sdkInfo is ignored; otherwise the returned handle is kept so that onResume can
     * release it.
     */
    public void shareWithSdk(int shareType, ShareSdkInfo sdkInfo) {
        if (sdkInfo == null) {
            return;
        }
        shareRequestCode = share.sdk.ShareManager.share(this, title, shareType, sdkInfo, null);
    }

    /**
     * isAddShare is 1 when share type 14 is flagged. The duration is measured from openTime; for
     * example, an openTime of 10,000 and a current time of 12,500 give 2,500 ms.
     */
    public final void reportDownload(long downloadId, int isDownSuccess, String failReason) {
        int isAddShare = AppPrefs.isShareType(this, 14) ? 1 : 0;
        TagContentDownloadEvent event = new TagContentDownloadEvent(downloadId, "wallpaper", getPaperTypeName(), System.currentTimeMillis() - openTime, isDownSuccess, isAddShare, failReason);
        Agent.instance.onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResourceTask mTask) {
        if (PaperImageTask.class.equals(mTask.targetClass) || PaperVideoTask.class.equals(mTask.targetClass)) {
            String mEvent = mTask.url;
            long resId = TypeUtil.parseLong(mTask.id);
            // Id filter: with downloadId 0 every task passes. With downloadId 55, a task with id
            // "55" is handled and one with id "56" is dropped.
            if ((downloadId == 0 || downloadId == resId)) {
                switch (mTask.type) {
                    case 0:
                        // 下载中
                        if (PaperImageTask.class.equals(mTask.targetClass)) {
                            // In mode 1, progress goes to the download dialog, which is first
                            // given the task's id.
                            if (downloadMode == 1) {
                                if (downloadDialog != null) {
                                    downloadDialog.paperId = resId;
                                    downloadDialog.updateProgress((int) mTask.lastUpdate, true);
                                }
                            } else {
                                // Once the user has closed the progress dialog for this download,
                                // no new dialog is created. Its close listener loads
                                // recommendations on a successful online close and stops the
                                // download service when closed without success.
                                if (!downloadCancelled) {
                                    if (progressDialog2 == null) {
                                        progressDialog2 = new ProgressDialogWithAd(this, true);
                                        progressDialog2.closeListener = (success, online) -> {
                                            downloadCancelled = true;
                                            if (success) {
                                                if (online) {
                                                    loadRecommend(resId);
                                                }
                                            } else {
                                                // 取消下载
                                                DownloadService.stop(this);
                                            }
                                        };
                                        progressDialog2.show();
                                    }
                                    // Uses the task's lastUpdate, cast to int, as the progress
                                    // value.
                                    progressDialog2.setProgress((int) mTask.lastUpdate);
                                }
                            }
                        }
                        break;
                    case 9:
                        // A failure is reported to statistics before any UI update. The wait
                        // dialog is closed whether the task is an image or a video task.
                        reportDownload(resId, 0, "");

                        // 下载失败
                        showWaitDlgDefault(false);
                        BaseActivity.trackEvent("01020005");
                        if (AppPrefs.isFirstUserOperator(this, "01020003")) {
                            BaseActivity.trackEvent("01020003");
                            AppPrefs.setFirstUserOperator(this, "01020003");
                        }
                        // Dialogs are updated only when the task has a url. progressDialog2 shows
                        // the failure only for image tasks and is then cleared so that the next
                        // download builds a new one.
                        if (mEvent != null) {
                            if (downloadDialog != null) {
                                downloadDialog.updateProgress(-1, true);
                            }
                            if (progressDialog2 != null && PaperImageTask.class.equals(mTask.targetClass)) {
                                progressDialog2.showResult(false);
                                progressDialog2 = null;
                            }
                        }
                        break;
                    case 1:
                        // A finished video share is built from the temp directory plus the task id
                        // plus ".mp4"; for example, id "42" gives "<tempdir>42.mp4". It is sent
                        // with the remembered shareType, the current authorId and shareUrl, and
                        // type 2.
                        if (PaperVideoTask.class.equals(mTask.targetClass)) {
                            // 视频下载完成
                            String fileName = mTask.id;
                            showWaitDlgDefault(false);
                            String filePath = VideoFileUtils.getTemplateTempDir() + fileName + ".mp4";
                            ShareSdkInfo sdkInfo = new ShareSdkInfo();
                            sdkInfo.setVideoPath(filePath);
                            sdkInfo.setUserId(authorId);
                            sdkInfo.setUrl(shareUrl);
                            sdkInfo.setType(2);
                            shareWithSdk(shareType, sdkInfo);
                        } else {
                            // For an image download, success is reported, and the current entry is
                            // then stored as JSON under the key prefix followed by that entry's
                            // id.
                            reportDownload(resId, 1, "");

                            BaseActivity.trackEvent("01020006");
                            if (AppPrefs.isFirstUserOperator(this, "01020014")) {
                                BaseActivity.trackEvent("01020014");
                                AppPrefs.setFirstUserOperator(this, "01020014");
                            }

                            WallpaperEntry entry = getCurrentEntry();
                            if (entry != null) {
                                String ad = JsonUtils.toJson(entry);
                                AppPrefs.putPocketLiveValue(this, "key_paper_download_info" + entry.getId(), ad);
                            }
                            if (progressDialog2 != null) {
                                progressDialog2.showResult(true);
                            }
                            BaseActivity.trackEvent("01020007");
                            // When the progress dialog is still showing, the toast and
                            // loadRecommend are skipped here; its close listener runs
                            // loadRecommend instead when closed with success and online.
                            boolean showed = progressDialog2 != null && progressDialog2.dialog != null && progressDialog2.dialog.isShowing();
                            if (!showed) {
                                ToastUtil.showTip(R.string.lp_title_complete);
                                // 下载完成，加载数据
                                loadRecommend(resId);
                            }
                            progressDialog2 = null;
                        }
                        break;
                    // Type 3 only dismisses the progress dialog and leaves the field set.
                    case 3:
                        if (progressDialog2 != null) {
                            Dialog dialog = progressDialog2.dialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * The recommendation helper is created on first use and reused afterwards. The paper id is
     * also passed to PaperDownloadHelper.setPaper.
     */
    public final void loadRecommend(long paperId) {
        Log.d("recommandList", "loadRecommend 1: " + paperId);
        if (recommendLoader == null) {
            recommendLoader = new WallpaperRecommendHelper(this);
        }
        recommendLoader.loadRecommendList(paperId);
        PaperDownloadHelper.setPaper(this, paperId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WallPaperEvent busEvent) {
        switch (busEvent.action) {
            case WallPaperEvent.ACTION_COMMENT:
                // A negative commentCount is ignored. Only TYPE_COMMENT updates the count, and
                // after the first one onInitComplete stops reloading comments.
                if (busEvent.commentCount >= 0) {
                    // 更新评论
                    if (busEvent.actionType == WallPaperEvent.TYPE_COMMENT) {
                        commentUpdated = true;
                        ContentListInfo mainItem = getCurrentContentInfo();
                        if (mainItem != null && mainItem.getContent() != null) {
                            mainItem.getContent().setCommentCount(busEvent.commentCount);
                            adapter.updateItem(position, mainItem);
                        }
                    }
                }
                // Follow changes apply only when the event's user id is positive and equals
                // authorId. onFollowUser in this activity posts exactly this kind of event, so a
                // follow made here also passes through this branch.
                if (busEvent.userId > 0 && busEvent.userId == authorId && busEvent.actionType == WallPaperEvent.TYPE_USERLIKE) {
                    // 关注或取消关注
                    int type = busEvent.followType;
                    if (this.authorId == this.authorId) {
                        ContentListInfo mainItem = getCurrentContentInfo();
                        if (mainItem != null && mainItem.getContent() != null) {
                            WallpaperEntry content = mainItem.getContent();
                            boolean isFollowed = false;
                            isFollowed = type == 1;
                            // followType 1 marks the author as followed and adds one to the follow
                            // count, for example 10 becoming 11; any other value clears the flag
                            // and subtracts one.
                            if (type == 1) {
                                content.getAuthor().setIsFollowed(1);
                                int followCount = content.getAuthor().getFollowCount();
                                content.getAuthor().setFollowCount(followCount + 1);
                            } else {
                                content.getAuthor().setIsFollowed(0);
                                int followCount = content.getAuthor().getFollowCount();
                                content.getAuthor().setFollowCount(followCount - 1);
                            }
                            DetailPaperAdapter listPagerAdapter = adapter;
                            if (listPagerAdapter != null) {
                                listPagerAdapter.updateFollowState(position, mainItem, this.authorId, isFollowed);
                            }
                            updateFollowIcon(position, isFollowed);
                        }
                    }
                }
                break;
            case WallPaperEvent.ACTION_SHOW_DETAIL:
                // An empty title leaves the current text in place, but the bar and title are made
                // visible either way.
                if (!TextUtils.isEmpty(busEvent.title)) {
                    titleView.setText(busEvent.title);
                }
                topBgView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onSetPaperClick(long paperId) {
        loadRecommend(paperId);
    }

    /**
     * The holder is null when the row is not laid out, and then nothing changes. A subscribed
     * author hides the follow button.
     */
    public final void updateFollowIcon(int position, boolean isSubscribed) {
        DetailPaperHolder holder = (DetailPaperHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            if (isSubscribed) {
                holder.followButton.setVisibility(View.GONE);
            } else {
                holder.followButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        videoView.releasePlayer(this);
        super.onDestroy();
        AdManager.DefaultInstance.INSTANCE.setInterstitialListener(null, 1);

        DownloadService.stop(this);
        if (paperId > 0) {
            // The quit event is sent only when paperId is positive, with its duration measured
            // from onCreate.
            TagContentQuitEvent event = new TagContentQuitEvent(paperId, "wallpaper", getPaperTypeName(), System.currentTimeMillis() - startTime);
            Agent.instance.onEvent(event);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does nothing when load-more was never set up.
     */
    public final void setLoadMoreFinished(boolean isEnd) {
        if (loadMoreHelper != null) {
            loadMoreHelper.onRefreshFinished(isEnd);
        }
    }

    @Override
    public void updatePaperInfo(WallpaperEntry entry) {
        this.position = 0;
        showWaitDlgDefault(false);
        if (entry != null) {
            try {
                List<ContentListInfo> reqList = new ArrayList<>();
                ContentListInfo info = new ContentListInfo();
                info.setContent(entry);
                reqList.add(info);

                adapter.replaceItems(reqList);
                adapter.notifyDataSetChanged();

                if (position >= 0 && position < (adapter.items != null ? adapter.items.size() : 0)) {
                    mRecyclerView.scrollToPosition(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        initComments();
    }

    @Override
    public void updateView(boolean isClearData, List<ContentListInfo> newList) {
        setLoadMoreFinished(!isClearData);
        if (newList != null && newList.size() > 0) {
            adapter.items.addAll(newList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreError() {
        if (loadMoreHelper != null) {
            loadMoreHelper.autoRefresh(0);
        }
    }

    @Override
    public void onSystemError() {
        showWaitDlgDefault(false);
    }

    /**
     * Reuses the existing fragment with the current entry. Here the user id comes from getUserId,
     * while initComments uses the author's id.
     */
    public final void loadComments() {
        WallpaperEntry entry = getCurrentEntry();
        if (entry != null) {
            BaseActivity.trackEvent("01010300");
            if (commentFragment != null) {
                commentFragment.updateData(position, entry.getId(), entry.getUserId(), entry.getCommentCount(), false);
            }
        }
    }

    @Override
    public void onLikeWallpaper(int resultState, boolean isLike, int position, ContentListInfo item) {
        showWaitDlgDefault(false);
        if (resultState == 0) {
            BaseActivity.trackEvent("01020000");

            // 更新本地点赞通知
            if (adapter != null) {
                if (isLike) {
                    item.getContent().setIsLiked(1);
                } else {
                    item.getContent().setIsLiked(0);
                }
                adapter.updateFollowState(position, item, -1, false);
            }

            if (item.getContent() != null) {
                WallPaperEvent busEvent = new WallPaperEvent();
                busEvent.action = WallPaperEvent.ACTION_COMMENT;
                busEvent.actionType = WallPaperEvent.TYPE_PAPER_LIKE;
                busEvent.position = this.position;
                busEvent.paperId = item.getContent().getId();
                busEvent.likeCount = item.getContent().getLikeCount();
                if (isLike) {
                    busEvent.likeType = 1;
                } else {
                    busEvent.likeType = 0;
                }
                EventBus.getDefault().post(busEvent);
            }

            int currentPosition = this.position;
            long likeNumber = item.getContent().getLikeCount();

            // The visible holder is looked up by this.position. If the row is off screen, only the
            // adapter data changes.
            DetailPaperHolder holder = (DetailPaperHolder) mRecyclerView.findViewHolderForAdapterPosition(currentPosition);
            if (holder != null) {
                holder.likeCountText.setText(String.valueOf(likeNumber));
                if (isLike) {
                    holder.likeButton.setBackgroundResource(R.drawable.ic_detailspage_icon_like_1);
                } else {
                    holder.likeButton.setBackgroundResource(R.drawable.btn_detail_like_selector);
                }
            }
        } else {
            BaseActivity.trackEvent("01020004");
        }
    }

    @Override
    public void onFollowUser(int resultState, boolean isFollow, int position, ContentListInfo listInfo, long userId) {
        showWaitDlgDefault(false);
        if (resultState == 0) {
            if (adapter != null) {
                adapter.updateFollowState(position, listInfo, userId, isFollow);
            }
            BaseActivity.trackEvent("01040000");
            updateFollowIcon(position, isFollow);
            WallPaperEvent busEvent = new WallPaperEvent();
            busEvent.action = WallPaperEvent.ACTION_COMMENT;
            busEvent.actionType = WallPaperEvent.TYPE_USERLIKE;
            busEvent.position = position;
            busEvent.followType = isFollow ? 1 : 0;
            busEvent.userId = userId;
            EventBus.getDefault().post(busEvent);
        } else {
            BaseActivity.trackEvent("01040001");
        }
    }

    @Override
    public void onPurchase(int resultState, WallpaperEntry item) {
        if (resultState == 0) {
            getPresenter().getMoreInfo(item);
            DetailPaperHolder holder = (DetailPaperHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.pointNumView.setVisibility(View.GONE);
            }
            WallpaperEntry entry = getCurrentEntry();
            if (entry != null) {
                entry.setPurchaseStatus(1);
            }
            WallPaperEvent busEvent = new WallPaperEvent();
            busEvent.action = 100;
            busEvent.actionType = 4;
            busEvent.position = position;
            busEvent.paperId = item.getId();
            busEvent.purchaseStatus = 1;
            EventBus.getDefault().post(busEvent);
        } else {
            showWaitDlgDefault(false);
        }
    }

    @Override
    public void onGetMoreInfo(int code, WallpaperEntry item) {
        showWaitDlgDefault(false);
        if (item == null) {
            return;
        }
        if (code == 0) {
            // The share-type 14 task is reported once and its flag cleared, so later downloads
            // report with isAddShare 0.
            if (AppPrefs.isShareType(this, 14)) {
                getPresenter().taskReport(14L);
                AppPrefs.setShareType(this, 14, false);
            }
            // downloadId is set before the download starts so the ResourceTask filter accepts only
            // this paper's events.
            downloadId = item.getId();
            PaperDownloadHelper.downloadPaper(this, item, PaperImageTask.class);
            // 起始时间
            openTime = System.currentTimeMillis();
            downloadMode = AppPrefs.getUserSubType(this);
            downloadCancelled = false;
        } else if (code == 403) {
            DialogVipDownDialog dialog = new DialogVipDownDialog(this, item.getIntegral(), 0, 2, new PaperVipDialogListener(this, item));
            dialog.show();
        }
    }

    @Override
    public void updateTaskDaily(int type, long num) {

    }

    @Override
    public void onInitComplete() {
        UiLog.debug(TAG, " clickItem  onInitComplete");
        if (CommonUtil.isNetworkConnected(this)) {
            if (!commentUpdated) {
                loadComments();
            }
            boolean valid = attachVideoAt(position);
            if (valid) {
                playVideoAt(position);
            }
        } else {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
        }
    }

    @Override
    public void onPageRelease(boolean isNext, int position) {
        UiLog.debug(TAG, "onPageRelease position" + position);
        if (paperId > 0) {
            TagContentQuitEvent event = new TagContentQuitEvent(paperId, "wallpaper", getPaperTypeName(), System.currentTimeMillis() - startTime);
            Agent.instance.onEvent(event);
        }

        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
        if (holder instanceof DetailPaperHolder) {
            ((DetailPaperHolder) holder).detachVideo(videoView);
        }
    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        UiLog.debug(TAG, "clickItem onPageSelected" + position);
        if (this.position != position) {
            if (position > this.position) {
                BaseActivity.trackEvent("01010211");
            }
            ConfigStore configMng = ConfigMng.getInstance();
            int count = configMng.loadIntKey("dialog_first_detail_double_click", 1);
            if (count == 2) {
                new DoubleTipView(this).show();
            }
            configMng.saveIntKey("dialog_first_detail_double_click", ++count);
            configMng.commitSync();
        }
        this.position = position;
        if (CommonUtil.isNetworkConnected(this)) {
            loadComments();
            boolean valid = attachVideoAt(this.position);
            if (valid) {
                playVideoAt(position);
            }
        } else {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
        }
    }

    /**
     * Metadata comes from the entry at the field `position`, while the parameter is used only to
     * find the holder. Without an entry, an empty path is set. A new path is set only when the
     * player is not already playing.
     */
    public final void playVideoAt(int position) {
        WallpaperEntry entry = getCurrentEntry();
        String url = "";
        if (entry != null) {
            VideoInfo videoInfo = entry.getVideo();
            authorId = entry.getUserId();
            title = entry.getTitle();
            shareUrl = entry.getShareUrl();
            titleView.setText(title);

            // Content types 2 and 7 hide the settings button.
            if (entry.getContentType() == 2L || entry.getContentType() == 7L) {
                settingButton.setVisibility(View.GONE);
            } else {
                settingButton.setVisibility(View.VISIBLE);
            }

            // Only the first video version is used, and only if its url contains "http"; otherwise
            // the path stays empty.
            if (videoInfo.getVideoVersions() != null && videoInfo.getVideoVersions().size() > 0) {
                VideoVersionInfo versionInfo = (VideoVersionInfo) videoInfo.getVideoVersions().get(0);
                if (versionInfo != null && !TextUtils.isEmpty(versionInfo.getUrl()) && versionInfo.getUrl().contains("http")) {
                    url = versionInfo.getUrl();
                }
            }
        }
        try {
            DetailPaperHolder holder = (DetailPaperHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null && !videoView.isPlaying()) {
                videoView.setVideoPath(url);
                currentVideoUrl = url;

                // Rendering start hides the row's still picture and logs play events, first-time
                // ones once per user. A negative `what` logs a failure. Returning false leaves the
                // info for other handlers.
                videoView.setOnInfoListener((mp, what, extra) -> {
                    if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        holder.pictureView.setVisibility(View.GONE);

                        BaseActivity.trackEvent("01010004");
                        BaseActivity.trackEvent("01010003");
                        if (AppPrefs.isFirstUserOperator(this, "01010000")) {
                            BaseActivity.trackEvent("01010000");
                            AppPrefs.setFirstUserOperator(this, "01010000");
                        }
                        if (AppPrefs.isFirstUserOperator(this, "01010001")) {
                            BaseActivity.trackEvent("01010001");
                            AppPrefs.setFirstUserOperator(this, "01010001");
                        }

                    } else if (what < 0) {
                        BaseActivity.trackEvent("01010005");
                        if (AppPrefs.isFirstUserOperator(this, "01010012")) {
                            BaseActivity.trackEvent("01010012");
                            AppPrefs.setFirstUserOperator(this, "01010012");
                        }
                    }
                    return false;
                });
                // Despite its name, isWifi is also true on mobile data once the user has allowed
                // non-wifi playback. Accepting the dialog stores that permission and starts the
                // player.
                boolean isWifi = CommonUtil.isNetworkAvailable(this) && (CommonUtil.isWifiEnabled2(this) || AppPrefs.isNotWifiVideoPlayEnabled(this));
                if (isWifi) {
                    videoView.start();
                    holder.playVideoButton.setVisibility(View.GONE);
                } else {
                    holder.playVideoButton.setVisibility(View.VISIBLE);
                    // wifi处理
                    if (showWifiTip) {
                        CommonUtil.showDialogWithResId(this, R.string.lp_list_txt_no_wifi, R.string.lp_list_title_no_wifi, R.string.lp_list_txt_resume_play,
                                R.string.lp_list_txt_stop_play, (dialog, which) -> {
                                    dialog.dismiss();
                                    AppPrefs.setNotWifiVideoPlay(PaperDetailActivity.this, true);
                                    try {
                                        videoView.start();
                                        holder.playVideoButton.setVisibility(View.GONE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }, null).show();
                        showWifiTip = false;
                    }
                }
            }
        } catch (Exception e) {
            UiLog.error(TAG, e.toString());
        }
    }

    /**
     * Returns null for any index outside the list. For example, with 3 items, -1 and 3 give null
     * while 0 through 2 return rows.
     */
    public final ContentListInfo getContentInfoAt(int position) {
        if (position < 0 || adapter == null || position >= adapter.items.size()) {
            return null;
        }
        return adapter.items.get(position);
    }

    public final ContentListInfo getCurrentContentInfo() {
        return getContentInfoAt(position);
    }


    /**
     * Null when the row is missing or has no content, so callers need only one null check.
     */
    public final WallpaperEntry getEntryAt(int position) {
        ContentListInfo contentInfo = getContentInfoAt(position);
        if (contentInfo != null && contentInfo.getContent() != null) {
            return contentInfo.getContent();
        }
        return null;
    }

    public final WallpaperEntry getCurrentEntry() {
        return getEntryAt(position);
    }

    /**
     * Returns false when the row is not laid out or is not a DetailPaperHolder; callers then skip
     * playback.
     */
    public final boolean attachVideoAt(int position) {
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
        if (holder instanceof DetailPaperHolder) {
            ((DetailPaperHolder) holder).attachVideo(videoView);
            return true;
        }
        return false;
    }

    /**
     * Maps paperType to the statistics source label; 0, 5 and any unlisted value give the default
     * label. The strings are sent exactly as written.
     */
    public final String getPaperTypeName() {

        String from;

        switch (paperType) {
            case 2:
                from = "home_new";
                break;
            case 1:
                from = "recommend";
                break;
            case 7:
                from = "userPage";
                break;
            case 4:
                from = "msg";
                break;
            case 8:
                from = "templatePage";
                break;
            case 9:
                from = "searchResoult";
                break;
            case 10:
                from = "follow";
                break;
            case 6:
                from = "featured";
                break;
            case 3:
                from = "other";
                break;
            default:
                from = "signle";
                break;
        }
        return from;
    }

    /**
     * The static accessors below read and write this activity's fields and call its methods for
     * code holding an instance, without any checks.
     */
    public static long getAuthorId(PaperDetailActivity owner) {
        return owner.authorId;
    }

    public static FrameLayout getCommentLayout(PaperDetailActivity owner) {
        return owner.commentLayout;
    }

    public static String getCurrentVideoUrl(PaperDetailActivity owner) {
        return owner.currentVideoUrl;
    }

    public static ImageView getHomeButton(PaperDetailActivity owner) {
        return owner.homeButton;
    }

    public static ImageView getLikeAnimationView(PaperDetailActivity owner) {
        return owner.likeAnimationView;
    }

    public static DialogShareDialog getShareDialog(PaperDetailActivity owner) {
        return owner.shareDialog;
    }

    public static String getVideoUrl(PaperDetailActivity owner) {
        return owner.videoUrl;
    }

    public static IjkVideoView getVideoView(PaperDetailActivity owner) {
        return owner.videoView;
    }

    public static void setAuthorId(PaperDetailActivity owner, long value) {
        owner.authorId = value;
    }

    public static void setShareType(PaperDetailActivity owner, int value) {
        owner.shareType = value;
    }

    public static void setShareUrl(PaperDetailActivity owner, String value) {
        owner.shareUrl = value;
    }

    public static void setVideoUrl(PaperDetailActivity owner, String value) {
        owner.videoUrl = value;
    }

    /**
     * Returns the RecyclerView itself, not a view holder.
     */
    public static RecyclerView findHolder(PaperDetailActivity owner) {
        return owner.mRecyclerView;
    }

    public static ContentListInfo getCurrentContentInfo(PaperDetailActivity owner) {
        return owner.getCurrentContentInfo();
    }

    public static WallpaperEntry getCurrentEntryOf(PaperDetailActivity owner) {
        return owner.getCurrentEntry();
    }

    public static String getShareUrlOf(PaperDetailActivity owner) {
        return owner.shareUrl;
    }

    /**
     * Forwards to BaseActivity.trackEvent without using any instance.
     */
    public static void logEvent(String eventId) {
        BaseActivity.trackEvent(eventId);
    }

    public static void downloadPaperFromActivity(PaperDetailActivity owner) {
        owner.downloadPaper();
    }

    public static void openAuthorProfile(PaperDetailActivity owner) {
        owner.openAuthorPage();
    }
}

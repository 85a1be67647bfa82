/*
 * Shows a swipeable detail screen for wallpapers. onCreate reads the launch extras and, when
 * shouldSkipLaunch(true) returns true, either asks the presenter for one paper (type 0 with a
 * positive id) or rebuilds a stored list. For the stored list it picks the entry at position and
 * builds the pager adapter plus one shared CommentFragment. Later, WallPaperEvent posts on the
 * main thread retarget the comment fragment, update the title bar or switch pages. Back, the home
 * icon and close-detail events all leave through exitIfNeeded. onFinish reports the viewing time
 * and unregisters the EventBus registration made at the end of onCreate.
 */
package com.rendatia.android.livephoto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import base.util.UiUtils;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.presenter.IPaperListDetailPresenter;
import com.rendatia.android.livephoto.ui.profile.ProfileUserFragment;
import com.rendatia.android.livephoto.ui.setting.OpenPermissionActivity;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.agent.TagContentQuitEvent;
import com.syvitia.im.core.agent.TagNewUserEvent;
import com.syvitia.im.core.eventbus.model.WallPaperEvent;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.im.core.utils.GsonUtil;

import app.common.CommonUtil;
import app.log.DisplayUtils;
import app.stats.Agent;
import app.ads2.AdManager;
import app.ads2.RewardedAdHelper;
import app.paper.detail.LongListTypeToken;
import app.paper.detail.PaperListAdListener;
import app.paper.detail.PaperListPageChangeListener;
import app.paper.detail.PaperListTypeToken;
import app.paper.detail.PermissionDialogListener;
import app.ui.home.handlers.adapter.PaperPagerAdapter;
import app.home.paper.presenter.TaskReportPresenter;
import app.remote.UserModule;
import app.billing.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaperListDetailActivity extends BaseActivity<IPaperListDetailPresenter> implements View.OnClickListener,
        IPaperListDetailPresenter.View {

    public RelativeLayout backLayout;
    public TextView newPaperNumText;
    public FrameLayout commentLayout;
    public CommentFragment commentFragment;
    /**
     * Id of the paper on screen. It starts as the launch id and is replaced by the chosen list
     * entry's id; onFinish reports it.
     */
    public long paperId;
    /**
     * Launch id captured before onCreate may overwrite paperId; the adapter receives this original
     * value.
     */
    public long initialPaperId;
    /**
     * When positive and the network is connected, the comment panel opens automatically after
     * launch.
     */
    public long commentId = 0;
    /**
     * Index into the stored list; ACTION_SET_COMMENT events overwrite it after swipes.
     */
    public int position = 0;
    public int recommendIndex = 1;
    /**
     * Selects the data source: 0 with a positive paperId fetches through the presenter; 1 and 2
     * pick their own stored list; any other value uses the default list.
     */
    public int type = 0;
    private static final String TAG = PaperListDetailActivity.class.getSimpleName();
    public RelativeLayout titleLayout;
    public TextView nameText;
    public ImageView settingImage;
    public RelativeLayout likeLayout;
    public PaperPagerAdapter adapter;
    public View topBgView;
    public ViewPager viewPager;
    /**
     * Main-thread handler shared with commentFragment and used for the delayed page and comment
     * posts.
     */
    public Handler mHandler = new Handler();
    public long startTime;
    public RotateAnimation rotateAnimation;
    public boolean homeFirst = false;
    /**
     * Becomes 100 when extras exist without this key, but stays 0 when the intent carries no
     * extras at all.
     */
    public int requestCode = 0;

    /**
     * Packs every launch argument into the extras that onCreate reads back, so the keys here and
     * there must stay identical. The request code only travels as an extra, because startActivity
     * is used and no result returns to the caller.
     */
    public static void start(Context context, int position, int index, int requestCode, int listType, long commentId, boolean homeFirst, long paperId) {
        Intent intent = new Intent(context, PaperListDetailActivity.class);
        intent.putExtra("extra_home_paper_position", position);
        intent.putExtra("extra_paper_detail_request_code", requestCode);
        intent.putExtra("extra_home_paper_recommend_index", index);
        intent.putExtra("extra_paper_detail_type", listType);
        intent.putExtra("extra_wall_comment_id", commentId);
        intent.putExtra("extra_paper_detail_home_first", homeFirst);
        intent.putExtra("extra_wall_paper_id", paperId);
        context.startActivity(intent);
    }

    /**
     * Returns true only when it shows the whitelist dialog. It returns false for a null or
     * finishing activity, when the tip is disabled, when tip 6 is not flagged, or when autorun is
     * not granted.
     */
    public static boolean showPermissionTip(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            if (UiUtils.isPermissionTipEnabled(activity)) {   //权限提示
                if (!AppPrefs.isPaperUserTipShown(activity, 6)) {
                    return false;
                }
                if (OpenPermissionActivity.isAutorunGranted(activity)) {
                    // The key read here and the key written on the next line build the same
                    // string, e.g. "key_paper_user_tip7" plus the class name. So the first
                    // eligible call only clears this per-activity flag and returns false, and the
                    // dialog can appear on a later eligible call.
                    if (AppPrefs.getBoolean2(activity, "key_paper_user_tip7" + activity.getLocalClassName(), true)) {
                        AppPrefs.putPocketLiveValue(activity, "key_paper_user_tip" + 7 + activity.getLocalClassName(), false);
                        return false;
                    }
                    // Clears the tip 6 flag before showing, so the dialog does not reappear
                    // through the tip 6 check above once dismissed.
                    AppPrefs.setPaperUserTip(activity, 6, false);
                    DialogConfirmCancelDialog dialog = new DialogConfirmCancelDialog(activity, activity.getString(R.string.lp_txt_wallpaper_whitelist1),
                            activity.getString(R.string.lp_txt_wallpaper_purview), activity.getString(R.string.lp_txt_no_remind), 2, new PermissionDialogListener(activity));
                    dialog.show();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without extras, every field keeps its initializer value, so the activity behaves as type
        // 0 with paperId 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            position = bundle.getInt("extra_home_paper_position", 0);
            recommendIndex = bundle.getInt("extra_home_paper_recommend_index", 1);
            type = bundle.getInt("extra_paper_detail_type", 0);
            homeFirst = bundle.getBoolean("extra_paper_detail_home_first", false);
            commentId = bundle.getLong("extra_wall_comment_id", 0);
            paperId = bundle.getLong("extra_wall_paper_id", 0);
            requestCode = bundle.getInt("extra_paper_detail_request_code", 100);
        }
        initialPaperId = paperId;
        setContentView(R.layout.activity_list_wallpaper_detail);

        topBgView = findViewById(R.id.img_top_bg);
        titleLayout = findViewById(R.id.title_paper_detail_lay);
        nameText = findViewById(R.id.txt_name_paper_detail);
        likeLayout = findViewById(R.id.paper_detail_like_lay);
        ImageView homeImage = findViewById(R.id.img_detail_home);
        settingImage = findViewById(R.id.img_detail_set);
        backLayout = findViewById(R.id.rl_back);
        newPaperNumText = findViewById(R.id.txt_new_paper_num);
        homeImage.setOnClickListener(this);
        settingImage.setOnClickListener(this);
        commentLayout = findViewById(R.id.lay_comment);
        // A home icon appears when launched from the home screen, a back arrow otherwise; both
        // route to exitIfNeeded.
        if (homeFirst) {
            homeImage.setImageResource(R.drawable.ic_title_home);
        } else {
            homeImage.setImageResource(R.drawable.btn_back_selector);
        }

        viewPager = findViewById(R.id.view_page_paper_detail);
        startTime = System.currentTimeMillis();
        WallpaperEntry wallpaperEntry = null;

        if (homeFirst) {
            // Badge rule: above 99 shows "99+", e.g. 150 gives "99+", 5 gives "5", and 0 or a
            // negative count hides the badge.
            int count = AppPrefs.getHomePaperNewCount(this);
            if (count > 99) {
                newPaperNumText.setVisibility(View.VISIBLE);
                newPaperNumText.setText("99+");
            } else if (count > 0) {
                newPaperNumText.setVisibility(View.VISIBLE);
                newPaperNumText.setText(String.valueOf(count));
            } else {
                newPaperNumText.setVisibility(View.GONE);
            }


            // Rotates 0 to 20 degrees around a pivot of 33dp by 24dp, converted to pixels.
            // CycleInterpolator(2) swings the icon out and back twice per 500 ms run, and the run
            // repeats without end after a 3 s start offset. onFinish cancels it.
            rotateAnimation = new RotateAnimation(0f, 20f, DisplayUtils.dp2px(33f), DisplayUtils.dp2px(24f));
            rotateAnimation.setDuration(500);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setStartOffset(3000);
            rotateAnimation.setInterpolator(new CycleInterpolator(2));
            backLayout.setAnimation(rotateAnimation);
            rotateAnimation.startNow();
        }

        // When this returns false, no adapter or comment fragment is built, but EventBus
        // registration below still happens.
        if (shouldSkipLaunch(true)) {
            List<ContentListInfo> list = null;
            List<Long> recommendList = null;
            // Single-paper path: shows a wait dialog and asks the presenter; onSystemError in this
            // class closes the dialog on failure.
            if (type == 0 && paperId > 0) {
                showWaitDlgDefault(true);
                getPresenter().getPaperDetail(paperId);
            } else {
                long userId = 0;
                long commentCount = 0;
                String listStr = "";
                if (type == 1) {
                    listStr = UiUtils.getTypeOnePaperListJson(this);
                } else if (type == 2) {
                    listStr = UiUtils.getTypeTwoPaperListJson(this);
                } else {
                    listStr = UiUtils.getDefaultPaperListJson(this);
                }
                // Any failure here, including bad JSON or a null list making list.size() throw, is
                // caught and logged. paperId, userId and commentCount then keep their launch or
                // zero values, and the fragment and adapter are still built below.
                try {
                    list = GsonUtil.gson.fromJson(listStr,
                            new PaperListTypeToken(this).getType());
                    long accountUserId = ConfigMng.getInstance().loadLongKey("account_user_id", 0);
                    String recommendListStr = base.rx.PaperDetailCache.loadCache(this, accountUserId);
                    recommendList = GsonUtil.gson.fromJson(recommendListStr,
                            new LongListTypeToken(this).getType());
                    // A missing cache becomes an empty list so the contains and add calls below
                    // cannot fail on null.
                    if (recommendList == null) {
                        recommendList = new ArrayList<>();
                    }
                    // An out-of-range position leaves the title and ids as launched.
                    if (position >= 0 && position < list.size()) {
                        ContentListInfo contentListInfo = list.get(position);
                        wallpaperEntry = contentListInfo.getContent();
                        paperId = wallpaperEntry.getId();
                        commentCount = wallpaperEntry.getCommentCount();
                        userId = wallpaperEntry.getUserId();
                        String title = wallpaperEntry.getTitle();
                        if (!TextUtils.isEmpty(title)) {
                            nameText.setText(title);
                        }
                        // Entries whose top value is exactly 1.0 get their id appended once and
                        // the list is saved under a per-account key, e.g. account 42 writes
                        // "key_paper_recommend_list_42".
                        if (wallpaperEntry.getTop() == 1.0f && !recommendList.contains(paperId)) {
                            recommendList.add(paperId);
                            String json = GsonUtil.gson.toJson(recommendList);
                            String key = "key_paper_recommend_list_" + accountUserId;
                            AppPrefs.putPocketLiveValue(this, key, json);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Local copy of the possibly updated field, passed to the comment fragment.
                long paperId = this.paperId;
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Reuses a fragment already registered under this tag, e.g. after recreation, so
                // two comment bars are not added.
                commentFragment = (CommentFragment) fragmentManager.findFragmentByTag("tag_ask_detail_comment_bar");
                if (commentFragment == null) {
                    commentFragment = CommentFragment.newInstance(fragmentManager, paperId, userId, commentCount, "tag_ask_detail_comment_bar", false);
                }
                commentFragment.setHandler(mHandler);
                if (commentId > 0 && CommonUtil.isNetworkConnected(this)) {
                    // Delayed 100 ms before opening the comment panel for the requested comment;
                    // the null check covers a fragment cleared meanwhile.
                    mHandler.postDelayed(() -> {
                        if (null != commentFragment) {
                            commentLayout.setVisibility(View.VISIBLE);
                            commentFragment.toggleComment(true);
                        }
                    }, 100);
                }
                adapter = new PaperPagerAdapter(this, getSupportFragmentManager(), position,
                        recommendIndex, type, requestCode, commentId, true, userId, initialPaperId);
                // The offscreen limit equals the page count, so every page fragment stays alive
                // while swiping.
                viewPager.setOffscreenPageLimit(adapter.fragments.size());
                viewPager.setAdapter(adapter);

                PaperListPageChangeListener pageChangeListener = new PaperListPageChangeListener(PaperListDetailActivity.this);
                viewPager.addOnPageChangeListener(pageChangeListener);
                // Selects page 1 after 100 ms; the settings click and ACTION_CLOSE_PROFILE also
                // treat index 1 as the detail page.
                mHandler.postDelayed(() -> viewPager.setCurrentItem(1), 100);
            }

        }
        // Registers on every path so WallPaperEvent posts reach onEventMainThread; onFinish
        // unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Users whose sub type is 1 close at once. Otherwise the listener is installed before the
     * interstitial is attempted, and the activity finishes here only if no ad was shown; after a
     * shown ad, finish is not called in this method.
     */
    public final void exitIfNeeded() {
        if (AppPrefs.getUserSubType(this) == 1){
            finish();
            return;
        }
        AdManager.DefaultInstance.INSTANCE.setInterstitialListener(new PaperListAdListener(this), 1);
        boolean show = new RewardedAdHelper().showInterstitialAd(this);
        if (!show) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first hides a visible comment panel and consumes the press; only when no comment is
        // showing does it go on to exit.
        if (commentLayout != null && commentLayout.getVisibility() == View.VISIBLE) {
            if (null != commentFragment && commentFragment.isCommentVisible()) {
                commentFragment.toggleComment(false);
                return;
            }
        }
        exitIfNeeded();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Home icon: logs a tracking event, and for new users reports "homePageClick" with the
        // stored paper id, point and index. It then clears the new-user behavior flag before
        // exiting.
        if (id == R.id.img_detail_home) {
            BaseActivity.trackEvent("01010700");
            long paperId = AppPrefs.getLong2(this, "key_new_user_paper_id", 0);
            int index = AppPrefs.getInt2(this, "key_new_user_paper_point", 0);
            if (UserModule.isNewUser()) {
                int userPoint = UserModule.getUserPoint();
                TagNewUserEvent newUserEvent = new TagNewUserEvent("homePageClick", paperId, userPoint, index);
                Agent.instance.onEvent(newUserEvent);
                AppPrefs.putPocketLiveValue(this, "key_new_user_behavior", false);
            }
            exitIfNeeded();
        } else if (id == R.id.img_detail_set) {
            // Settings acts on the fragment at index 1, the page selected at launch, and only if
            // it is a PaperListDetailFragment.
            if (adapter != null && adapter.fragments.size() > 1) {
                Fragment fragment = adapter.fragments.get(1);
                if (fragment instanceof PaperListDetailFragment) {
                    ((PaperListDetailFragment) fragment).showBottomDialog();
                }
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 871 is handled by UiUtils, then the permission tip is checked again. Every other
        // result goes only to ProfileUserFragment pages in the pager.
        if (requestCode == 871) {
            UiUtils.handleResult(this, resultCode);
            showPermissionTip(this);
        } else {
            if (adapter != null &&
                    adapter.fragments != null) {
                for (Fragment fragment : adapter.fragments) {
                    if (fragment instanceof ProfileUserFragment) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    @Override
    public IPaperListDetailPresenter createPresenter() {
        return new TaskReportPresenter(this, this);
    }

    @Override
    public void onFinish() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        // Dwell time is measured from startTime set in onCreate, e.g. a start at 1,000 ms and a
        // finish at 61,000 ms reports 60,000 ms for the last shown paperId.
        long time = System.currentTimeMillis();
        TagContentQuitEvent quitEvent = new TagContentQuitEvent(paperId, "wallpaper", "recommend", time - startTime);
        Agent.instance.onEvent(quitEvent);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSystemError(String msg) {
        showWaitDlgDefault(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WallPaperEvent event) {
        // Events that arrive after the activity has finished are ignored.
        if (isFinished()) return;
        switch (event.action) {
            case WallPaperEvent.ACTION_COMMENT: {

                break;
            }
            // After a swipe, points the shared comment fragment at the new page's paper, author
            // and comment count.
            case WallPaperEvent.ACTION_SET_COMMENT: {//滑动之后
                position = event.position;
                if (null != commentFragment) {
                    commentFragment.updateData(position, event.paperId, event.userId, event.commentCount, false);
                }
                break;
            }
            case WallPaperEvent.ACTION_OPEN_COMMENT: {

                if (null != commentFragment) {
                    commentLayout.setVisibility(View.VISIBLE);
                    commentFragment.toggleComment(true);
                }
                break;
            }
            // Shows the title and top background; content types 2 and 7 hide the settings icon,
            // and any other type shows it.
            case WallPaperEvent.ACTION_SHOW_DETAIL: {
                if (!TextUtils.isEmpty(event.title)) {
                    nameText.setText(event.title);
                }
                topBgView.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.VISIBLE);
                if (event.contentType == 2 || event.contentType == 7) {
                    settingImage.setVisibility(View.GONE);
                } else {
                    settingImage.setVisibility(View.VISIBLE);
                }
                break;
            }
            case WallPaperEvent.ACTION_CLOSE_PROFILE: {
                // Returns to the detail page at index 1 after 50 ms.
                mHandler.postDelayed(() -> viewPager.setCurrentItem(1), 50);
                break;
            }
            case WallPaperEvent.ACTION_CLOSE_DETAIL: {
                // Same new-user reporting as the home icon, but under the "userFollowClick" name,
                // followed by the same exit path.
                long paperId = AppPrefs.getLong2(this, "key_new_user_paper_id", 0);
                int index = AppPrefs.getInt2(this, "key_new_user_paper_point", 0);
                if (UserModule.isNewUser()) {
                    int userPoint = UserModule.getUserPoint();
                    TagNewUserEvent newUserEvent = new TagNewUserEvent("userFollowClick", paperId, userPoint, index);
                    Agent.instance.onEvent(newUserEvent);
                    AppPrefs.putPocketLiveValue(this, "key_new_user_behavior", false);
                }
                exitIfNeeded();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Static accessor used by helper classes that receive this activity as their owner.
     */
    public static PaperPagerAdapter getAdapter(PaperListDetailActivity owner) {
        return owner.adapter;
    }

    public static RelativeLayout getLikeLayout(PaperListDetailActivity owner) {
        return owner.likeLayout;
    }

    public static RelativeLayout getTitleLayout(PaperListDetailActivity owner) {
        return owner.titleLayout;
    }
}

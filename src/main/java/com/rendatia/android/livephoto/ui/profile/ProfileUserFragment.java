/*
 * Shows one author's profile header (avatar, name, ID, counts, VIP badge, follow or edit controls)
 * above a three-column grid of that author's works, with pull-to-refresh and load-more. initView
 * binds the views and wires the adapter, then loadInitialData asks the presenter for the user; the
 * reply arrives in onUpdateUser, which fills the header and, for normal or own accounts, calls
 * loadData(true), whose page comes back in updatePaperList. The isRefreshing flag set by loadData
 * tells updatePaperList whether to replace the grid or append to it. Follow toggles go through the
 * presenter's setFollow and onFollowUser, and both that path and onEventMainThread share follow
 * changes as WallPaperEvent objects on EventBus.
 */
package com.rendatia.android.livephoto.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.PaperDetailLauncher;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.DialogBottomDialog;
import com.rendatia.android.livephoto.ui.home.DialogShareDialog;
import com.rendatia.android.livephoto.ui.profile.adapter.ProfilePaperAdapter;
import com.rendatia.android.livephoto.ui.profile.presenter.IProfileUserPresenter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.google.android.material.appbar.AppBarLayout;
import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.agent.TagContentEnterEvent;
import com.syvitia.im.core.constant.ErrCode;
import com.syvitia.im.core.eventbus.model.WallPaperEvent;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.ShareSdkInfo;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.im.core.utils.GsonUtil;
import com.syvitia.imageshow.ImageShow;

import app.remote.UserModule;
import app.livephoto.select.SelectionManager;
import app.livephoto.select.SelectedImage;
import app.profile.paper.UserProfilePresenter;
import app.profile.listeners.UserRefreshHandler;
import app.profile.listeners.UserAppBarBehavior;
import app.profile.listeners.UserLayoutListener;
import app.billing.AppPrefs;
import com.rendatia.android.livephoto.ui.home.ReportPaperActivity;
import app.ui.tracker.ToastUtil;
import app.common.CommonUtil;
import app.dialog.ItemListAdapter;
import app.ui.widget.bridge.loadmore.PtrLoadMoreHelper;
import app.fragment.BasePresenterFragment;
import app.stats.Agent;
import app.utils.LogUtil;
import org.greenrobot.eventbus.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**作者信息*/
public class ProfileUserFragment extends BasePresenterFragment<IProfileUserPresenter> implements IProfileUserPresenter.View, View.OnClickListener {
    public static final String TAG = "ProfileUserFragment";

    public TextView noNetText;
    public TextView noDataText;
    public PtrClassicFrameLayout refreshLayout;
    public RecyclerView mRecyclerView;
    public RelativeLayout errorLayout;
    public ProfilePaperAdapter paperAdapter;
    public PtrLoadMoreHelper loadMoreHelper;

    public TextView nameText;
    public TextView userIdText;
    public TextView fansCountText;
    public TextView followCountText;
    public TextView likeCountText;
    public TextView creationNumText;
    public TextView followButton;
    public ImageView followedIcon;
    public TextView editText;
    public ImageView editPhotoIcon;
    public ImageView headBgImage;
    public ImageView avatarImage;
    public ImageView vipIcon;
    public AppBarLayout appBar;

    /**
     * Set from the loaded user in onUpdateUser, then handed to the settings dialog and to the
     * share request built from it.
     */
    public String shareUrl;
    /**
     * Comes from the arguments, from the preference when readAuthorIdFromPref is set, or from the
     * server's user ID in onUpdateUser. A value of 0 or less skips the user-info request and
     * blocks the settings menu.
     */
    public long authorUserId;
    /**
     * Only the value 10 changes behaviour: back() then returns the follow result to the calling
     * activity.
     */
    public int profileType;

    /**
     * Holds the ID returned by the last share call; onResume releases it and resets it to 0.
     */
    public int shareRequestId;
    /**
     * Starts from the position argument, is forwarded unchanged to setFollow, and is overwritten
     * by the position echoed back in onFollowUser.
     */
    public int mPosition;
    public boolean followed;// 是否关注作者
    /**
     * Set by loadData. While true, updatePaperList replaces the grid; while false, it appends. It
     * is cleared only after a successful list result.
     */
    public boolean isRefreshing = false;
    /**
     * When true, the author ID is re-read from the preference key before both the user-info load
     * and every list load, overriding the argument value.
     */
    public boolean readAuthorIdFromPref = false;

    public ProfileUserFragment() {
    }

    /**
     * Passes the bundle through as given, so callers must use the same keys that initView reads.
     */
    public static ProfileUserFragment newInstance(Bundle bundle) {
        ProfileUserFragment fragment = new ProfileUserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The key strings must match the ones initView and onSaveInstanceState use character for
     * character, including "uer".
     */
    public static ProfileUserFragment newInstanceWithIds(long authorUserId,int userProfileType,int position,boolean readId) {
        Bundle bundle = new Bundle();
        bundle.putLong("extra_paper_detail_uer_id", authorUserId);
        bundle.putInt("extra_user_profile_type", userProfileType);
        bundle.putInt("extra_user_profile_position", position);
        bundle.putBoolean("extra_user_is_read_author_id", readId);

        ProfileUserFragment fragment = new ProfileUserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the arguments, binds the views, routes clicks to onClick and builds the grid. It ends
     * with loadInitialData so the first request starts only once every view field is assigned.
     */
    private void initView(View view) {
        Bundle bundle = getArguments();
        // With no arguments every field keeps its default: authorUserId stays 0 and the preference
        // is not read, so no user info is requested.
        if(bundle != null){
            authorUserId = bundle.getLong("extra_paper_detail_uer_id");
            profileType = bundle.getInt("extra_user_profile_type");
            mPosition = bundle.getInt("extra_user_profile_position");

            readAuthorIdFromPref = bundle.getBoolean("extra_user_is_read_author_id", false);
        }

        appBar = view.findViewById(R.id.appbar);
        avatarImage = view.findViewById(R.id.img_item_home);
        nameText = view.findViewById(R.id.txt_profile_user_name);
        userIdText = view.findViewById(R.id.txt_profile_user_id);
        fansCountText = view.findViewById(R.id.txt_profile_follower_count);
        followCountText = view.findViewById(R.id.txt_profile_follow_count);
        likeCountText = view.findViewById(R.id.txt_profile_like_count);
        followedIcon = view.findViewById(R.id.img_profile_followed);
        creationNumText = view.findViewById(R.id.txt_profile_creation_num);
        editText = view.findViewById(R.id.txt_profile_edit);
        editPhotoIcon = view.findViewById(R.id.img_edit_photo);
        followButton = view.findViewById(R.id.txt_profile_follow);
        headBgImage = view.findViewById(R.id.img_head_bg_set);
        vipIcon = view.findViewById(R.id.img_vip_icon);

        // Every listener registered here is this fragment, so all taps are dispatched by view ID
        // in the onClick switch.
        view.findViewById(R.id.img_profile_back).setOnClickListener(this);
        view.findViewById(R.id.img_detail_set).setOnClickListener(this);
        view.findViewById(R.id.lay_profile_followers).setOnClickListener(this);
        view.findViewById(R.id.lay_profile_follow).setOnClickListener(this);
        view.findViewById(R.id.lay_profile_like).setOnClickListener(this);

        avatarImage.setOnClickListener(this);
        followCountText.setOnClickListener(this);
        followButton.setOnClickListener(this);
        followedIcon.setOnClickListener(this);
        editText.setOnClickListener(this);
        editPhotoIcon.setOnClickListener(this);

        mRecyclerView = view.findViewById(R.id.recycler_user_profile);
        refreshLayout = view.findViewById(R.id.ptr_frame_user_profile);
        errorLayout = view.findViewById(R.id.lay_user_profile_error);
        noDataText = view.findViewById(R.id.txt_user_profile_no_data);
        noNetText = view.findViewById(R.id.txt_user_profile_no_net);

        paperAdapter = new ProfilePaperAdapter(getHostActivity());
        // The grid has three columns. The adapter is wrapped in RecyclerAdapterWithHF, while
        // paperAdapter stays the object that holds the items and receives the click listener.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getHostActivity(), 3));
        mRecyclerView.setAdapter(new RecyclerAdapterWithHF(paperAdapter));
        // Without a network connection, a tip is shown and nothing opens. Otherwise an enter event
        // is logged, the whole current list is stored as JSON under "key_detail_paper_list", and
        // the detail screen is opened at pos. Any exception, such as pos outside the list, is
        // printed and the click is dropped.
        paperAdapter.itemListener = (pos, paperInfo) -> {
            if (!CommonUtil.isNetworkConnected(getHostActivity())) {
                ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                return;
            }

            try {
                ContentListInfo listInfo = paperAdapter.items.get(pos);
                TagContentEnterEvent enterEvent = new TagContentEnterEvent(listInfo.getContent().getId(), "wallpaper", "userPage", "contentList");
                Agent.instance.onEvent(enterEvent);

                String searchKey = "key_detail_paper_list";
                AppPrefs.putPocketLiveValue(getHostActivity(), searchKey, GsonUtil.gson.toJson(paperAdapter.items));
                PaperDetailLauncher.startPaperDetail(getHostActivity(), pos, 1, 104, 7, 0L);
            } catch (Exception e) {
                e.printStackTrace();
            }

        };

        // Load-more calls loadData(false), which appends the next page. The pull-to-refresh side
        // is handled by a UserRefreshHandler that is given this fragment.
        loadMoreHelper = new PtrLoadMoreHelper(refreshLayout);
        loadMoreHelper.setup(new UserRefreshHandler(this),
                loadMoreContainer -> loadData(false), paperAdapter);
        loadMoreHelper.getLoadMoreContainer().setPreloading(true);

        loadInitialData();
    }

    /**
     * Requests only the user info. The work list is loaded later, from onUpdateUser. Without a
     * network connection it shows a toast and loads nothing.
     */
    public void loadInitialData() {

        if(readAuthorIdFromPref){
            authorUserId = AppPrefs.getLong2(getHostActivity(), "key_author_id_paper_detail", 0L);
        }

        if(CommonUtil.isNetworkConnected(getHostActivity())){
            // An ID of 0 or less skips the request, but the app bar reset and the scroll to the
            // top below still run.
            if(authorUserId>0){
                getPresenter().loadUserInfo(authorUserId);
            }
            // 切换作者，再打开折叠状态
            if (appBar != null) {
                // An offset of 0 is the fully expanded position. Any other value means the header
                // was partly or fully collapsed for the previous author.
                CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
                if (behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                    int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                    if (topAndBottomOffset != 0) {
                        appBarLayoutBehavior.setTopAndBottomOffset(0);
                    }
                }
            }
            if(mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
            }
            return;
        }
        ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
    }

    /**
     * Installs a drag callback on the app bar's behavior. It does nothing when appBar or its
     * behavior is null. showErrorState reaches it through UserAppBarBehavior, and the static
     * helper at the end of the class also calls it.
     */
    public final void addOffsetListener(AppBarLayout.Behavior.DragCallback offsetListener) {
        if (appBar == null) {
            return;
        }
        AppBarLayout.Behavior behavior =(AppBarLayout.Behavior)((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
        if (behavior != null) {
            behavior.setDragCallback(offsetListener);
        }
    }

    /**
     * Inside ProfileUserActivity it finishes the activity. In any other host it posts
     * ACTION_CLOSE_PROFILE on EventBus instead of finishing anything.
     */
    public void back() {

        if (getHostActivity() instanceof ProfileUserActivity){
            if(profileType == 10){
                Intent intent = new Intent();
                // The result carries the final follow state and the author ID, which onUpdateUser
                // may have replaced with the server's value.
                intent.putExtra("result_follow_type", followed);
                intent.putExtra("result_user_id", authorUserId);
                getHostActivity().setResult(Activity.RESULT_OK, intent);
            }

            getHostActivity().finish();
        }else {
            // 通知详情页作品用户信息
            WallPaperEvent paperEvent = new WallPaperEvent();
            paperEvent.action = WallPaperEvent.ACTION_CLOSE_PROFILE;
            EventBus.getDefault().post(paperEvent);
        }
    }

    /**
     * Callback of the share dialog. It ignores a null info or a detached fragment, and keeps the
     * request ID so onResume can release it.
     */
    public final void shareContent(int channels, ShareSdkInfo info) {
        if (info == null || getHostActivity() == null) {
            return;
        }

        shareRequestId = share.sdk.ShareManager.share(getHostActivity(), info.getTitle(), channels, info, null);
    }

    /**
     * Presenter callback for one page of works. It is ignored once the host is gone or finishing.
     * On an error it shows desc, hides the wait dialog and reports a load-more error; in that case
     * isRefreshing keeps its value, so the next successful result still replaces the grid.
     */
    @Override
    public void updatePaperList(int errorCode, String desc, boolean more, int finalId, List<ContentListInfo> newLits, boolean isFirst, int creationCount) {
        if (getHostActivity() == null || getHostActivity().isFinishing()){
            return;
        }

        if(errorCode != 0){

            ToastUtil.showMessage(desc);
            showWaitDlgDefault(false);
            if(loadMoreHelper != null) {
                loadMoreHelper.onLoadMoreError();
            }
            return;
        }

        // Counts of 0 or less all show "0". Larger counts go through formatCount, so 1234 shows
        // "1.2K".
        if(creationCount > 0){
            creationNumText.setText(formatCount(creationCount));
        }else {
            creationNumText.setText("0");
        }

        // 首页数据
        if(isRefreshing){
            if (newLits == null || newLits.size() <= 0) {
                // An empty first page shows lp_me_txt_null on the viewer's own profile and
                // lp_txt_no_more on anyone else's, and it swaps the grid for the error layout.
                final int tipsId = UserModule.getCurrentUserId() == authorUserId ? R.string.lp_me_txt_null : R.string.lp_txt_no_more;
                showErrorState(tipsId);
            }else {
                paperAdapter.replaceItems(newLits);

                refreshLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            }

        } else {
            // 拉取更多数据
            if (newLits != null && newLits.size() > 0) {
                // An empty or null next page leaves the grid as it is, but onRefreshFinished below
                // still runs.
                paperAdapter.items.addAll(newLits);
                paperAdapter.notifyDataSetChanged();

                refreshLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            }
        }

        // The presenter's flag is passed on negated: more == true calls onRefreshFinished(false),
        // and more == false calls onRefreshFinished(true).
        boolean hasMore = !more;

        if(loadMoreHelper != null) {
            loadMoreHelper.onRefreshFinished(hasMore);
        }
        // Resetting here makes later load-more results append instead of replacing the grid.
        isRefreshing = false;
    }

    @Override
    public void updateHead(int errorCode, String desc, String modId) {
        showWaitDlgDefault(false);

        // 显示新修改的头像
        if(!TextUtils.isEmpty(modId)){
            ImageShow.getInstance().displayImageByRound(getHostActivity(), modId, avatarImage, 40, R.color.transparent);
        }else{
            ImageShow.getInstance().displayImageByRound(getHostActivity(), "", avatarImage, 40, R.drawable.ic_defaultavatar_comment);
        }

        if(errorCode != 0){
            ToastUtil.showMessage(desc);

        }
    }

    @Override
    public void onFollowUser(int errorCode, boolean isFollow, int position, UserInfo userInfo) {
        showWaitDlgDefault(false);
        if(errorCode == 0){

            this.mPosition = position;
            this.followed = isFollow;
            updateFollowState(isFollow);

            // 通知详情页用户关系发生变化
            WallPaperEvent paperEvent = new WallPaperEvent();
            paperEvent.action = WallPaperEvent.ACTION_COMMENT;
            paperEvent.actionType = WallPaperEvent.TYPE_USERLIKE;
            paperEvent.position = position;
            // Encodes follow as 1 and unfollow as 0. onEventMainThread decodes the same values.
            paperEvent.followType = isFollow ? 1 : 0;
            paperEvent.userId = userInfo.getId();
            EventBus.getDefault().post(paperEvent);
        }
    }

    /**
     * Keeps exactly one of the follow button and the followed icon visible.
     */
    public final void updateFollowState(boolean isFollow){
        //关注状态
        if(isFollow){
            followButton.setVisibility(View.GONE);
            followedIcon.setVisibility(View.VISIBLE);
        }else {
            followButton.setVisibility(View.VISIBLE);
            followedIcon.setVisibility(View.GONE);
        }
    }


    /**
     * Hides the list and shows noDataText with the given message. If the app bar is already laid
     * out, the drag callback is installed at once; otherwise a UserLayoutListener on the view tree
     * is given this fragment and runs after layout.
     */
    public final void showErrorState(int tipsId) {
        if(appBar != null) {
            if(ViewCompat.isLaidOut(appBar)){
                addOffsetListener(new UserAppBarBehavior(this));
            }else{
                appBar.getViewTreeObserver().addOnGlobalLayoutListener(new UserLayoutListener(this));
            }
        }

        refreshLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);

        noNetText.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.VISIBLE);
        noDataText.setText(tipsId);
    }

    /**
     * With isFirst set, the adapter is emptied before the request and the next result replaces the
     * grid. Without a network connection, it shows the no-network text, makes no request and
     * leaves isRefreshing as just set.
     */
    public final void loadData(boolean isFirst) {
        LogUtil.log("--loadData isRefresh: ", isFirst, TAG);
        isRefreshing = isFirst;

        if(isFirst){
            if(paperAdapter != null) {
                paperAdapter.clear();
            }
        }

        if(checkNetworkAvailable(false)){
            errorLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            // The preference is read again here, so the list follows the latest stored author even
            // if it changed after the user info was loaded.
            if(readAuthorIdFromPref){
                authorUserId = AppPrefs.getLong2(getHostActivity(), "key_author_id_paper_detail", 0L);
            }
            getPresenter().getUserPaperList(isFirst, authorUserId);
        }else {
            refreshLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);

            noNetText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSystemError(String desc) {
        showWaitDlgDefault(false);
        showWaitDlgDefault(false);
        if(loadMoreHelper != null) {
            loadMoreHelper.onLoadMoreError();
        }
    }

    /**
     * Presenter callback with the author's data. It fills the header, decides between own-profile
     * controls and follow controls, and starts the first list load. On an error it either shows
     * the blacklist state or just a toast, and the header is left untouched.
     */
    @Override
    public void onUpdateUser(int errorCode, String desc, UserInfo userInfo,
                             boolean isCurrentUser) {
        showWaitDlgDefault(false);
        FragmentActivity activity = getHostActivity();
        if(activity == null){
            return;
        }

        if(errorCode == 0){
            if(userInfo == null){
                return;
            }

            shareUrl = userInfo.getShareUrl();

            // An abnormal account that is not the viewer gets the blacklist state and no list
            // request, yet the header below is still filled. The viewer's own account always
            // proceeds to the list.
            if(!userInfo.isNormalAccount() && !isCurrentUser){
                showErrorState(R.string.lp_blacklist_err_unusual);

            }else {
                if(checkNetworkAvailable(true)){
                    loadData(true);// 加载首页作品列表
                }

            }

            // Subscription types 1 and 2 both get the VIP badge, the VIP ring behind the avatar
            // and a VIP drawable after the name. Any other value clears all three.
            if(1 == userInfo.getSubscriptionType() || 2 == userInfo.getSubscriptionType()){
                vipIcon.setVisibility(View.VISIBLE);
                headBgImage.setBackgroundResource(R.drawable.bg_profile_head_circle_vip);
                Drawable vipDrawable = getResources().getDrawable(R.drawable.ic_user_vip);
                nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, vipDrawable, null);
            }else {
                vipIcon.setVisibility(View.GONE);
                headBgImage.setBackgroundResource(R.drawable.bg_profile_head_circle);
                nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }

            if(TextUtils.isEmpty(userInfo.getAvatar())){
                ImageShow.getInstance().displayImageByRound(activity, null, avatarImage, 40, R.drawable.ic_avatar);
            }else {
                ImageShow.getInstance().displayImageByRound(activity, userInfo.getAvatar(), avatarImage, 40, R.color.transparent);
            }
            nameText.setText(userInfo.getNickname());
            userIdText.setText("ID: " + userInfo.getId());
            // From here on, follow, report, share and list loads use the server's ID rather than
            // the value passed in.
            authorUserId = userInfo.getId();

            likeCountText.setText(formatCount(userInfo.getLikeCount()));
            followCountText.setText(formatCount(userInfo.getFollowCount()));
            fansCountText.setText(formatCount(userInfo.getFansCount()));

            // Own versus other is decided with the "account_user_id" value from ConfigMng, while
            // the settings menu and the empty-list tip use UserModule.getCurrentUserId(). By
            // default the edit controls show; for other users they are hidden, and getIsFollowed()
            // == 1 picks the followed icon.
            long userId = ConfigMng.getInstance().loadLongKey("account_user_id",0L);
            editText.setVisibility(View.VISIBLE);
            editPhotoIcon.setVisibility(View.VISIBLE);
            followedIcon.setVisibility(View.GONE);
            followButton.setVisibility(View.GONE);
            if(userInfo.getId() != userId){
                // 其他人数据显示关注 取消关注按钮
                editText.setVisibility(View.GONE);
                editPhotoIcon.setVisibility(View.GONE);
                //关注状态
                if(userInfo.getIsFollowed()  == 1){
                    followed = true;
                    followedIcon.setVisibility(View.VISIBLE);
                }else{
                    followed = false;
                    followButton.setVisibility(View.VISIBLE);
                }
            }
        }else{
            // MM_ERR_BLACK_USER hides the list behind the blacklist message. Any other error only
            // shows desc.
            if(errorCode == ErrCode.MM_ERR_BLACK_USER){
                showErrorState(R.string.lp_blacklist_err_unusual);
            }else {
                ToastUtil.showMessage(desc);
            }
        }
    }



    @Override
    public IProfileUserPresenter createPresenter() {
        // The presenter receives this view and the host activity, and calls back through the
        // IProfileUserPresenter.View methods above.
        return new UserProfilePresenter(this,getHostActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_user_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initView runs here, after inflation, so findViewById can find the layout's views and the
        // first load can touch them.
        initView(view);
    }

    /**
     * Any result other than RESULT_OK is ignored. Request 95 comes from the album picker started
     * in onClick, and 111 comes from ProfileUserEditActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {return;}

        if(requestCode == 95){
            // Only the first selected image is used. The selection is cleared whether or not one
            // was found, so the shared SelectionManager starts empty next time.
            SelectionManager liveManager = SelectionManager.getInstance();
            int count = liveManager.getCount();
            if(count > 0){
                SelectedImage selectedApp = liveManager.getItem(0);
                if(selectedApp != null){
                    if(getHostActivity() instanceof BaseActivity){
                        ((BaseActivity)getHostActivity()).showWaitDlgText(true, false);
                    }
                    // Uploading the picked file starts here, and the new avatar later arrives in
                    // updateHead.
                    getPresenter().initFileToken(selectedApp.path);
                }
                liveManager.clearData();
            }else {
                liveManager.clearData();
            }

        }else if(requestCode == 111){
            String userName = data.getStringExtra("extra_user_name");
            String headUrl = data.getStringExtra("extra_user_head_url");
            if(TextUtils.isEmpty(userName) || TextUtils.isEmpty(userName)){
                return;
            }

            // Updates the presenter's cached UserInfo in place, so later edit and avatar taps open
            // with the new name and avatar.
            UserInfo userInfo = getPresenter().getUserInfo();
            if(userInfo != null){
                userInfo.setNickname(userName);
                userInfo.setAvatar(headUrl);

                nameText.setText(userName);
                // 显示新修改的头像
                ImageShow.getInstance().displayImageByRound(getHostActivity(), userInfo.getAvatar(), avatarImage,
                        40, R.drawable.ic_defaultavatar_comment);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_profile_back:
                back();
                break;

            case R.id.img_detail_set:
                // Both the logged-in ID and the author ID must be positive. Type 2 builds the menu
                // for the viewer's own profile and type 3 for someone else's.
                long currentId = UserModule.getCurrentUserId();
                if(currentId <= 0 || authorUserId <= 0){
                    return;
                }

                int type = currentId == authorUserId ? 2 : 3;

                DialogBottomDialog dialog = new DialogBottomDialog(getHostActivity(),currentId,
                        type, shareUrl,(actionType, position, performerId) -> {
                    if (!checkNetworkAvailable(true)) {
                        return;
                    }

                    UserInfo userInfo = getPresenter().getUserInfo();
                    if(actionType == 0) {
                        if(userInfo != null && !userInfo.isNormalAccount()){
                            ToastUtil.showTip(R.string.lp_blacklist_err_operator);
                            return;
                        }

                        ReportPaperActivity.start(getHostActivity(),authorUserId,-1L,3);

                    } else if(actionType == 2) {
                        // 分享
                        if(userInfo != null && !userInfo.isNormalAccount()){
                            ToastUtil.showTip(R.string.lp_blacklist_err_share);
                            return;
                        }

                        DialogShareDialog dialogShare = new DialogShareDialog(getHostActivity(), null, (channels, info)
                                -> shareContent(channels, info));

                        ShareSdkInfo sdkInfo = new ShareSdkInfo();
                        sdkInfo.setUrl(shareUrl);
                        sdkInfo.setType(5);
                        dialogShare.share(getHostActivity(), sdkInfo);

                    }
                });
                dialog.show();
                break;

            // The button and the icon both request the opposite of followed. The views change only
            // when onFollowUser reports success.
            case R.id.txt_profile_follow: //关注
            case R.id.img_profile_followed:
                // 添加或取消关注
                if (!checkNetworkAvailable(true)) {
                    return;
                }
                showWaitDlgDefault(true);

                getPresenter().setFollow(mPosition, !followed);
                break;

            case R.id.txt_profile_edit:// 编辑

                if (!checkNetworkAvailable(true)) {
                    return;
                }

                // The edit screen is started with request code 111, which onActivityResult uses to
                // apply the new name and avatar.
                UserInfo userInfo = getPresenter().getUserInfo();
                if(userInfo != null){
                    ProfileUserEditActivity.startForResult(getHostActivity(), userInfo.getNickname(),
                            userInfo.getAvatar(), userInfo.getSubscriptionType(), 111);
                }
                break;

            case R.id.img_item_home:// 头像大图浏览

                if (!checkNetworkAvailable(true)) {
                    return;
                }
                // Opens the avatar in the large viewer only after user info has loaded; before
                // that the tap does nothing.
                UserInfo userInfo1 = getPresenter().getUserInfo();
                if(userInfo1 != null) {
                    PhotoBigActivity.start(getHostActivity(), userInfo1.getAvatar());
                }
                break;

            case R.id.img_edit_photo:// 修改头像

                if (!checkNetworkAvailable(true)) {
                    return;
                }

                // The single entry's string resource ID serves as its icon value and as its label
                // source, and the click handler compares the clicked item's id with that same
                // resource ID.
                int[] icons = new int[1];
                icons[0] = R.string.lp_me_txt_album;

                String[] mLanguages = new String[icons.length];
                int i = 0;
                for (int i1 : icons) {
                    mLanguages[i] = getString(i1);
                    i++;
                }

                ItemListAdapter itemListAdapter = new ItemListAdapter(getHostActivity(), mLanguages, icons);
                CommonUtil.showListDialog(getHostActivity(), null, itemListAdapter, (parent, view1, position, id) -> {
                    if (id == R.string.lp_me_txt_album) {
                        AppPrefs.setGifPicture(getHostActivity(), 0);
                        // 跳转相册
                        app.util.AppUtils.pickImage(getHostActivity(), 95, 1, true,"Camera");
                    }
                }).show();
                break;

        }
    }

    /**
     * Each resume releases the request kept from the last shareContent call, then resets the ID to
     * 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        share.sdk.ShareManager.release(shareRequestId);
        shareRequestId = 0;
    }

    /**
     * Saves the main presenter's state, then each presenter in the presenters list, then the three
     * argument values under their argument keys.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        getPresenter().onSaveInstanceState(outState);
        List<ILifePresenter> list = presenters;
        if (list != null) {
            for (ILifePresenter presenter : list) {
                presenter.onSaveInstanceState(outState);
            }
        }

        outState.putLong("extra_paper_detail_uer_id", authorUserId);
        outState.putInt("extra_user_profile_type", profileType);
        outState.putInt("extra_user_profile_position", mPosition);
    }

    /**
     * Formats counts for display. Below 1000 the number is shown as is, below a million in
     * thousands with "K", otherwise in millions with "M". There is at most one fraction digit, and
     * Locale.US keeps the separator a dot on every device. For example, 999 gives "999", 1234
     * gives "1.2K" and 1500000 gives "1.5M". From 999950 it switches to "M", so no "1,000K".
     */
    public final String formatCount(long count){
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(1);
        String result = "";
        // Negative counts also take this branch and are printed as they are, with their sign.
        if(count < 1000){
            result = String.valueOf(count);
        }else if(count < 1000000 - 50){
            float f1 = count / 1000.f;
            result = numberFormat.format(f1) + "K";
        }else {
            float f1 = count / 1000000.f;
            result = numberFormat.format(f1) + "M";
        }

        return result;
    }

    /**
     * EventBus handler. Only ACTION_COMMENT events of type TYPE_USERLIKE whose positive user ID
     * equals authorUserId change the buttons, with followType 1 showing the followed icon.
     */
    public void onEventMainThread(WallPaperEvent paperEvent){
        if (paperEvent.action == WallPaperEvent.ACTION_COMMENT) {
            long userId = paperEvent.userId;
            if (userId > 0 && userId == authorUserId && paperEvent.actionType==WallPaperEvent.TYPE_USERLIKE) {
                updateFollowState(paperEvent.followType == 1);
            }
        }
    }

    /**
     * Static accessors give code that holds the fragment access to its app bar, refresh flag, list
     * loading and drag callback.
     */
    public static AppBarLayout getAppBar(ProfileUserFragment owner) {
        return owner.appBar;
    }

    /**
     * Changes only the flag that decides whether the next list result replaces or appends; no load
     * is started.
     */
    public static void setRefreshFlag(ProfileUserFragment owner, boolean refreshing) {
        owner.isRefreshing = refreshing;
    }

    /** Reloads the paper list; 1 loads it from the first page. */
    public static void echoInt(ProfileUserFragment owner, int first) {
        owner.loadData(first == 1);
    }

    public static void addFragmentOffsetListener(ProfileUserFragment owner, AppBarLayout.Behavior.DragCallback listener) {
        owner.addOffsetListener(listener);
    }
}

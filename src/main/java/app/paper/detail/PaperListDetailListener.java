/*
 * Handles user actions from the detail list adapter by acting on the fragment's current item: play
 * or pause video, open the author, download, follow, like, share, comment and open a template.
 * Most actions first call checkNetworkAvailable(true) and stop when it fails or when the item is
 * missing. Follow and like go through the fragment's presenter, cast to IPaperDetailPresenter,
 * after a wait dialog appears. For new users, actions also send a TagNewUserEvent through Agent.
 */
package app.paper.detail;

import android.text.TextUtils;
import android.view.View;

import com.rendatia.android.livephoto.ui.home.PaperListDetailFragment;
import com.rendatia.android.livephoto.ui.home.adapter.DetailPaperAdapter;
import com.rendatia.android.livephoto.ui.home.presenter.IPaperDetailPresenter;
import com.rendatia.android.livephoto.ui.publish.TemplateDetailActivity;
import com.syvitia.im.core.agent.TagNewUserEvent;
import com.syvitia.im.core.eventbus.model.WallPaperEvent;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.ShareSdkInfo;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.im.core.module.model.VideoInfo;
import com.syvitia.im.core.module.model.VideoVersionInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.language.R;

import app.stats.Agent;
import app.remote.UserModule;
import app.log.UiLog;
import app.ui.tracker.ToastUtil;
import app.home.paper.holder.DetailPaperHolder;

import org.greenrobot.eventbus.EventBus;

public class PaperListDetailListener implements DetailPaperAdapter.IPaperDetailListener {

    public final PaperListDetailFragment fragment;

    public PaperListDetailListener(PaperListDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayVideo(int position) {
        // The holder is null when the row at this position is not laid out, and the tap then does
        // nothing. The holder must also report that its video is ready.
        DetailPaperHolder holder = (DetailPaperHolder) PaperListDetailFragment.getRecyclerView(fragment).findViewHolderForAdapterPosition(position);
        if (holder != null && holder.isVideoReady()) {
            try {
                // Works as a toggle on the fragment's shared video view. A playing video is paused
                // and the picture and play button come back; otherwise playback starts from the
                // stored path.
                if (PaperListDetailFragment.getVideoView(fragment).isPlaying()) {
                    PaperListDetailFragment.getVideoView(fragment).pause();
                    holder.pictureView.setVisibility(View.VISIBLE);
                    holder.playVideoButton.setVisibility(View.VISIBLE);
                } else {
                    // An empty video path leaves the view idle and the play button visible.
                    if (!TextUtils.isEmpty(PaperListDetailFragment.getVideoPath(fragment))) {
                        PaperListDetailFragment.getVideoView(fragment).setVideoPath(PaperListDetailFragment.getVideoPath(fragment));
                        PaperListDetailFragment.getVideoView(fragment).start();
                        holder.playVideoButton.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // Video view failures are logged here so they do not propagate out of the click
                // handler.
                UiLog.error(PaperListDetailFragment.TAG, "onPlayVideo: " + e.toString());
            }
        }
    }

    @Override
    public void onHeadClick(int position) {
        PaperListDetailFragment.openAuthorPage(fragment);
    }

    @Override
    public void downloadPaperClick(int position) {
        PaperListDetailFragment.downloadPaper(fragment);
    }

    @Override
    public void onFollowClick(int position, long userId, boolean isFollowed) {
        // Nothing happens when offline or when userId equals the current user's id.
        if (!fragment.checkNetworkAvailable(true) || UserModule.getCurrentUserId() == userId) {
            return;
        }
        ContentListInfo item_ = PaperListDetailFragment.getCurrentItem(fragment);
        if (null == item_) {
            return;
        }
        WallpaperEntry entry = item_.getContent();
        if (entry == null) {
            return;
        }
        if (UserModule.isNewUser()) {
            int new_user_id = UserModule.getUserPoint();
            TagNewUserEvent tagNewUserEvent = new TagNewUserEvent(
                    "userFollowClick", entry.getId(), new_user_id, entry.getIntegral());
            Agent.instance.onEvent(tagNewUserEvent);
        }
        // Follow state comes from the current entry's author, and a missing author counts as not
        // followed. An author who is already followed is left as is, so this path only follows.
        boolean isFollowed_ = entry.getAuthor() != null
                && entry.getAuthor().getIsFollowed() == 1;
        if (!isFollowed_) {
            fragment.showWaitDlgDefault(true);
            ((IPaperDetailPresenter) fragment.getPresenter()).followUser(
                    entry.getUserId(), true, position, item_);
        }
    }

    @Override
    public void likePaper(int position) {
        // A single tap toggles the like, while doubleLikeClick can only add a like.
        toggleLike(position, false);
    }

    @Override
    public void doubleLikeClick(int position) {
        toggleLike(position, true);
    }

    @Override
    public void sharePaperClick(int position, long paperId) {
        if (!fragment.checkNetworkAvailable(true)) {
            return;
        }
        WallpaperEntry entry = PaperListDetailFragment.getCurrentEntry(fragment);
        if (entry == null) {
            return;
        }

        // 判断用户是否允许分享
        UserInfo info = entry.getAuthor();
        // If the author's account is not normal, a tip is shown and nothing is shared.
        if (info != null && !info.isNormalAccount()) {
            ToastUtil.showTip(R.string.lp_blacklist_err_share);
            return;
        }

        long id = entry.getId();
        VideoInfo videoInfo = entry.getVideo();
        // Sharing needs at least one video version, and the first one's URL must contain "http";
        // otherwise nothing is shared.
        if (videoInfo.getVideoVersions() != null
                && videoInfo.getVideoVersions().size() > 0) {

            // 分享事件
            if (UserModule.isNewUser()) {
                int new_user_id = UserModule.getUserPoint();
                TagNewUserEvent tagNewUserEvent = new TagNewUserEvent(
                        "shareClick", id, new_user_id, entry.getIntegral());
                Agent.instance.onEvent(tagNewUserEvent);
            }

            VideoVersionInfo videoVersionInfo = videoInfo.getVideoVersions()
                    .get(0);
            if (videoVersionInfo != null
                    && !TextUtils.isEmpty(videoVersionInfo.getUrl())
                    && videoVersionInfo.getUrl().contains("http")) {
                // The share URLs and author id are stored on the fragment first, then read back
                // into ShareSdkInfo with type 2, and the channel is reset to -1 before sharing.
                PaperListDetailFragment.setShareUrl(fragment, entry.getShareUrl());
                PaperListDetailFragment.setShareVideoUrl(fragment, videoVersionInfo.getUrl());
                PaperListDetailFragment.setShareUserId(fragment, entry.getUserId());

                ShareSdkInfo info2 = new ShareSdkInfo();
                info2.setUserId(PaperListDetailFragment.getShareUserId(fragment));
                info2.setUrl(PaperListDetailFragment.getShareUrl(fragment));
                info2.setPaperId(id);
                info2.setType(2);
                info2.setVideoPath(PaperListDetailFragment.getShareVideoUrl(fragment));
                PaperListDetailFragment.setShareChannel(fragment, -1);
                PaperListDetailFragment.getShareHelper(fragment).share(fragment.getHostActivity(), info2);
            }
        }
    }

    @Override
    public void commentPaperClick(int position, long paperId) {
        if (!fragment.checkNetworkAvailable(true)) {
            return;
        }
        final WallpaperEntry item = PaperListDetailFragment.getCurrentEntry(fragment);
        if (item != null) {
            // The open-comment event is posted for any current entry; only the tracking step
            // depends on a presenter being present.
            WallPaperEvent event = new WallPaperEvent();
            event.action = WallPaperEvent.ACTION_OPEN_COMMENT;
            EventBus.getDefault().post(event);
            // 评论按钮点击事件
            if (fragment.getPresenter() != null) {
                if (UserModule.isNewUser()) {
                    int new_user_id = UserModule.getUserPoint();
                    TagNewUserEvent tagNewUserEvent = new TagNewUserEvent(
                            "commentClick", item.getId(), new_user_id,
                            item.getIntegral());
                    Agent.instance.onEvent(tagNewUserEvent);
                }
            }
        }
    }

    @Override
    public void templatePaperClick(int position, long paperId) {
        // Tracking runs before the network check, so the tap is counted even when offline.
        PaperListDetailFragment.track("01010600");
        if (!fragment.checkNetworkAvailable(true)) {
            return;
        }
        TemplateDetailActivity.start(
                fragment.getHostActivity(),
                paperId,
                2);
    }

    /**
     * Changes the local entry before asking the presenter. An unliked entry with 10 likes becomes
     * liked with 11 and likePaper receives true; a liked one goes from 10 to 9 and likePaper
     * receives false.
     */
    public final void toggleLike(int position, boolean isDoubleClick) {
        if (!fragment.checkNetworkAvailable(true)) {
            return;
        }
        ContentListInfo item = PaperListDetailFragment.getCurrentItem(fragment);
        if (null == item) {
            return;
        }
        WallpaperEntry wallpaper = item.getContent();
        if (wallpaper == null) {
            return;
        }
        boolean isLiked = wallpaper.getIsLiked() == 1;
        // A double tap on an entry that is already liked returns here, so a double tap never
        // removes a like.
        if (isDoubleClick && isLiked) {
            return;
        }
        if (!isLiked) {
            wallpaper.setIsLiked(1);
            wallpaper.setLikeCount(wallpaper.getLikeCount() + 1);
        } else {
            wallpaper.setIsLiked(0);
            wallpaper.setLikeCount(wallpaper.getLikeCount() - 1);
        }

        fragment.showWaitDlgDefault(true);
        ((IPaperDetailPresenter) fragment.getPresenter()).likePaper(
                wallpaper.getId(), !isLiked, position, item);

        // 点赞事件
        if (UserModule.isNewUser()) {
            int new_user_id = UserModule.getUserPoint();
            TagNewUserEvent tagNewUserEvent = new TagNewUserEvent(
                    "likeClick", wallpaper.getId(), new_user_id,
                    wallpaper.getIntegral());
            Agent.instance.onEvent(tagNewUserEvent);
        }
    }
}

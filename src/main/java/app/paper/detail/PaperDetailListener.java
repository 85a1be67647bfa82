/*
 * Handles every user action on a detail-page item: play, like, double-tap like, comment, share,
 * template, download, follow and avatar tap. Each handler reads the current entry and views from
 * PaperDetailActivity through its static accessors. Most handlers first check the network or the
 * activity's launch gate, then check the author's account status. Like and follow show the
 * activity's wait dialog and hand the request to its presenter; the other actions change views,
 * fill in share state on the activity or open another screen.
 */
package app.paper.detail;

import android.text.TextUtils;
import android.view.View;

import com.rendatia.android.livephoto.ui.home.PaperDetailActivity;
import com.rendatia.android.livephoto.ui.home.adapter.DetailPaperAdapter;
import com.rendatia.android.livephoto.ui.publish.TemplateDetailActivity;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.ShareSdkInfo;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.im.core.module.model.VideoInfo;
import com.syvitia.im.core.module.model.VideoVersionInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.language.R;

import app.remote.UserModule;
import app.home.paper.holder.DetailPaperHolder;
import app.common.CommonUtil;
import app.ui.tracker.ToastUtil;
import app.log.UiLog;

/**
 * 详情页条目交互（播放、点赞、评论、分享、关注等）的回调实现。
 */
public class PaperDetailListener implements DetailPaperAdapter.IPaperDetailListener {

    public final PaperDetailActivity activity;

    public PaperDetailListener(PaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayVideo(int position) {
        // If no holder is bound at this adapter position the tap is ignored, and the cast assumes
        // every holder here is a DetailPaperHolder.
        DetailPaperHolder holder = (DetailPaperHolder) PaperDetailActivity.findHolder(activity).findViewHolderForAdapterPosition(position);
        if (null == holder) {
            return;
        }

        // Taps do nothing until the holder reports its video as ready.
        if (holder.isVideoReady()) {
            try {
                // Acts as a toggle on the shared video view. Pausing shows the cover picture and
                // the play button again; starting hides only the play button.
                if (PaperDetailActivity.getVideoView(activity).isPlaying()) {
                    PaperDetailActivity.getVideoView(activity).pause();
                    holder.pictureView.setVisibility(View.VISIBLE);
                    holder.playVideoButton.setVisibility(View.VISIBLE);
                } else {
                    // Starting requires a non-empty current URL; with an empty one the tap does
                    // nothing and the button stays visible.
                    if (!TextUtils.isEmpty(PaperDetailActivity.getCurrentVideoUrl(activity))) {
                        PaperDetailActivity.getVideoView(activity).setVideoPath(PaperDetailActivity.getCurrentVideoUrl(activity));
                        PaperDetailActivity.getVideoView(activity).start();
                        holder.playVideoButton.setVisibility(View.GONE);
                    }

                }
            } catch (Exception e) {
                UiLog.error(PaperDetailActivity.TAG, "onPlayVideo: " + e.toString());
            }
        }

    }


    @Override
    public void likePaper(int position) {
        // Offline taps show a tip and change nothing.
        if (!CommonUtil.isNetworkConnected(activity)) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            return;
        }
        ContentListInfo contentListInfo = PaperDetailActivity.getCurrentContentInfo(activity);
        if (null != contentListInfo && null != contentListInfo.getContent()) {
            WallpaperEntry entity = contentListInfo.getContent();
            boolean isLiked = false;
            UserInfo userInfo = entity.getAuthor();
            if (null != userInfo) {
                // An author whose account is not normal blocks liking and shows the blacklist tip.
                if (!userInfo.isNormalAccount()) {
                    ToastUtil.showTip(R.string.lp_blacklist_err_like);
                    return;
                }
            }
            if (entity.getIsLiked() == 1) {
                isLiked = true;
            }

            // The local state is toggled before the request is sent. For example, with isLiked 0
            // and a count of 10, the entry becomes liked with 11, and likePaper gets true
            // (!isLiked).
            if (!isLiked) {//点赞
                entity.setIsLiked(1);
                entity.setLikeCount(entity.getLikeCount() + 1);

            } else {//取消点赞
                entity.setIsLiked(0);
                entity.setLikeCount(entity.getLikeCount() - 1);
            }

            activity.showWaitDlgDefault(true);
            activity.getPresenter().likePaper(entity.getId(), !isLiked, position, contentListInfo);
        }

    }


    @Override
    public void doubleLikeClick(int position) {
        // The offline tip does not return, so the heart animation below still plays.
        if (!CommonUtil.isNetworkConnected(activity)) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
        }
        ContentListInfo contentListInfo = PaperDetailActivity.getCurrentContentInfo(activity);
        // The network is checked again here, so a like is sent only while online.
        if (CommonUtil.isNetworkConnected(activity) && null != contentListInfo && null != contentListInfo.getContent()) {
            WallpaperEntry entity = contentListInfo.getContent();
            boolean isLiked = true;
            UserInfo userInfo = entity.getAuthor();
            if (null != userInfo) {
                // isLiked starts as true, so a like is sent only when the entry has an author and
                // its isLiked is not 1.
                if (entity.getIsLiked() != 1) {
                    isLiked = false;
                }
            }

            // Only the like count is raised here. The request always asks to like and never to
            // unlike, so double-tapping an entry that is already liked sends nothing.
            if (!isLiked) {//点赞
                entity.setLikeCount(entity.getLikeCount() + 1);
                activity.showWaitDlgDefault(true);
                activity.getPresenter().likePaper(entity.getId(), true, position, contentListInfo);
            }
        }

        //显示爱心的动画
        PaperDetailActivity.getLikeAnimationView(activity).setVisibility(View.VISIBLE);
        CommonUtil.playScaleAnimation(PaperDetailActivity.getLikeAnimationView(activity));
        // The home button's view handler is used only as a timer; the heart is hidden again 1100
        // ms after the animation starts.
        PaperDetailActivity.getHomeButton(activity).postDelayed(() -> PaperDetailActivity.getLikeAnimationView(activity).setVisibility(View.GONE), 1100L);
    }


    @Override
    public void commentPaperClick(int position, long paperId) {
        // The handler continues only when shouldSkipLaunch(true) returns true.
        if (!activity.shouldSkipLaunch(true)) {
            return;
        }
        WallpaperEntry entity = PaperDetailActivity.getCurrentEntryOf(activity);
        if (null != entity) {
            UserInfo userInfo = entity.getAuthor();
            if (null != userInfo) {
                if (!userInfo.isNormalAccount()) {
                    ToastUtil.showTip(R.string.lp_blacklist_err_comment);
                    return;
                }
            }
            // The comment layout and panel open only when the activity already has a comment
            // fragment.
            if (null != activity.commentFragment) {
                PaperDetailActivity.getCommentLayout(activity).setVisibility(View.VISIBLE);
                activity.commentFragment.toggleComment(true);
            }
        }
    }


    @Override
    public void sharePaperClick(int position, long paperId) {
        if (!activity.shouldSkipLaunch(true)) {
            return;
        }
        WallpaperEntry entity = PaperDetailActivity.getCurrentEntryOf(activity);
        if (null != entity) {
            UserInfo userInfo = entity.getAuthor();
            if (null != userInfo) {
                if (!userInfo.isNormalAccount()) {
                    ToastUtil.showTip(R.string.lp_blacklist_err_share);
                    return;
                }
            }

            VideoInfo videoInfo = entity.getVideo();
            // Sharing needs a first video version whose URL is non-empty and contains "http";
            // otherwise the tap does nothing.
            if (null != videoInfo.getVideoVersions() && videoInfo.getVideoVersions().size() > 0) {
                VideoVersionInfo videoVersionInfo = videoInfo.getVideoVersions().get(0);
                if (null != videoVersionInfo && !TextUtils.isEmpty(videoVersionInfo.getUrl())
                        && videoVersionInfo.getUrl().contains("http")) {
                    // The share URL, author id and video URL are first stored on the activity, and
                    // the ShareSdkInfo below reads them back from it.
                    PaperDetailActivity.setShareUrl(activity, entity.getShareUrl());
                    PaperDetailActivity.setAuthorId(activity, entity.getUserId());
                    PaperDetailActivity.setVideoUrl(activity, videoVersionInfo.getUrl());
                    ShareSdkInfo shareSdkInfo = new ShareSdkInfo();
                    shareSdkInfo.setUserId(PaperDetailActivity.getAuthorId(activity));
                    shareSdkInfo.setUrl(PaperDetailActivity.getShareUrlOf(activity));

                    shareSdkInfo.setPaperId(entity.getId());
                    shareSdkInfo.setType(2);
                    shareSdkInfo.setVideoPath(PaperDetailActivity.getVideoUrl(activity));
                    //清空当前保存的分享状态
                    PaperDetailActivity.setShareType(activity, -1);
                    //分享界面显示
                    PaperDetailActivity.getShareDialog(activity).share(activity, shareSdkInfo);
                }
            }
        }
    }


    @Override
    public void templatePaperClick(int position, long paperId) {
        // The event is logged before the launch gate, so it is counted even when the template
        // screen does not open.
        PaperDetailActivity.logEvent("01010600");
        if (!activity.shouldSkipLaunch(true)) {
            return;
        }

        TemplateDetailActivity.start(activity, paperId, 2);
    }

    @Override
    public void downloadPaperClick(int position) {
        PaperDetailActivity.downloadPaperFromActivity(activity);
    }


    /**
     * Only follows, never unfollows. The request is sent only when the tapper is not the author,
     * the content and author exist, the author's account is normal, and isFollowed is not 1.
     */
    @Override
    public void onFollowClick(int position, long authorId, boolean hasFollow) {
        if (!activity.shouldSkipLaunch(true)) {
            return;
        }
        if (UserModule.getCurrentUserId() == authorId) {
            return;
        }
        ContentListInfo contentListInfo = PaperDetailActivity.getCurrentContentInfo(activity);
        if (null == contentListInfo || null == contentListInfo.getContent()) {
            return;
        }

        WallpaperEntry wallpaperEntry = contentListInfo.getContent();
        UserInfo userInfo = wallpaperEntry.getAuthor();
        if (null != userInfo) {
            if (!userInfo.isNormalAccount()) {
                ToastUtil.showTip(R.string.lp_blacklist2_err_user);
                return;
            }
        } else {
            return;
        }

        boolean isFollowed = false;
        if (userInfo.getIsFollowed() == 1) {
            isFollowed = true;
        }

        if (!isFollowed) {
            activity.showWaitDlgDefault(true);
            activity.getPresenter().followUser(wallpaperEntry.getUserId(), true, position, contentListInfo);
        }

    }


    @Override
    public void onHeadClick(int position) {
        PaperDetailActivity.openAuthorProfile(activity);
    }
}

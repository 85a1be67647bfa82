/*
 * Binds one wallpaper entry to a full-screen detail page item: it fills the tag row, like and
 * comment counts, author row, description and video size line, and wires the buttons to the
 * adapter's listener with the item position. A video view is moved into the holder through
 * attachVideo and taken out through detachVideo, and the cover picture is kept hidden while that
 * view is playing. applyState decides which overlays show from network state, content type, status
 * and the show-content preference. bind calls it partway through and then re-hides controls it may
 * have turned back on. The mute choice lives in a static field shared by all holders.
 */
package app.home.paper.holder;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.rx.PaperDetailCache;

import com.android.igg.widget.FlowLayout;
import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.browser.BrowserWebActivity;
import com.rendatia.android.livephoto.ui.home.adapter.DetailPaperAdapter;
import com.rendatia.android.livephoto.ui.widget.ijk.IjkVideoView;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.PaperImageInfo;
import com.syvitia.im.core.module.model.TagInfo;
import com.syvitia.im.core.module.model.TaskInfo;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.im.core.module.model.VideoInfo;
import com.syvitia.im.core.module.model.VideoVersionInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.im.core.utils.TypeUtil;
import com.syvitia.imageshow.ImageShow;

import app.billing.AppPrefs;
import app.common.CommonUtil;
import app.ui.tracker.TimeFormatter;
import app.ui.tracker.MathUtils;
import app.ui.tracker.ToastUtil;
import app.log.DisplayUtils;
import app.log.UiLog;
import app.text.StringUtils;

import java.util.List;

public class DetailPaperHolder extends RecyclerView.ViewHolder {
    /**
     * Log tag used by the debug line at the end of bind.
     */
    public static String TAG = "s";
    public IjkVideoView videoView;
    public RelativeLayout detailLayout;
    public ImageView pictureView;
    /**
     * Set by attachVideo and cleared by detachVideo. isVideoReady also needs videoView to be
     * non-null, because attachVideo sets this flag even when it is passed null.
     */
    public boolean videoAttached;
    public TextView nameText;
    public FlowLayout tagFlowLayout;
    public TextView infoText;
    public LinearLayout userLayout;
    public LinearLayout contentLayout;
    public ImageView userAvatar;
    public ImageView vipIcon;
    public TextView contentText;
    public TextView commentCountText;
    public ImageView followButton;
    public CheckBox voiceCheckBox;
    public TextView likeCountText;
    public ImageView likeButton;
    public ImageView commentButton;
    public ImageView shareButton;
    public View downloadLayout;
    public View tvFree;
    public ImageView bottomBg;
    public ImageView bottomLine;
    public ImageView playVideoButton;
    public DetailPaperAdapter.IPaperDetailListener listener;
    public LinearLayout adLayout;
    public ImageView headBgView;
    /**
     * Mute state shared by every holder. It is null until the voice checkbox is first toggled, so
     * bind falls back to the stored sound preference; after that it overrides the preference for
     * each newly bound item.
     */
    public static Boolean sMuted;
    public Context mContext;
    public TextView adText;
    public TextView adNameText;
    public LinearLayout emptyView;
    public View templateLayout;
    public View pointNumView;
    public View bottomBar;
    /**
     * One layout-params object, built here and handed to every tag TextView in bind: wrap-content
     * width, 24dp height and 6dp margins on all sides.
     */
    public ViewGroup.MarginLayoutParams params;

    /**
     * Looks up the child views once from the item layout. An id the layout lacks leaves its field
     * null, and applyState checks some of these fields before using them.
     */
    public DetailPaperHolder(View itemView, DetailPaperAdapter.IPaperDetailListener listener, Context mContext) {
        super(itemView);
        this.mContext = mContext;
        emptyView = itemView.findViewById(R.id.empty_view);
        bottomBg = itemView.findViewById(R.id.img_bottom_bg);
        playVideoButton = itemView.findViewById(R.id.img_detail_play_video);
        detailLayout = itemView.findViewById(R.id.lay_detail);
        pictureView = itemView.findViewById(R.id.img_detail_picture);
        headBgView = itemView.findViewById(R.id.img_head_bg_set);
        vipIcon = itemView.findViewById(R.id.img_vip_icon);
        nameText = itemView.findViewById(R.id.txt_detail_name);
        userLayout = itemView.findViewById(R.id.lay_detail_user);
        tagFlowLayout = itemView.findViewById(R.id.lay_tag_flow);
        infoText = itemView.findViewById(R.id.txt_detail_info);
        contentLayout = itemView.findViewById(R.id.lay_detail_content);
        userAvatar = itemView.findViewById(R.id.img_detail_user);
        contentText = itemView.findViewById(R.id.txt_detail_content);
        followButton = itemView.findViewById(R.id.img_detail_follow);
        voiceCheckBox = itemView.findViewById(R.id.cb_voice);
        likeCountText = itemView.findViewById(R.id.txt_detail_like_num);
        likeButton = itemView.findViewById(R.id.img_detail_like);
        shareButton = itemView.findViewById(R.id.img_detail_share);
        commentButton = itemView.findViewById(R.id.img_detail_comment);
        commentCountText = itemView.findViewById(R.id.txt_detail_comment_num);

        downloadLayout = itemView.findViewById(R.id.lay_detail_down);
        bottomLine = itemView.findViewById(R.id.img_detail_bottom_line);
        bottomBar = itemView.findViewById(R.id.ll_detail_bottom);
        templateLayout = itemView.findViewById(R.id.lay_detail_template);
        adLayout = itemView.findViewById(R.id.lay_bottom_ad);
        adNameText = itemView.findViewById(R.id.txt_ad_name);
        adText = itemView.findViewById(R.id.txt_bottom_ad);
        pointNumView = itemView.findViewById(R.id.txt_point_num);
        tvFree = itemView.findViewById(R.id.tvFree);

        this.listener = listener;
        params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(DisplayUtils.dp2px(6), DisplayUtils.dp2px(6), DisplayUtils.dp2px(6), DisplayUtils.dp2px(6));
        params.height = DisplayUtils.dp2px(24);
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public View getBottomBar() {
        return bottomBar;
    }

    public LinearLayout getUserLayout() {
        return userLayout;
    }

    public ImageView getBottomLine() {
        return bottomLine;
    }

    public CheckBox getVoiceCheckBox() {
        return voiceCheckBox;
    }

    public ImageView getBottomBg() {
        return bottomBg;
    }

    public boolean isVideoReady() {
        return videoAttached && videoView != null;
    }

    /**
     * The argument is ignored while the attached video is playing, so a request to show the
     * picture never covers running playback. With no attached video the argument applies directly.
     */
    public final void setPictureVisible(boolean visible) {
        if (pictureView == null) return;
        // 播放中不显示图片
        if (isVideoReady() && videoView.isPlaying()) {
            pictureView.setVisibility(View.GONE);
        } else {
            pictureView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setVideoVisible(boolean visible) {
        // Touches the video view only if it is currently a child of detailLayout, so a view that
        // has been moved into another holder is neither hidden nor shown from here.
        FrameLayout playerView = videoView == null || detailLayout.indexOfChild(videoView) < 0 ? null : videoView;
        if (playerView != null) {
            playerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Positions outside 0..size-1 are ignored, so callers can pass pos+1 or pos-1 at either end of
     * the list. Otherwise the entry's content, if present, is handed to PaperDetailCache.preload.
     */
    public final void openContent(DetailPaperAdapter adapter, int pos) {
        boolean isOverStart = pos < 0;
        boolean isOverEnd = pos >= adapter.items.size();
        if (isOverStart || isOverEnd) return;

        ContentListInfo item = adapter.items.get(pos);
        if (item.getContent() != null) {
            PaperDetailCache.preload(mContext,item.getContent(), null);
        }
    }

    /**
     * The flag is set before the null check, so attaching null still marks the holder attached
     * while isVideoReady stays false.
     */
    public void attachVideo(IjkVideoView videoView) {
        this.videoView = videoView;
        videoAttached = true;

        if (videoView == null) return;

        // A view can have only one parent, so it is removed from its current parent before being
        // added. Index 0 puts it first among detailLayout's children, so it is drawn beneath the
        // later children.
        if (detailLayout.indexOfChild(videoView) < 0) {
            ViewParent viewParent = videoView.getParent();
            if (viewParent instanceof ViewGroup) {
                ViewGroup p = (ViewGroup) viewParent;
                p.removeView(videoView);
            }
            detailLayout.addView(videoView, 0);
        }
    }

    /**
     * Clears the holder's reference and shows the cover picture again even for a null argument.
     * Then it removes the passed view from detailLayout only if it is a child there, and stops its
     * playback.
     */
    public void detachVideo(IjkVideoView videoView) {
        this.videoView = null;
        videoAttached = false;
        pictureView.setVisibility(View.VISIBLE);

        if (videoView == null) return;

        if (detailLayout.indexOfChild(videoView) != -1) {
            detailLayout.removeView(videoView);
        }
        videoView.stopPlayback();
    }

    public DetailPaperAdapter.IPaperDetailListener getListener() {
        return listener;
    }

    /**
     * 绑定数据
     */
    public void bind(ContentListInfo item, int pos, DetailPaperAdapter adapter) {
        // Returns with no view changes when the item or its content is null, which leaves whatever
        // the recycled holder showed before.
        if (item == null) return;

        WallpaperEntry wallpaperEntry = item.getContent();
        if (wallpaperEntry == null) return;

        //积分任务按钮
        TaskInfo taskInfo = wallpaperEntry.getIntegralTask();
        String content = wallpaperEntry.getDesc();
        // The task row text comes from the entry description. The button label changes only when
        // the task supplies a non-empty label; otherwise the layout's existing text remains.
        if (taskInfo != null) {
            adNameText.setText(content);
            if (taskInfo.getConditionParam() != null && !TextUtils.isEmpty(taskInfo.getConditionParam().getClickBtnText())) {
                adText.setText(taskInfo.getConditionParam().getClickBtnText());
            }
            adLayout.setOnClickListener(v -> {
                if (listener != null && taskInfo.getConditionParam() != null) {
                    //链接跳转
                    if (CommonUtil.isNetworkConnected(itemView.getContext())) {
                        BrowserWebActivity.start2(itemView.getContext(), taskInfo.getConditionParam().getClickBtnText(), taskInfo.getConditionParam().getOnelink(), true);
                    } else {
                        ToastUtil.showTip(com.syvitia.language.R.string.lp_txt_video_tips_network1);
                    }
                }
            });
        }

        // 标签点 不显示
        pointNumView.setVisibility(View.GONE);

        // Holders are recycled, so the previous entry's tags are cleared before the new ones are
        // added.
        tagFlowLayout.removeAllViews();
        List<TagInfo> tags = wallpaperEntry.getTags();
        if (tags != null && tags.size() > 0) {
            // Each tag becomes a single-line, end-ellipsized 14sp TextView with 8dp side padding
            // and the shared params.
            for (TagInfo tagInfo : tags) {
                String text = tagInfo.getDisplayContent();
                TextView tv = new TextView(itemView.getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setGravity(Gravity.CENTER);
                tv.setText(text);
                tv.setMaxLines(1);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setPadding(DisplayUtils.dp2px(8), 0, DisplayUtils.dp2px(8), 0);
                tv.setLayoutParams(params);
                tv.setTextColor(itemView.getContext().getResources().getColor(com.syvitia.app.framework.wl.R.color.text_color_t1));
                tv.setBackgroundResource(R.drawable.bg_tag_btn);
                tagFlowLayout.addView(tv);
                tagFlowLayout.postInvalidate();
            }
        }

        // The click lambdas capture pos as given to this bind. Because bind registers them again
        // each time, a rebind at a new position replaces the old listeners.
        userAvatar.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onHeadClick(pos);
            }
        });

        // The template entry shows only for a positive template id, and its click handler further
        // down passes that id to the listener.
        if (wallpaperEntry.getTemplateId() > 0) {
            templateLayout.setVisibility(View.VISIBLE);
        } else {
            templateLayout.setVisibility(View.GONE);
        }

        // A liked state of 1 uses the filled icon; any other value uses the selector drawable.
        if (wallpaperEntry.getIsLiked() == 1) {
            likeButton.setBackgroundResource(R.drawable.ic_detailspage_icon_like_1);
        } else {
            likeButton.setBackgroundResource(R.drawable.btn_detail_like_selector);
        }

        likeButton.setOnClickListener((view) -> {
            if (this.listener != null) {
                listener.likePaper(pos);
            }
        });

        likeCountText.setText(TimeFormatter.formatCount(wallpaperEntry.getLikeCount()));
        commentCountText.setText(TimeFormatter.formatCount(wallpaperEntry.getCommentCount()));
        commentButton.setOnClickListener((view) -> {
            if (this.listener != null) {
                listener.commentPaperClick(pos, wallpaperEntry.getId());
            }
        });

        playVideoButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPlayVideo(pos);
            }
        });

        shareButton.setOnClickListener((view) -> {
            if (this.listener != null) {
                listener.sharePaperClick(pos, wallpaperEntry.getId());
            }
        });


        // Newlines become spaces so the description stays on one flat line. An empty or null
        // description clears and hides the view.
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content.replace('\n', ' '));
            contentText.setVisibility(View.VISIBLE);
        } else {
            contentText.setText("");
            contentText.setVisibility(View.GONE);
        }

        // Only entries with video update the voice checkbox and the info line. For other entries
        // infoText keeps its previous text.
        if (wallpaperEntry.getVideo() != null) {
            VideoInfo videoInfo = wallpaperEntry.getVideo();

            // 无声不显示静声CB按钮
            if (videoInfo.getVoiced() == 0) {
                voiceCheckBox.setVisibility(View.GONE);
            } else {
                voiceCheckBox.setVisibility(View.VISIBLE);
            }

            //infoText
            String infoStr = "";
            // Only the first video version is read. Its byte size is divided by 1024 twice, so
            // 5,242,880 bytes gives 5.0 before MathUtils.round. The line then reads like "120
            // Views  <duration> 5.0MB".
            if (videoInfo.getVideoVersions() != null && videoInfo.getVideoVersions().size() > 0) {
                VideoVersionInfo versionInfo = videoInfo.getVideoVersions().get(0);
                if (versionInfo != null) {
                    long sizeBytes = versionInfo.getSize();
                    double sizeMb = sizeBytes;
                    sizeMb = sizeMb * 1.0 / 1024 / 1024;
                    double MmByte = MathUtils.round(sizeMb);

                    infoStr = wallpaperEntry.getEnterCount() + "  Views"
                            + "  " + CommonUtil.formatDuration(TypeUtil.parseInt(videoInfo.getDuration()))
                            + " " + MmByte + "MB";
                    // The big cover is loaded only in this path. Loading goes through an
                    // ImageLoadListener that holds this holder, the adapter and pos.
                    PaperImageInfo imageInfo = wallpaperEntry.getBigCover();
                    if (imageInfo != null) {
                        setPictureVisible(true);
                        if (!TextUtils.isEmpty(imageInfo.getUrl())) {
                            ImageShow.getInstance().displayImageWithListener(itemView.getContext(), imageInfo.getUrl(), pictureView, R.drawable.bg_detail_loading, new ImageLoadListener(this, adapter, pos));
                        }
                    }
                }
            }
            // Stays empty when there is no first version.
            infoText.setText(infoStr);
        }

        // 显示状态
        applyState(AppPrefs.isShowDetailContent(mContext), wallpaperEntry.getStatus(), wallpaperEntry.getContentType());
        // 无声不显示静声CB按钮
        if (wallpaperEntry.getVideo() != null && wallpaperEntry.getVideo().getVoiced() == 0) {
            // applyState may have made the checkbox visible for shown content, so a silent video
            // hides it again after that call.
            voiceCheckBox.setVisibility(View.GONE);
        }
        // 绑定用户信息
        UserInfo userInfo = wallpaperEntry.getAuthor();
        if (userInfo != null) {
            nameText.setText(StringUtils.newBuilder("@").append(userInfo.getNickname()).toString());
            // Subscription types 1 and 2 both get the badge and the highlighted avatar ring; any
            // other value gets the plain ring.
            if (1 == userInfo.getSubscriptionType()
                    || 2 == userInfo.getSubscriptionType()) {
                vipIcon.setVisibility(View.VISIBLE);
                headBgView.setBackgroundResource(R.drawable.bg_profile_head_circle_vip);
            } else {
                vipIcon.setVisibility(View.GONE);
                headBgView.setBackgroundResource(R.drawable.bg_profile_head_circle);
            }
            ImageShow.getInstance().displayImageByRound(itemView.getContext(), userInfo.getAvatar(), userAvatar, 40, R.drawable.ic_defaultavatar_comment);

            // The signed-in user id is read from config with 0 as the default. The follow button
            // is hidden when the author is already followed or is the signed-in user.
            long userId = ConfigMng.getInstance().loadLongKey("account_user_id", 0L);
            if (userInfo.getIsFollowed() == 1 || userInfo.getId() == userId) {
                followButton.setVisibility(View.GONE);
            } else {
                followButton.setBackgroundResource(R.drawable.ic_detailspage_icon_add);
                followButton.setVisibility(View.VISIBLE);
            }
            followButton.setOnClickListener(v -> {
                // Both checks run again at click time against the current user object and the
                // stored id, so an existing follow or a self-follow sends nothing to the listener.
                if (userInfo.getIsFollowed() == 1) {
                    return;
                }
                if (listener != null && userInfo.getId() != ConfigMng.getInstance().loadLongKey("account_user_id", 0L)) {
                    listener.onFollowClick(pos, userInfo.getId(), true);
                }
            });
        }

        tvFree.setVisibility(wallpaperEntry.isFree() ? View.VISIBLE : View.GONE);

        // Until a toggle sets sMuted, the checkbox mirrors the stored sound preference; after that
        // its checked state is the inverse of sMuted. This runs before the new change listener is
        // attached.
        if (sMuted == null) {
            boolean soundOpen = AppPrefs.isVideoVoiceOpen(mContext);
            voiceCheckBox.setChecked(soundOpen);
        } else {
            // 是否静声--单选框状态
            voiceCheckBox.setChecked(!sMuted.booleanValue());
        }

        // 播放控制--状态控制
        voiceCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 单选框状态记录
            sMuted = !isChecked;
            // The static sMuted is always updated, so later binds pick it up. The mute call itself
            // reaches the video view only while it sits inside detailLayout.
            IjkVideoView videoPlayer = videoView == null || detailLayout.indexOfChild(videoView) < 0 ? null : videoView;
            if (videoPlayer != null) {
                videoPlayer.setMute(sMuted);
            }
        });

        downloadLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.downloadPaperClick(pos);
            }
        });

        templateLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.templatePaperClick(pos, wallpaperEntry.getTemplateId());
            }
        });

        //隐藏内容和点赞评论
        if (wallpaperEntry.getStatus() != 1) {
            // Any status other than 1 hides the description and author rows here, even though
            // applyState ran earlier.
            contentLayout.setVisibility(View.GONE);
            userLayout.setVisibility(View.GONE);
        }

        // A new detector is built on each bind so the gesture listener gets this entry, position
        // and adapter. The touch listener returns the detector's result, so only gestures it
        // handles are consumed.
        WallpaperGestureListener wallpaperGestureListener = new WallpaperGestureListener(this, wallpaperEntry, pos, adapter);
        GestureDetector gestureDetector = new GestureDetector(mContext, wallpaperGestureListener);
        detailLayout.setOnTouchListener(((v, event) -> gestureDetector.onTouchEvent(event)));

        // The preference is read again only for the debug log.
        boolean b = AppPrefs.isShowDetailContent(itemView.getContext());
        UiLog.debug(TAG, " position: " + pos + " isShow: " + b);
    }

    /**
     * Preloads the next entry and then the previous one; openContent ignores either position if it
     * falls outside the list.
     */
    public static void prefetchAround(DetailPaperHolder holder, DetailPaperAdapter adapter, int pos) {
        holder.openContent(adapter, pos + 1);
        holder.openContent(adapter, pos - 1);
    }

    /**
     * Sets overlay visibility in layers. No network overrides everything; after that the content
     * type decides, and for types 0 and 1 so do status and isShow. Types other than 0, 1, 2 and 7
     * go through only the network step and keep their other visibility as it was.
     */
    public void applyState(boolean isShow, int staus, long contentType) {
        // 控件加载失败不处理
        if (contentLayout == null || bottomBar == null || userLayout == null || bottomLine == null
                || (voiceCheckBox == null && emptyView == null)) {
            // Returns without changes if a core view is missing. The checkbox and the empty view
            // count as missing only when both are null.
            return;
        }
        // 无网络
        if (!CommonUtil.isNetworkAvailable(itemView.getContext())) {
            // Offline, every overlay and the video are hidden, the empty view is shown and the
            // picture is hidden. The method then returns, so the content type is not applied.
            playVideoButton.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            userLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            userLayout.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
            voiceCheckBox.setVisibility(View.GONE);
            bottomBg.setVisibility(View.GONE);

            setVideoVisible(false);
            emptyView.setVisibility(View.VISIBLE);

            setPictureVisible(false);
            return;
        } else {
            // Online, the empty view is hidden and the picture and video are requested visible;
            // setPictureVisible still keeps the picture hidden over a playing video.
            emptyView.setVisibility(View.GONE);
            setPictureVisible(true);
            setVideoVisible(true);
        }
        // Type 2 shows only the task row and the video. The author, content and bottom controls,
        // the picture and the play button are all hidden.
        if (contentType == 2L) {
            adLayout.setVisibility(View.VISIBLE);
            userLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            userLayout.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
            voiceCheckBox.setVisibility(View.GONE);
            bottomBg.setVisibility(View.GONE);

            setVideoVisible(true);
            emptyView.setVisibility(View.GONE);

            setPictureVisible(false);
            playVideoButton.setVisibility(View.GONE);
        } else if (contentType == 7L) {
            // Type 7 uses the same full-screen video layout as type 2, but without the task row.
            adLayout.setVisibility(View.GONE);

            contentLayout.setVisibility(View.GONE);
            userLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            userLayout.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
            voiceCheckBox.setVisibility(View.GONE);
            bottomBg.setVisibility(View.GONE);

            setVideoVisible(true);
            emptyView.setVisibility(View.GONE);

            setPictureVisible(false);
            playVideoButton.setVisibility(View.GONE);
        } else if (contentType == 1L || contentType == 0L) {
            adLayout.setVisibility(View.GONE);
            // For status 1, isShow chooses between a bare view and the full overlay; bottomBg is
            // left unchanged in both cases.
            if (staus == 1) {
                if (!isShow) {
                    contentLayout.setVisibility(View.GONE);
                    bottomBar.setVisibility(View.GONE);
                    userLayout.setVisibility(View.GONE);
                    bottomLine.setVisibility(View.GONE);
                    voiceCheckBox.setVisibility(View.GONE);

                    playVideoButton.setVisibility(View.GONE);
                } else {
                    contentLayout.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);
                    userLayout.setVisibility(View.VISIBLE);
                    bottomLine.setVisibility(View.VISIBLE);
                    voiceCheckBox.setVisibility(View.VISIBLE);
                    // The play button is hidden on Wi-Fi or when playback over other networks is
                    // enabled. Otherwise it is shown, and its click calls the listener's
                    // onPlayVideo.
                    NetworkInfo netInfo = null;
                    Context context = itemView.getContext();
                    // Without a context, netInfo stays null and the device counts as not on Wi-Fi.
                    if (context != null) {
                        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    }
                    boolean isWifiConnected = netInfo != null && netInfo.isConnected();

                    if (isWifiConnected || AppPrefs.isNotWifiVideoPlayEnabled(itemView.getContext())) {
                        playVideoButton.setVisibility(View.GONE);
                    } else {
                        playVideoButton.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Any other status keeps only the bottom bar visible and hides the rest of the
                // overlay.
                playVideoButton.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                userLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                userLayout.setVisibility(View.GONE);
                bottomLine.setVisibility(View.GONE);
                voiceCheckBox.setVisibility(View.GONE);
                bottomBg.setVisibility(View.GONE);
            }
        }
    }
}

/*
 * Binds one like notification row from a message entry. It shows the liker's avatar and name, a
 * text chosen by whether the like targets a comment, a thumbnail of the first image of the liked
 * item, and a relative time. Click handlers created on each bind send avatar, text area and
 * thumbnail taps to the adapter listener through the static getListener. The constructor looks up
 * the views once, and every later bind reuses them.
 */
package app.setting.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.setting.adapter.MsgLikeUserAdapter;
import com.syvitia.im.core.module.model.MessageEntry;
import com.syvitia.im.core.module.model.MsgPaperInfo;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.imageshow.ImageShow;

import app.ui.tracker.TimeFormatter;

/**
 * Desc : messageListItem holder (点赞)
 */
public class MsgLikeUserHolder extends RecyclerView.ViewHolder {

    public ImageView headImage;
    public TextView nameText;
    public TextView timeText;
    public TextView commentText;
    public LinearLayout infoLayout;
    public ImageView paperImage;

    public MsgLikeUserAdapter.IItemListener listener;

    public MsgLikeUserHolder(View view, MsgLikeUserAdapter.IItemListener listener) {
        super(view);
        headImage = (ImageView) view.findViewById(R.id.img_msg_user_head);
        nameText = (TextView) view.findViewById(R.id.txt_msg_user_name);
        commentText = (TextView) view.findViewById(R.id.txt_msg_user_comment);
        timeText = (TextView) view.findViewById(R.id.txt_msg_comment_time);
        paperImage = (ImageView) view.findViewById(R.id.img_msg_paper);
        infoLayout = (LinearLayout) view.findViewById(R.id.lay_msg_user_info);
        this.listener = listener;
    }

    /**
     * Static so the handler classes can read this holder's listener at click time. It returns null
     * when no listener was given.
     */
    public static MsgLikeUserAdapter.IItemListener getListener(MsgLikeUserHolder holder) {
        return holder.listener;
    }

    /**
     * UI view binding data
     *
     * @param messageEntry
     * @param position
     */
    public void bind(final MessageEntry messageEntry, final int position) {
        // A null entry leaves the recycled row untouched, including its old handlers.
        if (messageEntry == null) {
            return;
        }

        Context context = itemView.getContext();
        // user info
        String titleName = null;
        String headUrl = null;
        final UserInfo userInfo = messageEntry.getUser();
        // This uses the same fallback as the follow row: without a user, the name becomes the
        // localized label plus "_" plus the creator id, and the avatar URL stays null.
        if (userInfo != null) {
            headUrl = userInfo.getAvatar();
            titleName = userInfo.getNickname();
        } else {
            titleName = context.getString(com.syvitia.language.R.string.lp_search_txt_video_user) +
                    "_" + messageEntry.getCreateUserId();
        }
        // An empty avatar URL selects the default avatar placeholder; a non-empty one selects a
        // transparent placeholder while loading.
        ImageShow.getInstance().displayImageByRound(context, headUrl, headImage, 40,
                TextUtils.isEmpty(headUrl) ? R.drawable.ic_defaultavatar_comment :
                com.syvitia.app.framework.wl.R.color.transparent);
        nameText.setText(titleName);

        // like status
        if (messageEntry.getCommentId() > 0) {
            commentText.setText(com.syvitia.language.R.string.lp_me_txt_likes3);
        } else {
            commentText.setText(com.syvitia.language.R.string.lp_me_txt_likes2);
        }

        // paper image
        MsgPaperInfo taskInfo = messageEntry.getWallpaper();
        // The thumbnail appears only when wallpaper info exists, its image list is non-empty, and
        // the first image has a non-empty URL. Every other case sets GONE. Visibility is set in
        // each branch because a reused row may still be visible from an earlier entry.
        if (taskInfo != null && taskInfo.getImages() != null && taskInfo.getImages().size() > 0) {
            String paperUrl = taskInfo.getImages().get(0).getUrl();
            if (!TextUtils.isEmpty(paperUrl)) {
                paperImage.setVisibility(View.VISIBLE);
                // The common_bg_c1 color is shown until the first image loads; later images in the
                // list are never used.
                ImageShow.getInstance().displayImage(context, paperUrl, paperImage,
                        com.syvitia.app.framework.wl.R.color.common_bg_c1);
            } else {
                paperImage.setVisibility(View.GONE);
            }
        } else {
            paperImage.setVisibility(View.GONE);
        }
        // The time is converted the same way as the follow row: seconds times 1000L gives
        // milliseconds as a long.
        timeText.setText(TimeFormatter.formatRelativeTime(messageEntry.getCreateTime() * 1000L, context));

        headImage.setOnClickListener(new LikeUserHeadClickListener(this, position, messageEntry));
        headImage.setOnClickListener(new LikeUserHeadRepeatClickListener(this, position,
                messageEntry));
        // The text area and the thumbnail both report onItemClick, while the avatar handlers
        // report onItemUserClick.
        infoLayout.setOnClickListener(new LikeUserInfoClickListener(this, position, messageEntry));
        paperImage.setOnClickListener(new LikePaperClickListener(this, position, messageEntry));
    }

}

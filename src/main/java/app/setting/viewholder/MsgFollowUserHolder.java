/*
 * Binds one follow notification row from a message entry. It fills the avatar, display name, a
 * fixed follow text, a relative time and a follow-state icon, then attaches click handlers to the
 * avatar, text area and follow icon. The adapter callback passed to the constructor stays in the
 * holder, and those handlers reach it through getListener. Each reuse of the row needs a new bind,
 * since bind overwrites every view and handler.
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
import com.rendatia.android.livephoto.ui.setting.adapter.MsgFollowUserAdapter;
import com.syvitia.im.core.module.model.MessageEntry;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.imageshow.ImageShow;

import app.ui.tracker.TimeFormatter;
import app.log.UiLog;

/**
 * Desc : messageListItem holder (关注)
 */
public class MsgFollowUserHolder extends RecyclerView.ViewHolder {

    /**
     * Log tag for errors raised while setting the follow icon.
     */
    public final String TAG = MsgFollowUserHolder.class.getSimpleName();

    public ImageView headImage;
    public TextView nameText;
    public TextView timeText;
    public TextView commentText;
    public LinearLayout infoLayout;
    public ImageView followImage;

    /**
     * Adapter callback handed in at construction; it may be null, and the click handlers check for
     * that.
     */
    public MsgFollowUserAdapter.IItemListener listener;

    public MsgFollowUserHolder(View view, MsgFollowUserAdapter.IItemListener listener) {
        super(view);
        headImage = (ImageView) view.findViewById(R.id.img_msg_user_head);
        nameText = (TextView) view.findViewById(R.id.txt_msg_user_name);
        commentText = (TextView) view.findViewById(R.id.txt_msg_user_comment);
        timeText = (TextView) view.findViewById(R.id.txt_msg_comment_time);
        followImage = (ImageView) view.findViewById(R.id.img_msg_user_follow);
        infoLayout = (LinearLayout) view.findViewById(R.id.lay_msg_user_info);
        this.listener = listener;
    }

    /**
     * Static accessor so the separate handler classes can read the holder's listener when a tap
     * happens.
     */
    public static MsgFollowUserAdapter.IItemListener getListener(MsgFollowUserHolder holder) {
        return holder.listener;
    }

    public MsgFollowUserAdapter.IItemListener getListener() {
        return listener;
    }

    /**
     * UI view binding data
     *
     * @param messageEntry
     * @param position
     */
    public void bind(final MessageEntry messageEntry, final int position) {
        // A null entry returns before touching any view, so the row keeps whatever a previous bind
        // left in it.
        if (messageEntry == null) {
            return;
        }

        // user info
        String headUrl = null;
        String titleName = null;
        // With a user present, the name and avatar URL come from it. Without one, headUrl stays
        // null and the name is the localized user label joined to the creator id with an
        // underscore, e.g. label + "_" + 123.
        final UserInfo userInfo = messageEntry.getUser();
        Context context = itemView.getContext();
        if (userInfo != null) {
            titleName = userInfo.getNickname();
            headUrl = userInfo.getAvatar();
        } else {
            titleName = context.getString(com.syvitia.language.R.string.lp_search_txt_video_user)
                    + "_" + messageEntry.getCreateUserId();
        }
        // A null or empty avatar URL gets the default avatar as placeholder; otherwise the
        // placeholder is transparent until the image arrives. The value 40 is passed through as
        // is.
        ImageShow.getInstance().displayImageByRound(context, headUrl, headImage, 40,
                TextUtils.isEmpty(headUrl) ? R.drawable.ic_defaultavatar_comment :
                com.syvitia.app.framework.wl.R.color.transparent);
        nameText.setText(titleName);
        // The comment line always shows the same string resource, never text from the entry.
        commentText.setText(com.syvitia.language.R.string.lp_me_txt_fans1);
        // createTime is treated as seconds and scaled by 1000L, so the product is computed as a
        // long in milliseconds; for example, 1,600,000,000 becomes 1,600,000,000,000.
        timeText.setText(TimeFormatter.formatRelativeTime(messageEntry.getCreateTime() * 1000L, context));

        // follow status
        try {
            // Only isFollowed equal to 1 shows the followed icon; a missing user or any other
            // value shows the other icon. An exception here is logged, and the click handlers
            // below are still attached.
            if (userInfo != null && userInfo.getIsFollowed() == 1) {
                followImage.setBackgroundResource(R.drawable.ic_list_follow);
            } else {
                followImage.setBackgroundResource(R.drawable.list_follow_1);
            }
        } catch (Exception e) {
            UiLog.error(TAG, e.toString());
        }

        // New handlers are built on every bind so each one captures this bind's position and
        // entry. Setting them replaces the handlers left by the row's previous bind.
        headImage.setOnClickListener(new CommentItemClickListener(this, position, messageEntry));
        infoLayout.setOnClickListener(new CommentContentClickListener(this, position,
                messageEntry));
        followImage.setOnClickListener(new CommentFollowClickListener(this, position,
                messageEntry));
    }

}

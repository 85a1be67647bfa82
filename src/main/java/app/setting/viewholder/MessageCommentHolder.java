/*
 * Row holder for a comment message list that fills the avatar, name, emoji text, relative time and
 * an optional wallpaper thumbnail from a MessageEntry. The constructor looks up the row's views
 * and keeps the adapter's listener, and bindComment fills them. At the end of each bind,
 * bindComment attaches fresh click handlers to the avatar, the user info area and the thumbnail.
 * Those handlers read the listener back through getListener at click time.
 */
package app.setting.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.setting.adapter.MsgCommentUserAdapter;
import com.syvitia.im.core.module.model.CommentSmallInfo;
import com.syvitia.im.core.module.model.MessageEntry;
import com.syvitia.im.core.module.model.MsgPaperInfo;
import com.syvitia.im.core.module.model.PaperImageInfo;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.imageshow.ImageShow;

import app.ui.tracker.EmojiText;
import app.ui.tracker.TimeFormatter;

public class MessageCommentHolder extends RecyclerView.ViewHolder {
    protected ImageView avatarView;
    protected TextView nameView;
    protected TextView commentView;
    protected TextView timeView;
    private ImageView paperImage;

    private LinearLayout userInfoLayout;

    /**
     * May be null, and the click handlers check it before calling.
     */
    private MsgCommentUserAdapter.IItemListener listener;

    public MessageCommentHolder(View itemView, MsgCommentUserAdapter.IItemListener listener) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.img_msg_user_head);
        nameView = itemView.findViewById(R.id.txt_msg_user_name);
        commentView = itemView.findViewById(R.id.txt_msg_user_comment);
        timeView = itemView.findViewById(R.id.txt_msg_comment_time);
        paperImage = itemView.findViewById(R.id.img_msg_paper);
        userInfoLayout = itemView.findViewById(R.id.lay_msg_user_info);
        this.listener = listener;
    }

    public MsgCommentUserAdapter.IItemListener getListener() {
        return listener;
    }

    public void bindComment(MessageEntry entry, int position) {
        // A null entry returns early, leaving the recycled row's previous content and click
        // handlers in place.
        if (null == entry) {
            return;
        }
        UserInfo user = entry.getUser();
        String avaterUrl = null;
        Context context = itemView.getContext();
        String userName;
        if (null != user) {
            avaterUrl = user.getAvatar();
            userName = user.getNickname();
        } else {
            // Without user data, the name falls back to a localized label joined to the creator id
            // with an underscore, so creator id 42 gives the label followed by "_42".
            userName = context.getString(com.syvitia.language.R.string.lp_search_txt_video_user) + "_" + entry.getCreateUserId();
        }
        // The avatar is drawn rounded with 40. An empty URL gets the default avatar drawable as
        // placeholder, and a non-empty one gets a transparent placeholder.
        ImageShow.getInstance().displayImageByRound(context, avaterUrl, avatarView, 40,
                TextUtils.isEmpty(avaterUrl) ? R.drawable.ic_defaultavatar_comment : com.syvitia.app.framework.wl.R.color.transparent);
        nameView.setText(userName);
        CommentSmallInfo commentSmall = entry.getComment();
        // A missing comment clears the text so a recycled row does not keep an old comment.
        if (commentSmall != null) {
            Spannable span = EmojiText.toSpannable(context, commentSmall.getContent(), (int) commentView.getTextSize());
            EmojiText.setEmojiText(commentView, span);
        } else {
            commentView.setText("");
        }
        // The time is scaled by 1000 with long arithmetic, so 90 becomes 90000 before formatting.
        // The long literal keeps large values from overflowing int.
        timeView.setText(TimeFormatter.formatRelativeTime(entry.getCreateTime() * 1000l, context));
        MsgPaperInfo msgPaper = entry.getWallpaper();
        String paperUrl = null;
        // Only the first image is used. When the image list is null or empty, the thumbnail is
        // hidden.
        if (msgPaper != null && msgPaper.getImages() != null && msgPaper.getImages().size() > 0) {
            // This local shadows the paperImage field, so the view is reached through
            // this.paperImage inside the block.
            PaperImageInfo paperImage = msgPaper.getImages().get(0);
            paperUrl = paperImage.getUrl();
            // An image entry with an empty URL hides the thumbnail, just like a missing or empty
            // list.
            if (!TextUtils.isEmpty(paperUrl)) {
                this.paperImage.setVisibility(View.VISIBLE);
                ImageShow.getInstance().displayImage(context, paperUrl, this.paperImage, com.syvitia.app.framework.wl.R.color.common_bg_c1);
            } else {
                this.paperImage.setVisibility(View.GONE);
            }
        } else {
            this.paperImage.setVisibility(View.GONE);
        }
        avatarView.setOnClickListener(new MessageUserClickListener(this, position, entry));
        userInfoLayout.setOnClickListener(new MessageItemClickListener(this, position, entry));
        // The local is out of scope here, so paperImage means the ImageView field. The handlers
        // are rebuilt on each bind, so clicks carry the current position and entry.
        paperImage.setOnClickListener(new MessageImageClickListener(this, position, entry));
    }
}

/*
 * Binds one comment to a list row: bind fills the avatar, VIP badge, name, text, relative time,
 * author label, like state, like count and retry label from a CommentInfo and its user, then
 * attaches like, row-click and long-press listeners. Those listeners read the IItemListener given
 * to the constructor back through getListener, so like, retry and long-press actions all reach it,
 * or are dropped when it is null. The views are looked up once in the constructor and reused
 * across binds.
 */
package app.home.paper.holder;

import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.adapter.CommentAdapter;
import com.syvitia.im.core.module.model.CommentInfo;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.imageshow.ImageShow;

import app.ui.tracker.EmojiText;
import app.ui.tracker.TimeFormatter;

public class CommentViewHolder extends RecyclerView.ViewHolder {
    public CommentAdapter.IItemListener listener;

    public ImageView               headImage;
    public TextView                nameText;
    public TextView                authorText;
    public TextView                contentText;
    public TextView                timeText;
    public ImageView               likeIcon;
    public TextView                likeCountText;
    public TextView                retryText;
    public ImageView               headBackground;
    public ImageView               vipIcon;
    /**
     * User id compared with each comment's author id in bind; on a match the author label is
     * shown.
     */
    public long                    currentUserId;

    public CommentViewHolder(View itemView, long userId, CommentAdapter.IItemListener l) {
        super(itemView);
        headBackground = itemView.findViewById(R.id.img_head_bg_set);
        headImage = itemView.findViewById(R.id.img_detail_comment_head);
        nameText = itemView.findViewById(R.id.txt_detail_comment_name);
        authorText = itemView.findViewById(R.id.txt_detail_comment_author);
        contentText = itemView.findViewById(R.id.txt_detail_comment_content);
        timeText = itemView.findViewById(R.id.txt_detail_comment_time);
        likeIcon = itemView.findViewById(R.id.img_detail_comment_like);
        likeCountText = itemView.findViewById(R.id.txt_detail_comment_count);
        retryText = itemView.findViewById(R.id.txt_detail_comment_retry);
        vipIcon = itemView.findViewById(R.id.img_vip_icon);

        this.currentUserId = userId;
        this.listener = l;
    }

    /**
     * Each branch below sets both states of its view, because a recycled row keeps whatever the
     * previous comment left on it; a null info returns early and leaves the row unchanged.
     */
    public void bind(CommentInfo info, int position) {
        if (null == info) {
            return;
        }
        // A missing user is replaced by an empty placeholder with id 0 so the row still renders;
        // if currentUserId is also 0, that placeholder gets the author label.
        UserInfo user = info.getUser();
        if (null == user) {
            user = new UserInfo();
            user.setAvatar(" ");
            user.setNickname("");
            user.setId(0L);
        }

        /*VIP标识*/
        if (1 == user.getSubscriptionType() || 2 == user.getSubscriptionType()) {
            vipIcon.setVisibility(View.VISIBLE);
            headBackground.setBackgroundResource(R.drawable.bg_profile_head_circle_vip);
        } else {
            vipIcon.setVisibility(View.GONE);
            headBackground.setBackgroundResource(R.drawable.bg_profile_head_circle);
        }

        ImageShow.getInstance()
                .displayImageByRound(itemView.getContext(), user.getAvatar(), headImage, 40, R.drawable.ic_defaultavatar_comment);

        nameText.setText(user.getNickname());

        // Only normal accounts show their text, turned into a Spannable by EmojiText at the
        // content view's text size; other accounts show a fixed string resource instead.
        if (user.isNormalAccount()) {
            String content = info.getContent();
            Spannable span = EmojiText.toSpannable(itemView.getContext(), content, (int) contentText.getTextSize());
            contentText.setText(span);
        } else {
            contentText.setText(com.syvitia.language.R.string.lp_blacklist_err_delete);
        }
        // The stored time is multiplied by 1000 before formatting, so 90 becomes 90000; the long
        // literal makes the product a long, so an int value cannot overflow.
        timeText.setText(TimeFormatter.formatRelativeTime(info.getCreateTime() * 1000L, itemView.getContext()));

        if (user.getId() == currentUserId) {
            authorText.setVisibility(View.VISIBLE);
        } else {
            authorText.setVisibility(View.GONE);
        }

        if (info.getIsLiked() == 1) {
            likeIcon.setBackgroundResource(R.drawable.ic_comment_icon_like_1);
        } else {
            likeIcon.setBackgroundResource(R.drawable.ic_comment_icon_like);
        }

        likeCountText.setText(TimeFormatter.formatCount(info.getLikeCount()));

        // Status -1 marks a comment whose send failed, and only then is the retry label shown,
        // matching the check in RetryClickListener.
        if (info.getStatus() == -1) {
            retryText.setVisibility(View.VISIBLE);
        } else {
            retryText.setVisibility(View.GONE);
        }

        // 点赞点击
        likeIcon.setOnClickListener(new LikeClickListener(this, position, info));

        // All three listeners are created anew on each bind and capture this position and info, so
        // they report those values until the row is bound again.
        itemView.setOnClickListener(new RetryClickListener(this, info, position));

        itemView.setOnLongClickListener(new LongClickListener(this, position, info));
    }

    public CommentAdapter.IItemListener getListener() {
        return listener;
    }
}

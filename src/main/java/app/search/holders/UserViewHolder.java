/*
 * Shows one user in the search results: a round avatar, the nickname, a summary line with ID,
 * likes and fans, and a follow button. bind builds the summary, highlights the search key in both
 * the name and the summary, picks the follow drawable, hides the button when the user's ID equals
 * the stored account_user_id, and sets three click listeners. Avatar and info taps report
 * onItemClick and follow taps report onFollowClick to the adapter's listener.
 */
package app.search.holders;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.search.adapter.SearchUserAdapter;
import com.syvitia.im.core.module.model.SearchUserInfo;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.imageshow.ImageShow;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class UserViewHolder extends RecyclerView.ViewHolder {

    public ImageView avatarView;

    public TextView nameView;

    public ImageView followView;

    public TextView likeView;

    public LinearLayout infoLayout;

    public SearchUserAdapter.IItemListener listener;

    public UserViewHolder(View itemView, Context context, SearchUserAdapter.IItemListener listener) {
        super(itemView);

        this.avatarView = itemView.findViewById(R.id.img_search_user_head);
        nameView = itemView.findViewById(R.id.txt_search_user_name);
        likeView = itemView.findViewById(R.id.txt_search_user_like);
        followView = itemView.findViewById(R.id.img_search_user_follow);
        infoLayout = itemView.findViewById(R.id.lay_search_user_info);

        this.listener = listener;
    }

    public void bind(SearchUserInfo info, int pos, String key) {
        if (info == null) {
            return;
        }
        // An empty avatar URL loads nothing and shows the default avatar drawable; otherwise the
        // URL is loaded with a transparent fallback, both with radius 40.
        if (TextUtils.isEmpty(info.getAvatar())) {
            ImageShow.getInstance().displayImageByRound(itemView.getContext(), null, avatarView, 40, R.drawable.ic_defaultavatar_comment);
        } else {
            ImageShow.getInstance().displayImageByRound(itemView.getContext(), info.getAvatar(), avatarView, 40, com.syvitia.app.framework.wl.R.color.transparent);
        }
        final String name = info.getNickname();
        // The summary joins ID, likes and fans with localized labels: ID 42 with 7 likes and 3
        // fans gives "ID:42 7 <likes>  3 <fans>", with two spaces before the fans count.
        StringBuilder buffer = new StringBuilder("ID:");
        buffer.append(info.getId()).append(" ");
        buffer.append(info.getLikeCount()).append(" ");
        buffer.append(itemView.getContext().getResources().getString(com.syvitia.language.R.string.lp_me_txt_likes)).append("  ");
        buffer.append(info.getFansCount()).append(" ");
        buffer.append(itemView.getContext().getResources().getString(com.syvitia.language.R.string.lp_me_txt_fans));
        final String userInfo = buffer.toString();
        // Without a key both lines are plain; with one, the same literal, case-insensitive key is
        // colored in the name and in the summary, so a digit key can also mark digits of the ID or
        // counts.
        if (TextUtils.isEmpty(key)) {
            nameView.setText(name);
            likeView.setText(userInfo);
        } else {
            try {
                SpannableString spannableName = new SpannableString(name);
                String tmpKey = key;
                Pattern pattern = Pattern.compile(Pattern.quote(tmpKey), Pattern.CASE_INSENSITIVE);
                Matcher matches = pattern.matcher(spannableName);
                while (matches.find()) {
                    int start = matches.start();
                    int end = matches.end();
                    spannableName.setSpan(new ForegroundColorSpan(itemView.getContext().getResources().getColor(com.syvitia.app.framework.wl.R.color.comment_search_red_key)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                nameView.setText(spannableName);
                SpannableString spannableInfo = new SpannableString(userInfo);
                Matcher matchesInfo = Pattern.compile(Pattern.quote(tmpKey), Pattern.CASE_INSENSITIVE).matcher(spannableInfo);
                while (matchesInfo.find()) {
                    int start = matchesInfo.start();
                    int end = matchesInfo.end();
                    spannableInfo.setSpan(new ForegroundColorSpan(itemView.getContext().getResources().getColor(com.syvitia.app.framework.wl.R.color.comment_search_red_key)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                likeView.setText(spannableInfo);
            } catch (PatternSyntaxException e) {
                e.printStackTrace();
                likeView.setText(userInfo);
            }

        }
        // Only the value 1 counts as followed and picks ic_list_follow; any other value shows
        // list_follow_1.
        if (info.getIsFollowed() == 1) {
            followView.setBackgroundResource(R.drawable.ic_list_follow);
        } else {
            followView.setBackgroundResource(R.drawable.list_follow_1);
        }

        // The stored account_user_id, read with a default of 0, is compared to this user's ID; on
        // a match the follow button is hidden, otherwise shown.
        long userId = ConfigMng.getInstance().loadLongKey("account_user_id", 0L);
        if (info.getId() == userId) {
            followView.setVisibility(View.GONE);
        } else {
            followView.setVisibility(View.VISIBLE);
        }

        // Three separate listeners are set on each bind so every tap carries this pos and info.
        avatarView.setOnClickListener(new UserAvatarClickListener(this, pos, info));

        infoLayout.setOnClickListener(new UserInfoClickListener(this, pos, info));

        followView.setOnClickListener(new UserFollowClickListener(this, pos, info));
    }

    public static SearchUserAdapter.IItemListener getListener(UserViewHolder holder) {
        return holder.listener;
    }
}

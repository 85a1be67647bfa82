/*
 * Fills one RecyclerView row for a user search result: the rounded avatar, the nickname with every
 * case-insensitive match of the search key shown in red, the like and fan counts, and a follow
 * icon that shows the followed state. Every bind attaches new click listeners that capture that
 * bind's position and user. Those listeners reach the adapter callback through the static
 * getListener, so a tap always reports the data from the latest bind of this recycled holder.
 */
package app.profile.holder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.profile.adapter.ProfileFollowAdapter;
import com.syvitia.im.core.module.model.SearchUserInfo;
import com.syvitia.imageshow.ImageShow;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchUserViewHolder extends RecyclerView.ViewHolder {

    public ImageView headView;
    public TextView nameView;
    public TextView likeView;
    public ImageView followView;
    public LinearLayout infoLayout;
    public ProfileFollowAdapter.IItemListener listener;

    public SearchUserViewHolder(View itemView, Context mContext, ProfileFollowAdapter.IItemListener listener) {
        super(itemView);
        headView = itemView.findViewById(R.id.img_search_user_head);
        nameView = itemView.findViewById(R.id.txt_search_user_name);
        likeView = itemView.findViewById(R.id.txt_search_user_like);
        followView = itemView.findViewById(R.id.img_search_user_follow);
        infoLayout = itemView.findViewById(R.id.lay_search_user_info);
        this.listener = listener;
    }

    /**
     * Used by the three click listener classes to reach the callback given to the constructor,
     * which may be null.
     */
    public static ProfileFollowAdapter.IItemListener getListener(SearchUserViewHolder holder) {
        return holder.listener;
    }

    /**
     * A null user returns at once, so the row keeps the text, images and click listeners from
     * whatever was bound to this holder before.
     */
    public void bind(SearchUserInfo userInfo, int position, String key) {
        if (userInfo == null) {
            return;
        }
        // An empty or null avatar loads a null image, which shows the default avatar drawable.
        // Otherwise the URL loads over a transparent placeholder. Both calls pass the same
        // rounding value of 40.
        if (TextUtils.isEmpty(userInfo.getAvatar())) {
            ImageShow.getInstance().displayImageByRound(itemView.getContext(), null, headView, 40, R.drawable.ic_defaultavatar_comment);
        }else {
            ImageShow.getInstance().displayImageByRound(itemView.getContext(), userInfo.getAvatar(), headView, 40, com.syvitia.app.framework.wl.R.color.transparent);
        }
        String name = userInfo.getNickname();
        if (TextUtils.isEmpty(key)) {
            nameView.setText(name);
        } else {
            SpannableString ss = new SpannableString(name);
            // The search key is matched literally, ignoring case
            Pattern pattern = Pattern.compile(Pattern.quote(key), Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(ss);
            // Each non-overlapping match gets its own span. For example, the nickname "AnnaAnn"
            // with the key "an" matches at 0-2, skips "na" and "aA", and matches again at 4-6. The
            // exclusive flags keep text inserted at a span's edges uncoloured.
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                ss.setSpan(
                        new ForegroundColorSpan(
                                itemView.getContext().getResources().getColor(com.syvitia.app.framework.wl.R.color.comment_search_red_key)),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            nameView.setText(ss);
        }
        // Each count is followed by a space and a localized label. The two parts are joined with
        // two spaces, so 12 likes and 3 fans read "12 <likes>  3 <fans>".
        String like_txt = userInfo.getLikeCount() + " " + itemView.getContext().getResources().getString(com.syvitia.language.R.string.lp_me_txt_likes);
        String fans_txt = userInfo.getFansCount() + " " + itemView.getContext().getResources().getString(com.syvitia.language.R.string.lp_me_txt_fans);
        String text = like_txt + "  " + fans_txt;
        likeView.setText(text);
        // Only the value 1 counts as followed. Zero or any other value shows the unfollowed
        // drawable.
        if (userInfo.getIsFollowed() == 1) {
            followView.setBackgroundResource(R.drawable.ic_list_follow);
        } else {
            followView.setBackgroundResource(R.drawable.list_follow_1);
        }
        // The avatar and the info area both end in onItemClick, while the follow icon ends in
        // onFollowClick.
        headView.setOnClickListener(new SearchUserItemListener(this, position, userInfo));
        infoLayout.setOnClickListener(new SearchUserRowListener(this, position, userInfo));
        followView.setOnClickListener(new SearchUserFollowListener(this, position, userInfo));
    }
}

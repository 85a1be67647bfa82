/*
 * Click handler for a user's follow button that keeps the bound position and user and, on a tap,
 * calls onFollowClick on the holder's current listener when it is set.
 */
package app.search.holders;

import android.view.View;

import com.syvitia.im.core.module.model.SearchUserInfo;

public class UserFollowClickListener implements View.OnClickListener {
    public final UserViewHolder holder;
    public final int position;
    public final SearchUserInfo info;

    public UserFollowClickListener(UserViewHolder holder, int position, SearchUserInfo info) {
        this.holder = holder;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        if (UserViewHolder.getListener(holder) != null) {
            UserViewHolder.getListener(holder).onFollowClick(position, info);
        }
    }
}

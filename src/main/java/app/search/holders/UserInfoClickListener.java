/*
 * Click handler for a user's info area that keeps the bound position and user and, on a tap, calls
 * onItemClick on the holder's current listener, the same call the avatar makes.
 */
package app.search.holders;

import android.view.View;

import com.syvitia.im.core.module.model.SearchUserInfo;

public class UserInfoClickListener implements View.OnClickListener {
    public final UserViewHolder holder;
    public final int position;
    public final SearchUserInfo info;

    public UserInfoClickListener(UserViewHolder holder, int position, SearchUserInfo info) {
        this.holder = holder;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        if (UserViewHolder.getListener(holder) != null) {
            UserViewHolder.getListener(holder).onItemClick(position, info);
        }
    }
}

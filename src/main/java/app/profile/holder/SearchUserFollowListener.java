/*
 * Handles taps on the follow button of a search-user row. It keeps the row position and user
 * captured at bind time and passes them to the holder's listener as onFollowClick.
 */
package app.profile.holder;

import android.view.View;

import com.syvitia.im.core.module.model.SearchUserInfo;

public class SearchUserFollowListener implements View.OnClickListener {

    public final SearchUserViewHolder viewHolder;
    public final int position;
    public final SearchUserInfo userInfo;

    public SearchUserFollowListener(SearchUserViewHolder holder, int position, SearchUserInfo u) {
        this.viewHolder = holder;
        this.position = position;
        this.userInfo = u;
    }

    @Override
    public void onClick(View v) {
        // When the holder has no listener, the tap does nothing.
        if (SearchUserViewHolder.getListener(viewHolder) != null) {
            SearchUserViewHolder.getListener(viewHolder).onFollowClick(position, userInfo);
        }
    }
}

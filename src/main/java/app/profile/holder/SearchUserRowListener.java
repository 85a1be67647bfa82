/*
 * Handles taps on the info area of a search-user row. It sends the same onItemClick as the avatar
 * listener, so both parts of the row report one event.
 */
package app.profile.holder;

import android.view.View;

import com.syvitia.im.core.module.model.SearchUserInfo;

public class SearchUserRowListener implements View.OnClickListener {

    public final SearchUserViewHolder viewHolder;
    public final int position;
    public final SearchUserInfo userInfo;

    public SearchUserRowListener(SearchUserViewHolder holder, int position, SearchUserInfo u) {
        this.viewHolder = holder;
        this.position = position;
        this.userInfo = u;
    }

    @Override
    public void onClick(View v) {
        // When the holder's listener is null, the tap is ignored.
        if (SearchUserViewHolder.getListener(viewHolder) != null) {
            SearchUserViewHolder.getListener(viewHolder).onItemClick(position, userInfo);
        }
    }
}

/*
 * Handles taps on the avatar of a search-user row. It passes the position and user captured at
 * bind time to the holder's listener as an item click.
 */
package app.profile.holder;

import android.view.View;

import com.syvitia.im.core.module.model.SearchUserInfo;

public class SearchUserItemListener implements View.OnClickListener {

    public final SearchUserViewHolder viewHolder;
    public final int position;
    public final SearchUserInfo userInfo;

    public SearchUserItemListener(SearchUserViewHolder holder, int position, SearchUserInfo u) {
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

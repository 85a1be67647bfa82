/*
 * Forwards a card tap to the holder's listener as onItemClick, using the position captured when
 * the card was bound, and does nothing if no listener is set.
 */
package app.home.paper.holder;

import android.view.View;

public class HomePaperItemClickListener implements View.OnClickListener {
    public final HomePaperFollowHolder holder;
    public final int position;

    public HomePaperItemClickListener(HomePaperFollowHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (HomePaperFollowHolder.getListener(holder) != null) {
            HomePaperFollowHolder.getListener(holder).onItemClick(position);
        }
    }
}

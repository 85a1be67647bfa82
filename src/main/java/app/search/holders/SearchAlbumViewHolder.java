/*
 * View holder for an album cell in search results. The constructor stores the listener and the
 * stats flag, and it looks up the cover, shade bar, like and enter counts, title and like icon
 * once so binding code can fill them. Taps reach the SearchAlbumAdapter listener through
 * onItemClick.
 */
package app.search.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.search.adapter.SearchAlbumAdapter;
import com.syvitia.im.core.module.model.AlbumInfo;

public class SearchAlbumViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivCover;
    public View layoutShadeBar;
    public TextView tvLikeCount;
    public TextView tvEnterCount;
    public TextView tvAlbumpTitle;
    public SearchAlbumAdapter.IItemListener listener;
    public ImageView likeIcon;
    public boolean showStats;
    public View itemRoot;

    /**
     * The item view is expected to contain all six ids; findViewById returns null for any id it
     * cannot find, and that field then stays null.
     */
    public SearchAlbumViewHolder(View itemView, Context context, SearchAlbumAdapter.IItemListener listener, boolean showStats) {
        super(itemView);
        this.listener = listener;
        this.showStats = showStats;
        this.itemRoot = itemView;

        ivCover = (ImageView) itemView.findViewById(R.id.ivCover);
        layoutShadeBar = itemView.findViewById(R.id.layoutShadeBar);
        tvLikeCount = (TextView) itemView.findViewById(R.id.tvLikeCount);
        tvEnterCount = itemView.findViewById(R.id.tvEnterCount);
        tvAlbumpTitle = (TextView) itemView.findViewById(R.id.tvAlbumpTitle);
        likeIcon = itemView.findViewById(R.id.img_item_search_like);
    }

    /**
     * Forwards the position and album to the listener; when the listener is null the tap is
     * dropped.
     */
    public void onItemClick(int postion, AlbumInfo item, View view) {
        if (listener != null){
            listener.onItemClick(postion, item);
        }
    }

}

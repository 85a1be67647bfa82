/*
 * Shows one content entry as a profile wallpaper cell. It loads the entry's small cover into a
 * rounded image and sends taps on the cell to the adapter callback through WallpaperItemListener.
 */
package app.profile.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.profile.adapter.ProfilePaperAdapter;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.PaperImageInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.imageshow.ImageShow;

public class WallpaperViewHolder extends RecyclerView.ViewHolder {

    public ImageView coverView;
    public FrameLayout container;
    public ProfilePaperAdapter.IItemListener listener;

    public WallpaperViewHolder(View itemView, Context mContext, ProfilePaperAdapter.IItemListener listener) {
        super(itemView);
        coverView = itemView.findViewById(R.id.img_profile_paper);
        container = itemView.findViewById(R.id.lay_item_profile_wallpaper);
        this.listener = listener;
    }

    public static ProfilePaperAdapter.IItemListener getListener(WallpaperViewHolder holder) {
        return holder.listener;
    }

    public void bind(ContentListInfo contentInfo, int position) {
        // When the entry or its wallpaper content is null, nothing is set. This recycled holder
        // then keeps its earlier cover image and click listener.
        if (contentInfo == null) {
            return;
        }
        WallpaperEntry wallpaperEntry = contentInfo.getContent();
        if (wallpaperEntry != null) {
            PaperImageInfo imageInfo = wallpaperEntry.getSmallCover();
            // Without a small cover, a null URL is passed and only the bg_paper placeholder shows.
            // Both branches use a rounding value of 6.
            if (imageInfo != null) {
                ImageShow.getInstance().displayImageByRound(itemView.getContext(), imageInfo.getUrl(), coverView, 6, R.drawable.bg_paper);
            } else {
                ImageShow.getInstance().displayImageByRound(itemView.getContext(), null, coverView, 6, R.drawable.bg_paper);
            }
            // The click listener is attached only in this branch, so a cell whose content is null
            // gets no new listener.
            container.setOnClickListener(new WallpaperItemListener(this, position, contentInfo));
        }
    }
}

/*
 * Shows one tile in the horizontal wallpaper strip of a recommendation row. The constructor sizes
 * the tile from the screen width, and bind either loads the wallpaper's small cover, shows a
 * placeholder, or, when the item has no wallpaper entry, swaps the image for the more layout. Taps
 * go through a ListItemClickListener to the strip's listener.
 */
package app.search.holders;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.search.adapter.SearchRecommendScrollAdapter;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.PaperImageInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.imageshow.ImageShow;

public class ListItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView headImage;

    public RelativeLayout moreLayout;

    public FrameLayout itemLayout;

    public SearchRecommendScrollAdapter.IItemListener listener;

    public ListItemViewHolder(View itemView, Context context, SearchRecommendScrollAdapter.IItemListener listener) {
        super(itemView);
        this.listener = listener;

        headImage = itemView.findViewById(R.id.img_search_recommend_list_head);
        moreLayout = itemView.findViewById(R.id.lay_search_recommend_more);
        itemLayout = itemView.findViewById(R.id.lay_item_search_recommend_list);

        this.listener = listener;

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Tiles are a third of the screen wide with a 9:16 shape, in integer pixels: a
        // 1080-pixel-wide screen gives 360 by 640.
        int w = screenWidth / 3;
        itemLayout.getLayoutParams().width = w;
        itemLayout.getLayoutParams().height = w * 16 / 9;
    }

    public void bind(ContentListInfo info, int pos) {
        if (info == null) {
            return;
        }
        WallpaperEntry entry = info.getContent();
        // If an entry exists but has no small cover, the tile shows the placeholder image.
        if (entry != null) {
            PaperImageInfo paperImageInfo = entry.getSmallCover();
            if (paperImageInfo != null) {
                moreLayout.setVisibility(View.GONE);
                headImage.setVisibility(View.VISIBLE);
                ImageShow.getInstance().displayImageByRound(itemView.getContext(), paperImageInfo.getUrl(), headImage, 6, R.drawable.bg_paper);
            } else {
                moreLayout.setVisibility(View.GONE);
                headImage.setVisibility(View.VISIBLE);
                headImage.setImageResource(R.drawable.bg_paper);
            }
        } else {
            // An item without a wallpaper entry becomes the more tile: the image hides and the
            // more layout shows.
            moreLayout.setVisibility(View.VISIBLE);
            headImage.setVisibility(View.GONE);
        }
        // The click listener is set in every case, so taps on the more tile also reach onItemClick
        // with this item.
        itemLayout.setOnClickListener(new ListItemClickListener(this, pos, info));
    }

    public static SearchRecommendScrollAdapter.IItemListener getListener(ListItemViewHolder holder) {
        return holder.listener;
    }
}

/*
 * Fills a template category card from a ContentListInfo: the title, enter count, like count, like
 * icon and cover thumbnail all come from its WallpaperEntry. A ClassItemClickListener on the card
 * container sends the bound position back to the adapter's listener. That listener reads it
 * through the static getItemListener accessor at click time.
 */
package app.publish.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.AppPrefs;
import app.ui.tracker.TimeFormatter;
import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.publish.adapter.TemplateClassAdapter;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.PaperImageInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.imageshow.ImageShow;

/**
 * 分类
 */
public class TemplateClassViewHolder extends RecyclerView.ViewHolder {

    public ImageView thumbnail;
    public TextView nameView;
    public TextView likeView;
    public TextView countView;
    public FrameLayout container;
    public ImageView likeIcon;

    /**
     * Set once in the constructor and may be null, in which case card clicks are ignored.
     */
    public TemplateClassAdapter.IItemListener itemListener;

    public TemplateClassViewHolder(View itemView, TemplateClassAdapter.IItemListener listener, int stickSize) {
        super(itemView);
        thumbnail = (ImageView) itemView.findViewById(R.id.img_item_home);
        nameView = (TextView) itemView.findViewById(R.id.txt_item_home_name);
        likeView = (TextView) itemView.findViewById(R.id.txt_item_home_like);
        countView = (TextView) itemView.findViewById(R.id.txt_item_home_count);
        container = (FrameLayout) itemView.findViewById(R.id.lay_item_home_wallpaper);
        likeIcon = (ImageView) itemView.findViewById(R.id.img_item_home_like);
        itemListener = listener;
        itemView.findViewById(R.id.txt_point_num);
    }

    public void bind(ContentListInfo info, int position) {
        // A null info, like a null entry below, leaves every view as the previous bind set it,
        // including the click listener, since nothing is reset first.
        if (info == null) {
            return;
        }
        AppPrefs.getUserSubType(itemView.getContext());
        WallpaperEntry entry = info.getContent();
        if (entry != null) {
            nameView.setText(entry.getTitle());
            countView.setText(TimeFormatter.formatCount(entry.getEnterCount()));
            PaperImageInfo coverInfo = entry.getSmallCover();
            // Without a small cover, the thumbnail shows the placeholder.
            if (coverInfo != null) {
                ImageShow.getInstance().displayImageByRound(itemView.getContext(), coverInfo.getUrl(), thumbnail, 6, R.drawable.bg_paper);
            } else {
                ImageShow.getInstance().displayImageByRound(itemView.getContext(), null, thumbnail, 6, R.drawable.bg_paper);
            }
            // Only the value 1 selects the filled like icon; 0 or any other value shows the plain
            // one.
            if (entry.getIsLiked() == 1) {
                likeIcon.setBackgroundResource(R.drawable.ic_card_icon_like_1);
            } else {
                likeIcon.setBackgroundResource(R.drawable.ic_card_icon_like);
            }
            likeView.setText(TimeFormatter.formatCount(entry.getLikeCount()));
            // The listener is attached only when an entry exists, and it captures position now, so
            // a moved row reports its old index until it is rebound.
            container.setOnClickListener(new ClassItemClickListener(this, position));
        }
    }

    public static TemplateClassAdapter.IItemListener getItemListener(TemplateClassViewHolder holder) {
        return holder.itemListener;
    }
}

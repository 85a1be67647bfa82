/*
 * Holds the views of one wallpaper card in the home grid, sizes the card from the screen width
 * when it is built, and fills it from a ContentListInfo on each bind. bind writes the title, the
 * entry count, the like count and the like icon, and loads the rounded cover through ImageShow.
 * Taps on the card go to the adapter's listener with the position of the latest bind. Labels are
 * bound only when the caller passes isLabel.
 */
package app.home.paper.holder;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.adapter.HomePaperAdapter;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.PaperImageInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.imageshow.ImageShow;

import app.billing.AppPrefs;
import app.paper.detail.LabelUtils;
import app.ui.tracker.TimeFormatter;

public class PaperViewHolder extends RecyclerView.ViewHolder {

    public ImageView coverImage;
    public TextView countText;
    public TextView nameText;
    public TextView likeText;

    public FrameLayout wallpaperLayout;
    public HomePaperAdapter.IHomePaperListener listener;
    public ImageView likeIcon;

    public PaperViewHolder(View itemView, HomePaperAdapter.IHomePaperListener listener , int position) {
        super(itemView);
        coverImage = itemView.findViewById(R.id.img_item_home);
        nameText = itemView.findViewById(R.id.txt_item_home_name);
        likeText = itemView.findViewById(R.id.txt_item_home_like);
        countText = itemView.findViewById(R.id.txt_item_home_count);
        wallpaperLayout = itemView.findViewById(R.id.lay_item_home_wallpaper);
        likeIcon = itemView.findViewById(R.id.img_item_home_like);
        itemView.findViewById(R.id.txt_point_num);
        this.listener = listener;

        // Item is half the screen width with a 9:16 aspect ratio
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) itemView.getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        // Integer division, so a 1080-pixel-wide display gives cards 540 pixels wide.
        int widthResult = widthPixels / 2;
        wallpaperLayout.getLayoutParams().width = widthResult;
        // The multiply runs before the divide, so 540*16/9 gives exactly 960; dividing first would
        // drop the remainder for widths not divisible by 9.
        wallpaperLayout.getLayoutParams().height = widthResult*16/9;
    }

    public void bind(ContentListInfo result, final int position, boolean isLogin, boolean isLabel) {
        // RecyclerView reuses holders, so a null result leaves the views showing whatever an
        // earlier bind wrote.
        if (result == null) {
            return;
        }
        WallpaperEntry wallpaperEntry = result.getContent();
        AppPrefs.getUserSubType(itemView.getContext());
        // With no content entry nothing is rebound, not even the click listener, so a recycled
        // card keeps its previous text, cover and click target.
        if (wallpaperEntry != null) {
            nameText.setText(wallpaperEntry.getTitle());
            countText.setText(TimeFormatter.formatCount(wallpaperEntry.getEnterCount()));
            PaperImageInfo paperImageInfo = wallpaperEntry.getSmallCover();
            if (null != paperImageInfo) {
                // The cover is drawn with corner radius 6 and bg_paper as the placeholder. With no
                // small cover, coverImage shows the placeholder.
                ImageShow.getInstance().displayImageByRound(itemView.getContext(), paperImageInfo.getUrl(), coverImage, 6, R.drawable.bg_paper);
            } else {
                ImageShow.getInstance().displayImageByRound(itemView.getContext(), null, coverImage, 6, R.drawable.bg_paper);
            }

            // Only the value 1 counts as liked; every other value shows the unliked icon.
            if (wallpaperEntry.getIsLiked() == 1) {
                likeIcon.setBackgroundResource(R.drawable.ic_card_icon_like_1);
            } else {
                likeIcon.setBackgroundResource(R.drawable.ic_card_icon_like);
            }
            likeText.setText(TimeFormatter.formatCount(wallpaperEntry.getLikeCount()));
            // A new lambda is set on every bind and captures this bind's position. The listener is
            // checked for null at click time, not at bind time.
            wallpaperLayout.setOnClickListener((View view) -> {
                if (null != listener) {
                    listener.onItemClick(position);
                }
            });
            // Labels are passed to LabelUtils only when isLabel is true.
            if (isLabel) {
                LabelUtils.bindLabels(
                        itemView,result.getContent()
                );
            }

        }
    }
}

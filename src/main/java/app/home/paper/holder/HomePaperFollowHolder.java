/*
 * Binds one entry to a grid card sized to half the screen width at a 9:16 ratio, showing the
 * title, formatted view and like counts, a rounded cover and a like icon. Taps on the card go
 * through HomePaperItemClickListener, which reads the listener from this holder and passes on the
 * bound position.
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
import com.rendatia.android.livephoto.ui.home.adapter.HomePaperFollowAdapter;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.PaperImageInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.imageshow.ImageShow;

import app.paper.detail.LabelUtils;
import app.billing.AppPrefs;
import app.log.UiLog;

import java.text.NumberFormat;
import java.util.Locale;

public class HomePaperFollowHolder extends RecyclerView.ViewHolder {

    public ImageView coverImage;
    public ImageView likeButton;
    public TextView likeCountText;
    public TextView viewCountText;
    public TextView nameText;
    public FrameLayout wallpaperLayout;
    public HomePaperFollowAdapter.IHomePaperListener listener;

    /**
     * The item view's context must be an Activity, because it is cast to one to read the display
     * metrics. On a 1080-pixel-wide screen the card is 540 wide and 16*540/9 = 960 high.
     */
    public HomePaperFollowHolder(View itemView, HomePaperFollowAdapter.IHomePaperListener listener, int type) {
        super(itemView);
        coverImage = itemView.findViewById(R.id.img_item_home);
        nameText = itemView.findViewById(R.id.txt_item_home_name);
        likeCountText = itemView.findViewById(R.id.txt_item_home_like);
        viewCountText = itemView.findViewById(R.id.txt_item_home_count);
        wallpaperLayout = itemView.findViewById(R.id.lay_item_home_wallpaper);
        likeButton = itemView.findViewById(R.id.img_item_home_like);
        this.listener = listener;

        itemView.findViewById(R.id.txt_point_num);

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) itemView.getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels / 2;

        wallpaperLayout.getLayoutParams().width = width;
        // 按 9:16 比例设置高度
        wallpaperLayout.getLayoutParams().height = 16 * width / 9;
    }

    public static HomePaperFollowAdapter.IHomePaperListener getListener(HomePaperFollowHolder holder) {
        return holder.listener;
    }

    /**
     * Below 1000 the raw number is shown. Up to 999,949 the value is given in thousands, and from
     * 999,950 in millions, each with at most one decimal in US format. For example, 1500 gives
     * "1.5K", and 999,950 gives "1M" rather than rounding up to a thousand K.
     */
    public final String formatCount(long count) {
        String per;
        NumberFormat nm = NumberFormat.getInstance(Locale.US);
        nm.setMaximumFractionDigits(1);
        if (count < 1000) {
            per = String.valueOf(count);
        } else if (count < 1000000 - 50) {
            float f = count / 1000f;
            per = nm.format(f) + "K";
        } else {
            float f = count / 1000000f;
            per = nm.format(f) + "M";
        }
        return per;
    }

    public void bind(ContentListInfo item, int pos) {
        if (item == null) return;

        AppPrefs.getUserSubType(itemView.getContext());
        WallpaperEntry wallpaperEntry = item.getContent();
        if (wallpaperEntry != null) {
            UiLog.debug("HomePaperFollowHolder getLikeCount: " + wallpaperEntry.getLikeCount() +
                    " enterCount: " + wallpaperEntry.getEnterCount());
            nameText.setText(wallpaperEntry.getTitle());
            viewCountText.setText(formatCount(wallpaperEntry.getEnterCount()));

            PaperImageInfo coverMaps = wallpaperEntry.getSmallCover();
            // Without a small cover, a null URL is passed with the same radius of 6 and the same
            // placeholder drawable.
            if (coverMaps != null) {
                ImageShow.getInstance().displayImageByRound(itemView.getContext(), coverMaps.getUrl(), coverImage, 6, R.drawable.bg_paper);
            } else {
                ImageShow.getInstance().displayImageByRound(itemView.getContext(), null, coverImage, 6, R.drawable.bg_paper);
            }

            if (wallpaperEntry.getIsLiked() == 1) {
                likeButton.setBackgroundResource(R.drawable.ic_card_icon_like_1);
            } else {
                likeButton.setBackgroundResource(R.drawable.ic_card_icon_like);
            }

            likeCountText.setText(formatCount(wallpaperEntry.getLikeCount()));
            // A new click listener is created on each bind and captures the current position.
            wallpaperLayout.setOnClickListener(new HomePaperItemClickListener(this, pos));

            LabelUtils.bindLabels(itemView,
                    item.getContent());

        }


    }


}

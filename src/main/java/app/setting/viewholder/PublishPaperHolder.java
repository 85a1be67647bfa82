/*
 * Row holder for the list of a user's published wallpapers. bindPaper takes the WallpaperEntry
 * inside a ContentListInfo and fills a video duration label, a rounded cover and a status badge
 * chosen by the entry's status code. It then attaches a PaperItemClickListener to the tile and a
 * PaperStatusClickListener to the badge. Both handlers call back into this holder: the first for
 * getListener, the second for itemView's context.
 */
package app.setting.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.setting.adapter.ManagePublishPaperAdapter;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.PaperImageInfo;
import com.syvitia.im.core.module.model.VideoInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.imageshow.ImageShow;

import app.common.CommonUtil;
import com.syvitia.im.core.utils.TypeUtil;

public class PublishPaperHolder extends RecyclerView.ViewHolder {
    private ImageView coverView;
    private TextView timeView;
    private LinearLayout statusLayout;
    private FrameLayout wallpaperLayout;
    private TextView statusText;
    private ImageView statusIcon;

    /**
     * May be null, and PaperItemClickListener checks it before each call.
     */
    private ManagePublishPaperAdapter.IItemListener listener;

    public PublishPaperHolder(View itemView, ManagePublishPaperAdapter.IItemListener listener) {
        super(itemView);
        coverView = itemView.findViewById(R.id.img_item_home);
        timeView = itemView.findViewById(R.id.txt_item_time);
        wallpaperLayout = itemView.findViewById(R.id.lay_item_home_wallpaper);
        statusText = itemView.findViewById(R.id.txt_state_publish_paper);
        statusLayout = itemView.findViewById(R.id.lay_status_paper);
        statusIcon = itemView.findViewById(R.id.img_status_publish_paper);
        this.listener = listener;
    }

    public ManagePublishPaperAdapter.IItemListener getListener() {
        return listener;
    }

    public void bindPaper(ContentListInfo paper, int position) {
        // A null paper or a null content entry skips all binding, so a recycled row keeps its
        // earlier cover, time, badge and handlers.
        if (paper == null) {
            return;
        }
        WallpaperEntry entry = paper.getContent();
        if (entry != null) {
            // Only entries with a video get a duration, and its string value is parsed to an int
            // before formatting. Other entries clear the label so a recycled row shows no old
            // time.
            if (entry.getVideo() != null) {
                VideoInfo video = entry.getVideo();
                timeView.setText(CommonUtil.formatDuration(TypeUtil.parseInt(video.getDuration())));
            } else {
                timeView.setText("");
            }
            PaperImageInfo image = entry.getSmallCover();
            // Without a small cover, the same bg_paper drawable used as the loading placeholder is
            // set directly.
            if (image != null) {
                ImageShow.getInstance().displayImageByRound(itemView.getContext(), image.getUrl(), coverView, 6, R.drawable.bg_paper);
            } else {
                coverView.setImageResource(R.drawable.bg_paper);
            }
            wallpaperLayout.setOnClickListener(new PaperItemClickListener(this, position));
            // Status 1 hides the badge. Statuses 2, then 3 or 5, then 4 or 6 each set their own
            // text, background and icon and show the badge. Any other status leaves the badge as
            // the previous bind left it.
            if (1 == entry.getStatus()) {
                statusLayout.setVisibility(View.GONE);
            } else if (2 == entry.getStatus()) {
                statusText.setText(com.syvitia.language.R.string.lp_comment_button_delete);
                statusLayout.setBackgroundResource(R.drawable.btn_common_b1_24_red);
                statusIcon.setImageResource(R.drawable.ic_works_failed);
                statusIcon.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.VISIBLE);
            } else if (3 == entry.getStatus() || 5 == entry.getStatus()) {
                statusText.setText(com.syvitia.language.R.string.lp_me_my_collection_txt_reviewing);
                statusLayout.setBackgroundResource(R.drawable.btn_common_b1_24_yellow);
                statusIcon.setImageResource(R.drawable.ic_works_underreview);
                statusIcon.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.VISIBLE);
            } else if (entry.getStatus() == 4 || entry.getStatus() == 6) {
                statusText.setText(com.syvitia.language.R.string.lp_me_my_collection_txt_review_fail);
                statusLayout.setBackgroundResource(R.drawable.btn_common_b1_24_red);
                statusIcon.setImageResource(R.drawable.ic_works_didnotpass);
                statusIcon.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.VISIBLE);
            }
            // The badge handler is attached for every status, but it only acts on 4 or 6.
            statusLayout.setOnClickListener(new PaperStatusClickListener(this, entry));
        }
    }
}

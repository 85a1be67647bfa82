/*
 * Binds a TemplateListInfo to one template card: the title, the media and text counts, the video
 * duration, a rounded cover image and labels built from the content's free flag. The constructor
 * caches the card's views. bind fills them from item.getContent() and attaches a
 * TemplateListClickListener, which carries the position and item to the adapter's listener through
 * getItemListener. When the content is null the card is blanked and can no longer be clicked.
 */
package app.publish.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.publish.adapter.TemplatePaperAdapter;
import com.syvitia.im.core.module.model.PaperImageInfo;
import com.syvitia.im.core.module.model.TemplateContentInfo;
import com.syvitia.im.core.module.model.TemplateListInfo;
import com.syvitia.im.core.module.model.VideoInfo;
import com.syvitia.imageshow.ImageShow;

import app.paper.detail.LabelUtils;
import app.billing.AppPrefs;
import app.ui.tracker.TimeFormatter;

public class TemplatePaperHolder extends RecyclerView.ViewHolder {
    public FrameLayout itemLayout;
    public ImageView coverImage;
    public TextView nameText;
    public TextView picCountText;
    public TextView textCountText;
    public TextView timeCountText;
    public TemplatePaperAdapter.IItemListener itemListener;

    public TemplatePaperHolder(View itemView, TemplatePaperAdapter.IItemListener itemListener, int rankId) {
        super(itemView);
        itemLayout = (FrameLayout) itemView.findViewById(R.id.lay_item_home_wallpaper);
        coverImage = (ImageView) itemView.findViewById(R.id.img_item_template);
        nameText = (TextView) itemView.findViewById(R.id.txt_item_template_name);
        picCountText = (TextView) itemView.findViewById(R.id.txt_item_pic_count);
        textCountText = (TextView) itemView.findViewById(R.id.txt_item_text_count);
        timeCountText = (TextView) itemView.findViewById(R.id.txt_item_time_count);
        itemView.findViewById(R.id.txt_point_num);
        this.itemListener = itemListener;

    }

    /**
     * Returns the listener stored on this holder; TemplateListClickListener calls it on each
     * click.
     */
    public static TemplatePaperAdapter.IItemListener getItemListener(TemplatePaperHolder holder) {
        return holder.itemListener;
    }

    /**
     * A null item returns at once, leaving whatever the holder showed before.
     */
    public void bind(TemplateListInfo item, int position) {
        if (item == null) {
            return;
        }
        AppPrefs.getUserSubType(itemView.getContext());
        TemplateContentInfo data = item.getContent();
        // With null content the texts and cover are cleared and the click listener is removed.
        if (data != null) {
            nameText.setText(data.getTitle());
            picCountText.setText(TimeFormatter.formatCount(data.getMediaCount()));
            textCountText.setText(TimeFormatter.formatCount(data.getTextCount()));
            VideoInfo videoInfo = data.getVideo();
            // Without video info the duration text is cleared.
            if (videoInfo != null) {
                timeCountText.setText(String.valueOf(TimeFormatter.formatMinutesSeconds(videoInfo.getDuration())));
            } else {
                timeCountText.setText("");
            }

            // The cover is the second image when there are two or more, otherwise the first: with
            // three images index 1 is used, with one image index 0. A null entry at the chosen
            // index, or a null or empty list, leaves the cover image unchanged.
            if (data.getImages() != null && data.getImages().size() > 0) {
                if(data.getImages().size() > 1){
                    PaperImageInfo paperImageInfo = data.getImages().get(1);
                    if (paperImageInfo != null) {
                        ImageShow.getInstance().displayImageByRound(itemView.getContext(), paperImageInfo.getUrl(), coverImage, 6, R.drawable.bg_paper);
                    }
                }else{
                    PaperImageInfo paperImageInfo = data.getImages().get(0);
                    if (paperImageInfo != null) {
                        ImageShow.getInstance().displayImageByRound(itemView.getContext(), paperImageInfo.getUrl(), coverImage, 6, R.drawable.bg_paper);
                    }

                }


            }

            // The listener is rebuilt on each bind so the click reports this bind's position and
            // item.
            itemLayout.setOnClickListener(new TemplateListClickListener(this, position, item));
            // Only the free flag varies here; the other arguments are fixed at zero and false.
            LabelUtils.setLabels(itemView, 0L, 0L, item.getContent().getFree(), 0, false);

        } else {
            nameText.setText("");
            picCountText.setText("");
            textCountText.setText("");
            timeCountText.setText("");
            ImageShow.getInstance().displayImageByRound(itemView.getContext(), null, coverImage, 6, R.drawable.bg_paper);
            // Removing the listener keeps a recycled card from reporting an earlier row's item.
            itemLayout.setOnClickListener(null);
        }


    }

}

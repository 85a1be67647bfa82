/*
 * Binds one text-color swatch. It sets the swatch image, shows a check mark on the selected row,
 * and attaches an ExtraItemClickListener built from this holder, the position and the ColorItem.
 */
package app.publish.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.publish.model.ColorItem;
import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoTextAdapter;

/**
 * 视频文字颜色
 */
public class VideoTextViewHolder extends RecyclerView.ViewHolder {

    public FrameLayout container;
    public ImageView thumbnail;
    public ImageView checkIcon;

    public VideoTextAdapter.IItemListener itemListener;

    public VideoTextViewHolder(View itemView, Context context, VideoTextAdapter.IItemListener listener) {
        super(itemView);
        container = (FrameLayout) itemView.findViewById(R.id.lay_create_video_text);
        thumbnail = (ImageView) itemView.findViewById(R.id.img_video_text);
        checkIcon = (ImageView) itemView.findViewById(R.id.img_video_text_select);
        itemListener = listener;
    }

    public void bind(ColorItem colorItem, int position, int selectPosition) {
        if (colorItem == null) {
            return;
        }
        // ColorItem.color is used here as a drawable resource id, not as an ARGB value.
        thumbnail.setImageResource(colorItem.color);
        // The check mark depends only on this comparison, so moving the selection needs both the
        // old and new rows rebound; for example, selectPosition 3 marks only the row bound at
        // position 3.
        if (selectPosition == position) {
            checkIcon.setVisibility(View.VISIBLE);
        } else {
            checkIcon.setVisibility(View.GONE);
        }
        container.setOnClickListener(new ExtraItemClickListener(this, position, colorItem));
    }

    public static VideoTextAdapter.IItemListener getItemListener(VideoTextViewHolder holder) {
        return holder.itemListener;
    }
}

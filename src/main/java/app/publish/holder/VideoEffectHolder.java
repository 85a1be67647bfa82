/*
 * Shows one video effect as an icon and a name from a NamedIconItem, with a select icon on the
 * chosen row. Taps go through a VideoEffectClickListener to the adapter's listener along with the
 * row position.
 */
package app.publish.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoEffectAdapter;

import app.publish.model.NamedIconItem;

public class VideoEffectHolder extends RecyclerView.ViewHolder {
    public FrameLayout itemLayout;
    public ImageView iconImage;
    public TextView nameText;
    public ImageView selectIcon;
    public VideoEffectAdapter.IItemListener itemListener;

    public VideoEffectHolder(View itemView, Context context, VideoEffectAdapter.IItemListener itemListener) {
        super(itemView);
        itemLayout = itemView.findViewById(R.id.lay_create_video_effect);
        iconImage = itemView.findViewById(R.id.img_video_effect_icon);
        nameText = itemView.findViewById(R.id.txt_video_effect_name);
        selectIcon = itemView.findViewById(R.id.img_video_effect_select);

        this.itemListener = itemListener;
    }

    public static VideoEffectAdapter.IItemListener getItemListener(VideoEffectHolder holder) {
        return holder.itemListener;
    }

    /**
     * A null item returns before anything changes, so the row keeps its previous icon, name and
     * selection.
     */
    public void bind(NamedIconItem data, int position, int selectTab) {
        if (data == null) {
            return;
        }
        // selectTab is matched against the row position, and the icon is hidden on every other row
        // so recycled views do not keep an old mark.
        if (selectTab == position) {
            selectIcon.setVisibility(View.VISIBLE);
        } else {
            selectIcon.setVisibility(View.GONE);
        }
        iconImage.setImageResource(data.drawable);
        nameText.setText(data.name);
        itemLayout.setOnClickListener(new VideoEffectClickListener(this, position, data));
    }
}

/*
 * Shows one candidate cover frame from a BitmapItem and marks the selected one with a select icon.
 * Taps go through a VideoCoverClickListener to the adapter's listener with the row's position.
 */
package app.publish.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoCoverAdapter;

import app.publish.model.BitmapItem;

public class VideoCoverHolder extends RecyclerView.ViewHolder {
    public FrameLayout itemLayout;
    public ImageView coverImage;
    public ImageView selectIcon;
    public VideoCoverAdapter.IItemListener itemListener;

    public VideoCoverHolder(View itemView, Context context, VideoCoverAdapter.IItemListener itemListener) {
        super(itemView);
        itemLayout = itemView.findViewById(R.id.lay_create_video_cover);
        coverImage = itemView.findViewById(R.id.img_video_cover);
        selectIcon = itemView.findViewById(R.id.img_video_cover_sel);
        this.itemListener = itemListener;
    }

    public static VideoCoverAdapter.IItemListener getItemListener(VideoCoverHolder holder) {
        return holder.itemListener;
    }

    /**
     * selectTab is a row index: with selectTab 0 only the first frame shows the select icon, and
     * every other bound row hides it, which also clears an icon left over on a recycled view.
     */
    public void bind(BitmapItem data, int position, int selectTab) {
        if (data == null) {
            return;
        }
        coverImage.setImageBitmap(data.bitmap);
        if (selectTab == position) {
            selectIcon.setVisibility(View.VISIBLE);
        } else {
            selectIcon.setVisibility(View.GONE);
        }
        // A fresh listener on each bind ties the click to this row's position and item.
        itemLayout.setOnClickListener(new VideoCoverClickListener(this, position, data));
    }
}

/*
 * Shows one sticker drawable, given by resource id, in a grid cell and wires a StickClickListener
 * that reports the position and id to the listener passed to the constructor.
 */
package app.publish.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.publish.adapter.EditStickAdapter;

public class StickViewHolder extends RecyclerView.ViewHolder {

    public FrameLayout container;
    public ImageView thumbnail;

    public EditStickAdapter.IItemListener itemListener;

    public StickViewHolder(View itemView, Context context, EditStickAdapter.IItemListener listener) {
        super(itemView);
        container = (FrameLayout) itemView.findViewById(R.id.lay_create_video_sticker);
        thumbnail = (ImageView) itemView.findViewById(R.id.img_video_sticker);
        itemListener = listener;
    }

    public void bind(Integer resId, int position, int selectPosition) {
        // Resource id 0 is the Android null resource id, so the cell returns early and keeps
        // whatever image and click listener an earlier bind left.
        if (resId == 0) {
            return;
        }
        thumbnail.setImageResource(resId);
        container.setOnClickListener(new StickClickListener(this, position, resId));
    }

    public static EditStickAdapter.IItemListener getItemListener(StickViewHolder holder) {
        return holder.itemListener;
    }
}

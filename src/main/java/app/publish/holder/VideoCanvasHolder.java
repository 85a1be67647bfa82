/*
 * Shows one canvas option as a rounded image whose drawable depends on whether its position is the
 * selected one. Taps go through a VideoCanvasClickListener to the adapter's listener.
 */
package app.publish.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoCanvasAdapter;
import com.syvitia.imageshow.ImageShow;

import app.publish.model.IconItem;

public class VideoCanvasHolder extends RecyclerView.ViewHolder {
    public FrameLayout itemLayout;
    public ImageView coverImage;
    public VideoCanvasAdapter.IItemListener itemListener;

    public VideoCanvasHolder(View itemView, Context context, VideoCanvasAdapter.IItemListener itemListener) {
        super(itemView);
        itemLayout = itemView.findViewById(R.id.lay_item_video_canvas);
        coverImage = itemView.findViewById(R.id.img_video_canvas);
        this.itemListener = itemListener;
    }

    public static VideoCanvasAdapter.IItemListener getItemListener(VideoCanvasHolder holder) {
        return holder.itemListener;
    }

    /**
     * selectTab is compared with position, so it must hold the selected row's index.
     */
    public void bind(IconItem data, int position, int selectTab) {
        if (data == null) {
            return;
        }
        if (selectTab == position) {
            // Both branches pass an empty address, so only the resource argument changes: the
            // selected row uses the item's titleResId and the others use its drawable; with
            // selectTab 2, only row 2 gets titleResId.
            ImageShow.getInstance().displayImageByRound(itemView.getContext(),
                    "", coverImage, 24, data.titleResId);
        } else {
            ImageShow.getInstance().displayImageByRound(itemView.getContext(),
                    "", coverImage, 24, data.drawable);

        }
        itemLayout.setOnClickListener(new VideoCanvasClickListener(this, position, data));
    }
}

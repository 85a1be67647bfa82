/*
 * Shows one filter as a round thumbnail and a name from a FilterItem, and marks the selected
 * filter. Taps go through a VideoFilterClickListener, which reports the filter id to the adapter's
 * listener.
 */
package app.publish.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoFilterAdapter;
import com.rendatia.android.livephoto.ui.widget.CircleDrawable;

import app.publish.model.FilterItem;

public class VideoFilterHolder extends RecyclerView.ViewHolder {
    public FrameLayout itemLayout;
    public ImageView iconImage;
    public ImageView selectIcon;
    public TextView nameText;
    public VideoFilterAdapter.IItemListener itemListener;

    public VideoFilterHolder(View itemView, Context context, VideoFilterAdapter.IItemListener itemListener) {
        super(itemView);
        itemLayout = itemView.findViewById(R.id.lay_create_video_filter);
        iconImage = itemView.findViewById(R.id.img_video_filter_icon);
        selectIcon = itemView.findViewById(R.id.img_video_filter_select);
        nameText = itemView.findViewById(R.id.txt_video_filter_select);
        this.itemListener = itemListener;
    }

    public static VideoFilterAdapter.IItemListener getItemListener(VideoFilterHolder holder) {
        return holder.itemListener;
    }

    public void bind(FilterItem data, int position, int selectTab) {
        if (data == null) {
            return;
        }
        iconImage.setImageDrawable(new CircleDrawable(data.bitmap, 0));
        nameText.setText(data.name);
        // Selection is keyed on the filter id, not the row position, matching what
        // VideoFilterClickListener reports: a filter with id 5 at row 2 is marked only when
        // selectTab is 5.
        if (selectTab == data.id) {
            selectIcon.setVisibility(View.VISIBLE);
        } else {
            selectIcon.setVisibility(View.GONE);
        }
        // No position is passed, since the click is identified by the item's id.
        itemLayout.setOnClickListener(new VideoFilterClickListener(this, data));
    }
}

/*
 * Shows one filter category tab from a NameItem. The selected tab is drawn in the t1 text color
 * with an indicator icon, and the others are drawn in t2 without it. Taps go through a
 * VideoFilterTabClickListener to the adapter's listener.
 */
package app.publish.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoFilterTabAdapter;

import app.publish.model.NameItem;

public class VideoFilterTabHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public ImageView tabSelIcon;
    public LinearLayout tabLayout;
    public VideoFilterTabAdapter.IItemListener itemListener;

    public VideoFilterTabHolder(View itemView, Context context, VideoFilterTabAdapter.IItemListener itemListener) {
        super(itemView);
        nameText = itemView.findViewById(R.id.txt_title_tab_sel);
        tabSelIcon = itemView.findViewById(R.id.img_tab_sel);
        tabLayout = itemView.findViewById(R.id.lay_create_tab_filter);
        RecyclerView rankList = itemView.findViewById(R.id.recycle_rank_filter);
        this.itemListener = itemListener;
    }

    public static VideoFilterTabAdapter.IItemListener getItemListener(VideoFilterTabHolder holder) {
        return holder.itemListener;
    }

    /**
     * A null item returns before the name, color or indicator is touched.
     */
    public void bind(NameItem data, int position, int selectTab) {
        if (data == null) {
            return;
        }

            nameText.setText(data.name);
        // selectTab holds a row index: with selectTab 1, row 1 is highlighted and every other row
        // is reset, which undoes any highlight a recycled view carried.
        if (selectTab == position) {
            nameText.setTextColor(itemView.getContext().getResources().getColor(com.syvitia.app.framework.wl.R.color.text_color_t1));
            tabSelIcon.setVisibility(View.VISIBLE);
        } else {
            nameText.setTextColor(itemView.getContext().getResources().getColor(com.syvitia.app.framework.wl.R.color.text_color_t2));
            tabSelIcon.setVisibility(View.GONE);
        }
        // Rebuilt on each bind so the click reports this bind's position and item.
        tabLayout.setOnClickListener(new VideoFilterTabClickListener(this, position, data));
    }
}

/*
 * Shows album entries as rows with a square cover, a title and a cover image loaded from a local
 * path, and reports row taps by position. onBindViewHolder stores each row's position in the row
 * view's tag and registers the adapter itself as the click listener; onClick reads that tag back
 * and forwards it to itemClickListener. replaceData swaps in a new album list, clearing each
 * album's selection flag before the full refresh.
 */
package com.rendatia.android.livephoto.ui.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.photo.bean.SelectAlbumBean;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.imageshow.ImageShow;

import java.util.List;

public class SelectAlbumAdapter extends BaseRecyclerAdapter<SelectAlbumBean, RecyclerView.ViewHolder> implements android.view.View.OnClickListener {

    /**
     * Side length given to both the cover's width and height in layout-param units (pixels), so
     * covers stay square whatever the image.
     */
    public int width;
    /**
     * Assigned directly by callers; while it is null, row taps are ignored.
     */
    public OnItemClickListener itemClickListener;

    public SelectAlbumAdapter(Context mContext, int width) {
        super(mContext);
        this.width = width;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sel_album, parent, false);
        view.setTag(new SelectAlbumAdapter.SelectAlbumViewHolder(view));
        return new SelectAlbumAdapter.SelectAlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectAlbumAdapter.SelectAlbumViewHolder selItemViewHolder = (SelectAlbumAdapter.SelectAlbumViewHolder) holder;
        SelectAlbumBean category = items.get(position);
        // Both dimensions get the same value, so a width of 300 yields a 300x300 cover on every
        // bound row.
        ViewGroup.LayoutParams lp = selItemViewHolder.coverImage.getLayoutParams();
        lp.width = width;
        lp.height = width;
        selItemViewHolder.titleText.setText(category.content);
        int num = category.count;
        ImageShow.getInstance().displayLocalImage(mContext, category.firstImg, selItemViewHolder.coverImage);
        // The tag must stay an Integer because onClick unboxes it with an int cast; any other tag
        // type would throw there.
        selItemViewHolder.itemView.setTag(position);
        selItemViewHolder.itemView.setOnClickListener(this);
    }

    public SelectAlbumBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onClick(View v) {
        int position = (int)v.getTag();
        switch (v.getId()){
            // Only a view whose id is bg_rl forwards the tap; any other id is ignored.
            case R.id.bg_rl:
                if(this.itemClickListener != null){
                    this.itemClickListener.onItemView(position);
                }
                break;

            default:
                break;
        }
    }

    public class SelectAlbumViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView coverImage;
        public SelectAlbumViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.cover_img);
            titleText = (TextView) itemView.findViewById(R.id.title_txt);
            TextView numText = (TextView) itemView.findViewById(R.id.num_txt);
            ImageView rightImg = (ImageView) itemView.findViewById(R.id.right_img);
        }
    }

    public interface OnItemClickListener {
        void onItemView(int position);
    }

    /**
     * A null list leaves the current data untouched, while an empty list clears it. Null entries
     * are skipped, and each kept bean is the caller's own object with isSelected reset to false.
     */
    public void replaceData(List<SelectAlbumBean> list) {
        if (list == null) {
            return;
        }
        items.clear();
        int length = list.size();
        for (int i = 0; i < length; i++) {
            SelectAlbumBean bean = list.get(i);
            if (bean == null) {
                continue;
            }
            bean.isSelected = false;
            items.add(bean);
        }
        // Full refresh, because both size and content may have changed.
        this.notifyDataSetChanged();
    }
}

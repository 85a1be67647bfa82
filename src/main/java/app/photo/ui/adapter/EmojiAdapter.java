/*
 * Shows a horizontal strip of images whose drawable resource ids make up the adapter's items, and
 * marks the item at selectedPosition. Each view holder keeps the position it was last bound to and
 * sends taps and long presses, with that position, to the base adapter's listener.
 */
package app.photo.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;

@SuppressLint("DefaultLocale")
public class EmojiAdapter extends BaseRecyclerAdapter<Integer, RecyclerView.ViewHolder> {
    public Context mContext;
    /**
     * Starts at 0, so the first item is marked until this changes; changing it does not redraw
     * rows, so the adapter must be notified.
     */
    public int selectedPosition;

    public EmojiAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_horizontal_emoji, parent, false);
        return new EmojiViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmojiViewHolder emojiViewHolder = (EmojiViewHolder) holder;
        emojiViewHolder.emojiImage.setImageResource(items.get(position));
        // Clicks report this stored position, so it holds only as long as the holder is rebound
        // after items move.
        emojiViewHolder.position = position;

        // Both branches set visibility because recycled holders may carry the previous row's
        // marker.
        if (position == selectedPosition) {
            emojiViewHolder.v_selected.setVisibility(View.VISIBLE);
        } else {
            emojiViewHolder.v_selected.setVisibility(View.GONE);
        }
    }

    protected class EmojiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ImageView emojiImage;
        public View v_selected;
        public int position;

        public EmojiViewHolder(View itemView) {
            super(itemView);
            emojiImage = (ImageView) itemView.findViewById(R.id.iv_emoji);
            v_selected = itemView.findViewById(R.id.v_selected);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewListener != null) {
                recyclerViewListener.onItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (recyclerViewListener != null) {
                // The listener's result decides whether the long press is consumed; with no
                // listener, false lets normal handling continue.
                return recyclerViewListener.onItemLongClick(position);
            }
            return false;
        }
    }
}

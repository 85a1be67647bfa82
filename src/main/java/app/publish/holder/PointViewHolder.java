/*
 * Binds one non-negative int to a row: the number becomes the row text, and a PointClickListener
 * on the container reports it with the row position to the listener given at construction.
 */
package app.publish.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.publish.adapter.PublishPointAdapter;

public class PointViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;
    public TextView nameView;

    public PublishPointAdapter.IItemListener itemListener;

    public PointViewHolder(View itemView, Context context, PublishPointAdapter.IItemListener listener) {
        super(itemView);
        container = (LinearLayout) itemView.findViewById(R.id.lay_item_search_tip);
        nameView = (TextView) itemView.findViewById(R.id.txt_item_search_tip_name);
        itemListener = listener;
    }

    public void bind(int info, int position, String keyword) {
        // Negative values return before any view is touched, so a recycled row keeps its earlier
        // text and click listener; 0 is still shown as "0".
        if (info < 0) {
            return;
        }
        nameView.setText(String.valueOf(info));
        container.setOnClickListener(new PointClickListener(this, position, info));
    }

    public static PublishPointAdapter.IItemListener getItemListener(PointViewHolder holder) {
        return holder.itemListener;
    }
}

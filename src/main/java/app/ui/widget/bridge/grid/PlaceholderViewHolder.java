/*
 * View holder that only holds a header or footer view, with no binding of its own.
 */
package app.ui.widget.bridge.grid;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * recycler view占位符
 *
 */
public class PlaceholderViewHolder extends RecyclerView.ViewHolder {

    public PlaceholderViewHolder(final WrappedAdapter wrappedAdapter, final View itemView) {
        super(itemView);
    }
}

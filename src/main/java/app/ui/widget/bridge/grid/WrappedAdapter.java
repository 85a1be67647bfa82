/*
 * Adapts any RecyclerView adapter into the header and footer base adapter: content counts, view
 * types, holder creation and binding all go straight to the wrapped adapter, while header and
 * footer views get plain placeholder holders.
 */
package app.ui.widget.bridge.grid;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * recycler view包装类
 *
 */
public class WrappedAdapter<T extends RecyclerView.Adapter> extends HeaderFooterAdapter<RecyclerView.ViewHolder> {

    public final T adapter;

    public WrappedAdapter(T adapter) {

        super();

        this.adapter = adapter;

    }

    @Override
    public int getContentItemCount() {

        return this.adapter.getItemCount();
    }

    @Override
    public int getContentItemViewType(int position) {
        return this.adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return this.adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders bound here were created by the wrapped adapter, so its own binding code can cast
        // them.
        this.adapter.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderFooterViewHolder(View view) {
        return new PlaceholderViewHolder(this, view);
    }
}

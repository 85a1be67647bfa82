package app.ui.widget.bridge.grid;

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

    /**
     * The content count is exactly the wrapped adapter's item count.
     */
    @Override
    public int getContentItemCount() {

        return this.adapter.getItemCount();
    }
}

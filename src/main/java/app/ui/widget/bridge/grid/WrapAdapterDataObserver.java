/*
 * Keeps the wrap adapter's notifications in step with changes to an inner adapter. Each callback
 * looks the wrap adapter up through the WrapRecyclerView at call time, so it follows whichever
 * wrap adapter that view holds then.
 */
package app.ui.widget.bridge.grid;

import androidx.recyclerview.widget.RecyclerView;

import com.syvitia.app.framework.wl.ui.widget.recyclerview.WrapRecyclerView;

/**
 * Relays the inner adapter's change callbacks to the wrap adapter, with positions moved past the
 * header views and counts and payloads as received.
 */
public class WrapAdapterDataObserver extends RecyclerView.AdapterDataObserver {

    public final WrapRecyclerView wrapRecyclerView;

    public WrapAdapterDataObserver(WrapRecyclerView wrapRecyclerView) {

        super();

        this.wrapRecyclerView = wrapRecyclerView;
    }

    @Override
    public void onChanged() {

        // Whole-set changes are dropped while no wrap adapter is set; the range callbacks below
        // expect one to exist.
        if (null != WrapRecyclerView.getWrapAdapter(wrapRecyclerView)) {

            WrapRecyclerView.getWrapAdapter(wrapRecyclerView).notifyDataSetChanged();
        }
    }

    @Override
    public void onItemRangeChanged(final int positionStart, final int itemCount) {

        // Example: with two header views, a change of three inner items from position 0 is
        // reported as wrap positions 2 to 4.
        WrapRecyclerView.getWrapAdapter(wrapRecyclerView).notifyItemRangeChanged(positionStart + headerCount(), itemCount);
    }

    @Override
    public void onItemRangeInserted(final int positionStart, final int itemCount) {

        WrapRecyclerView.getWrapAdapter(wrapRecyclerView).notifyItemRangeInserted(positionStart + headerCount(), itemCount);
    }

    @Override
    public void onItemRangeRemoved(final int positionStart, final int itemCount) {

        WrapRecyclerView.getWrapAdapter(wrapRecyclerView).notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
    }

    @Override
    public void onItemRangeChanged(final int positionStart, final int itemCount, final Object payload) {

        WrapRecyclerView.getWrapAdapter(wrapRecyclerView).notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload);
    }

    /** The wrap adapter's rows start after its header views. */
    public int headerCount() {
        // Read on every callback, so headers added or removed since registration shift later
        // notifications.
        return WrapRecyclerView.getWrapAdapter(wrapRecyclerView).headerViews.size();
    }
}

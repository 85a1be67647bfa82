package app.ui.widget.bridge.grid;

import androidx.recyclerview.widget.RecyclerView;

import com.syvitia.app.framework.wl.ui.widget.recyclerview.WrapRecyclerView;

/**
 * Relays the inner adapter's change callbacks to AFa of the wrap adapter, passing positions,
 * counts and payloads exactly as received.
 */
public class WrapAdapterDataObserver extends RecyclerView.AdapterDataObserver {

    public final WrapRecyclerView wrapRecyclerView;

    public WrapAdapterDataObserver(WrapRecyclerView wrapRecyclerView) {

        super();

        this.wrapRecyclerView = wrapRecyclerView;
    }

    @Override
    public void onChanged() {

        // onChanged is skipped while no wrap adapter is set; the range callbacks below require
        // one.
        if (null != WrapRecyclerView.getWrapAdapter(wrapRecyclerView)) {

            WrapRecyclerView.getWrapAdapter(wrapRecyclerView).AFa.notifyChanged();
        }
    }

    @Override
    public void ia(final int positionStart, final int itemCount) {

        WrapRecyclerView.getWrapAdapter(wrapRecyclerView).AFa.g(positionStart, itemCount);
    }

    @Override
    public void ca(final int positionStart, final int itemCount) {

        WrapRecyclerView.getWrapAdapter(wrapRecyclerView).AFa.h(positionStart, itemCount);
    }

    @Override
    public void da(final int positionStart, final int itemCount) {

        WrapRecyclerView.getWrapAdapter(wrapRecyclerView).AFa.i(positionStart, itemCount);
    }

    @Override
    public void onItemRangeChanged(final int positionStart, final int itemCount, final Object payload) {

        WrapRecyclerView.getWrapAdapter(wrapRecyclerView).AFa.a(positionStart, itemCount, payload);
    }
}

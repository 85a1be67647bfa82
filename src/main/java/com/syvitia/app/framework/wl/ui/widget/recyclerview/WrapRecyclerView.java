/*
 * Keeps the header and footer lists for the life of the view and hands them by reference to each
 * wrapper it creates, so later additions appear after a full refresh. setAdapter swaps the inner
 * adapter, moves the one observer onto it and installs the wrapper. setLayoutManager and
 * setAdapter both end in useFullRowsForHeaders, so the span lookup is set whichever of the two is
 * called last.
 */
package com.syvitia.app.framework.wl.ui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.widget.bridge.grid.HeaderFooterSpanSizeLookup;
import app.ui.widget.bridge.grid.WrapAdapterDataObserver;
import app.ui.widget.bridge.grid.WrappedAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header and footer views around the adapter's items. The adapter is wrapped in
 * a WrappedAdapter, and its changes are passed on to the wrapper; in a grid, headers and footers
 * take the whole row.
 */
public class WrapRecyclerView extends RecyclerView {
    public final List<View> headerViews = new ArrayList<>();
    public final List<View> footerViews = new ArrayList<>();
    /**
     * A single observer serves the whole life of the view; setAdapter moves it from the old inner
     * adapter to the new one.
     */
    public final WrapAdapterDataObserver dataObserver = new WrapAdapterDataObserver(this);
    /**
     * Null until a non-null adapter is set, and null again after setAdapter(null).
     */
    public WrappedAdapter wrapAdapter;

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static WrappedAdapter getWrapAdapter(WrapRecyclerView view) {
        return view.wrapAdapter;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // With no wrapper yet there is nothing to refresh; the shared list is read when a wrapper
        // is built.
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detach from the old inner adapter first, so it stops forwarding changes to a wrapper
        // that is being replaced.
        if (wrapAdapter != null) {
            wrapAdapter.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        wrapAdapter = new WrappedAdapter<>(adapter);
        // The lists are shared, not copied, so later addHeaderView and addFooterView calls change
        // what this wrapper shows.
        wrapAdapter.headerViews = headerViews;
        wrapAdapter.footerViews = footerViews;
        adapter.registerAdapterDataObserver(dataObserver);
        super.setAdapter(wrapAdapter);
        // Covers a GridLayoutManager set before the adapter; the new lookup points at this new
        // wrapper, not the old one.
        useFullRowsForHeaders();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // Covers the other order, adapter first; with no adapter yet nothing happens and
        // setAdapter installs the lookup later.
        useFullRowsForHeaders();
    }

    public void useFullRowsForHeaders() {
        if (wrapAdapter != null && getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) getLayoutManager();
            gridManager.setSpanSizeLookup(new HeaderFooterSpanSizeLookup(wrapAdapter, gridManager));
        }
    }
}

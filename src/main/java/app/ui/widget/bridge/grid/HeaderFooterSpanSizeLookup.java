package app.ui.widget.bridge.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public class HeaderFooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final HeaderFooterAdapter adapter;
    public final GridLayoutManager gridManager;

    public HeaderFooterSpanSizeLookup(HeaderFooterAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        gridManager = layoutManager;
    }

    /**
     * Header and footer rows take getSpanCount() spans of the grid; every content item takes one span.
     */
    @Override
    public int getSpanSize(int i) {
        boolean shouldSpanAllColumns = adapter.isFooter(i) || adapter.isHeader(i);
        return shouldSpanAllColumns ? gridManager.getSpanCount() : 1;
    }

}

/*
 * Puts headers first, then content, then footers in one list, and shifts content positions past
 * the headers before the subclass sees them. Each header and footer gets its own view type from
 * its index, and onCreateViewHolder maps that type back to its view.
 */
package app.ui.widget.bridge.grid;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that shows header views before its content items and footer views after them. Headers
 * and footers get view types below any content type.
 */
public abstract class HeaderFooterAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Header i gets TYPE_HEADER + i and footer j gets TYPE_FOOTER + j. The two ranges stay apart
     * while there are fewer than 2^30 headers, and content view types must lie outside both
     * ranges.
     */
    public static final int TYPE_HEADER = Integer.MIN_VALUE;
    public static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    public List<View> headerViews = new ArrayList<>();
    public List<View> footerViews = new ArrayList<>();

    public abstract int getContentItemCount();

    public abstract int getContentItemViewType(int position);

    public abstract VH onCreateContentViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindContentViewHolder(VH holder, int position);

    public abstract VH onCreateHeaderFooterViewHolder(View view);

    public boolean isHeader(int position) {
        return position < headerViews.size();
    }

    public boolean isFooter(int position) {
        return position >= headerViews.size() + getContentItemCount();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + getContentItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER + position;
        }
        if (isFooter(position)) {
            // With 2 headers and 5 content items, position 7 gives TYPE_FOOTER + 7 - 2 - 5, the
            // type of footer 0.
            return TYPE_FOOTER + position - headerViews.size() - getContentItemCount();
        }
        return getContentItemViewType(position - headerViews.size());
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) {
            return onCreateHeaderFooterViewHolder(headerViews.get(viewType - TYPE_HEADER));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footerViews.size()) {
            return onCreateHeaderFooterViewHolder(footerViews.get(viewType - TYPE_FOOTER));
        }
        return onCreateContentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Header and footer holders wrap views that are already built, so only content positions
        // are bound, after being shifted past the headers.
        if (!isHeader(position) && !isFooter(position)) {
            onBindContentViewHolder(holder, position - headerViews.size());
        }
    }
}

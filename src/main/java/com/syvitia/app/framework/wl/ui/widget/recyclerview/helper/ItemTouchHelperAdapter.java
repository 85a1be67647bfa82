/*
 * Adapter hooks for dismissing the item at a position, or moving an item between positions.
 */
package com.syvitia.app.framework.wl.ui.widget.recyclerview.helper;

public interface ItemTouchHelperAdapter {
    void onItemDismiss(int position);

    boolean onItemMove(int fromPosition, int toPosition);
}

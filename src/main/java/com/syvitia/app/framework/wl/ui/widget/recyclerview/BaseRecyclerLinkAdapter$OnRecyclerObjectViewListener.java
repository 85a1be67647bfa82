/*
 * Declares click and long-click callbacks that receive the item object instead of its position.
 */
package com.syvitia.app.framework.wl.ui.widget.recyclerview;

import android.view.View;

public interface BaseRecyclerLinkAdapter$OnRecyclerObjectViewListener<T> {
    void onItemClick(View view, T item);

    boolean onItemLongClick(T item);
}

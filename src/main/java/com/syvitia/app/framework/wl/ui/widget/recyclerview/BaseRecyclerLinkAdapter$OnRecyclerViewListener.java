/*
 * Declares click and long-click callbacks keyed by item position, with long-click returning a
 * boolean.
 */
package com.syvitia.app.framework.wl.ui.widget.recyclerview;

import android.view.View;

public interface BaseRecyclerLinkAdapter$OnRecyclerViewListener {
    void onItemClick(View view, int position);

    boolean onItemLongClick(int position);
}

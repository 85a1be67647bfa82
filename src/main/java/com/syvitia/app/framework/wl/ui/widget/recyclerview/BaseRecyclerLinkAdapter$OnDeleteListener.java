/*
 * Declares one callback that receives an item position and returns a boolean verdict.
 */
package com.syvitia.app.framework.wl.ui.widget.recyclerview;

public interface BaseRecyclerLinkAdapter$OnDeleteListener {
    boolean onDeleteItem(int position);
}

/*
 * AutoLoadRecyclerView calls loadMore when scrolling down reaches the list's end.
 */
package com.syvitia.app.framework.wl.ui.widget.recyclerview.autoload.callable;

public interface LoadMoreListener {
    void loadMore();
}

/*
 * Callback that receives the view holder whose drag should start.
 */
package com.syvitia.app.framework.wl.ui.widget.recyclerview.helper;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder holder);
}

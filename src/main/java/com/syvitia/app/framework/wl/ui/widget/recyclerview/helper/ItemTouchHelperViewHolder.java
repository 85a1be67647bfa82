/*
 * View holder hooks called when its item is selected and when cleared.
 */
package com.syvitia.app.framework.wl.ui.widget.recyclerview.helper;

public interface ItemTouchHelperViewHolder {
    void onItemClear();

    void onItemSelected();
}

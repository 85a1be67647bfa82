/*
 * Declares a callback that receives a position and its PublishTagItemInfo item.
 */
package com.rendatia.android.livephoto.ui.publish.adapter;

import com.syvitia.im.core.module.model.PublishTagItemInfo;

public interface PublishTagCloseAdapter$IItemListener {
    void onItemClick(int position, PublishTagItemInfo item);
}

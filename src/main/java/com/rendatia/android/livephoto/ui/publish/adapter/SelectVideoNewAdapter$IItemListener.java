/*
 * Declares a callback that receives a position and its VideoBean item.
 */
package com.rendatia.android.livephoto.ui.publish.adapter;

import com.rendatia.android.livephoto.ui.publish.bean.VideoBean;

public interface SelectVideoNewAdapter$IItemListener {
    void onItemClick(int position, VideoBean video);
}

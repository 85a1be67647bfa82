/*
 * Callback interface that hands a listener a FlowTag together with its position.
 */
package com.rendatia.android.livephoto.ui.widget.flowlayout;

import app.widget.tag.FlowTag;

public interface FlowLayoutUtils$onGetTagListener {
    /**
     * 获取标签
     */
    void onGetTag(int position, FlowTag tag);
}

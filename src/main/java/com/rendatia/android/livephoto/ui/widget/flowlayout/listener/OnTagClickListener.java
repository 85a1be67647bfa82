package com.rendatia.android.livephoto.ui.widget.flowlayout.listener;

import app.widget.tag.FlowTag;

/**
 * Clicks on the chips of a FlowTextLayout: a plain click, or a delete while the layout is in edit
 * mode.
 */
public interface OnTagClickListener {
    void onTagClick(FlowTag tag);

    void onTagDelete(FlowTag tag);
}

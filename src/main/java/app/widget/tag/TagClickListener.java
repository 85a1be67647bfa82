/*
 * Handles a click for the child at a fixed position in a flow text layout; it reads that child's
 * FlowTag rather than the clicked view's and hands it to the layout's dispatchTagClick.
 */
package app.widget.tag;

import android.view.View;

import com.rendatia.android.livephoto.ui.widget.flowlayout.FlowTextLayout;

public class TagClickListener implements View.OnClickListener {
    public final int position;
    public final FlowTextLayout flowTextLayout;

    public TagClickListener(final FlowTextLayout flowTextLayout, int position) {
        super();
        this.flowTextLayout = flowTextLayout;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        FlowTag tag = (FlowTag) flowTextLayout.getChildAt(position).getTag();
        flowTextLayout.dispatchTagClick(tag);
    }
}

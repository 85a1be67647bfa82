/*
 * Passes a click on a tag view to the flow text layout's tag click listener, handing over the
 * FlowTag stored as that view's tag; with no listener set, the click is dropped.
 */
package app.widget.tag;

import android.view.View;

import com.rendatia.android.livephoto.ui.widget.flowlayout.FlowTextLayout;

public class TagClickDispatcher implements View.OnClickListener {
    public final FlowTextLayout flowTextLayout;

    public TagClickDispatcher(final FlowTextLayout flowTextLayout) {
        super();
        this.flowTextLayout = flowTextLayout;
    }

    @Override
    public void onClick(View view) {
        if (FlowTextLayout.getTagClickListener(flowTextLayout) != null) {
            FlowTextLayout.getTagClickListener(flowTextLayout).onTagClick((FlowTag) view.getTag());
        }
    }
}

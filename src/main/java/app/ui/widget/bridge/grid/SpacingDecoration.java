package app.ui.widget.bridge.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public int position;
    public GridLayoutManager layoutManager;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Spacing is split in halves by integer division, so spacing 10 gives 5 px, and spacing 5
        // gives 2 px.
        outRect.left = spacing / 2;
        // Views at an even layout position get their half gap on the right instead of the left.
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.left = 0;
            outRect.right = spacing / 2;
        }
        position = parent.getChildAdapterPosition(view);
        layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();

        // items spanning two columns get no left offset
        if (spanSizeLookup.getSpanSize(position) == 2) {
            outRect.left = 0;
            outRect.right = spacing / 2;
        }
    }
}

/*
 * Records the tapped report reason: it stores the position on ReportPaperActivity, copies it into
 * that item and into the adapter's mPosition, then redraws every row with notifyDataSetChanged.
 */
package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.ReportPaperActivity;
import com.rendatia.android.livephoto.ui.home.adapter.ReportPaperAdapter;

public class ReportItemClickListener implements ReportPaperAdapter.IReportListener {
    private final ReportPaperActivity activity;

    public ReportItemClickListener(ReportPaperActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(final int position) {
        ReportPaperActivity.setPosition(activity, position);
        // position must be a valid index into the adapter's items, or get throws.
        ReportPaperActivity.getAdapter(activity).items.get(position).setPosition(ReportPaperActivity.getPosition(activity));
        ReportPaperActivity.getAdapter(activity).mPosition = ReportPaperActivity.getPosition(activity);
        ReportPaperActivity.getAdapter(activity).notifyDataSetChanged();
    }
}

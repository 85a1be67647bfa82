/*
 * Click handler for one report-reason row. It keeps the holder and the row position it was created
 * with, and passes that position to the holder's listener when one is set.
 */
package app.home.paper.holder;

import android.view.View;

public class ReportItemClickListener implements View.OnClickListener{
    public final ReportViewHolder holder;
    public final int position;

    public ReportItemClickListener(ReportViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(holder.getListener() != null) {
            holder.getListener().onItemClick(position);
        }
    }
}

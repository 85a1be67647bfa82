/*
 * Reports a tap on a feedback image's close icon as removeItemClick for the position captured at
 * bind time.
 */
package app.setting.viewholder;

import android.view.View;

/**
 * Desc : listener
 */
public class ReportImageRemoveClickListener implements View.OnClickListener {

    public final ReportImageHolder holder;
    public final int position;

    public ReportImageRemoveClickListener(final ReportImageHolder holder, final int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // No content check is made here; ReportImageHolder hides the close icon on empty cells
        // instead.
        if (ReportImageHolder.getListener(holder) != null) {
            ReportImageHolder.getListener(holder).removeItemClick(position);
        }
    }

}

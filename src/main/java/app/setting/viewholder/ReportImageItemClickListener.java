/*
 * Handles taps on a feedback image cell. It reports onItemClick with the position only when the
 * cell was bound with a null or empty string, which is the add slot.
 */
package app.setting.viewholder;

import android.text.TextUtils;
import android.view.View;

/**
 * Desc : listener
 */
public class ReportImageItemClickListener implements View.OnClickListener {

    public final ReportImageHolder holder;
    public final String text;
    public final int position;

    public ReportImageItemClickListener(final ReportImageHolder holder, final String text,
                                        final int position) {
        this.holder = holder;
        this.text = text;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // A filled cell ignores the tap because the text is checked before the listener lookup. An
        // empty cell with a null listener does nothing either.
        if (TextUtils.isEmpty(text)) {
            if (ReportImageHolder.getListener(holder) != null) {
                ReportImageHolder.getListener(holder).onItemClick(position);
            }
        }
    }

}

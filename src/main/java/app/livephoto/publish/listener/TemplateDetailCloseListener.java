/*
 * Dialog button handler that dismisses the dialog and then finishes the template detail activity,
 * whichever button was pressed.
 */
package app.livephoto.publish.listener;

import android.content.DialogInterface;

import com.rendatia.android.livephoto.ui.publish.TemplateDetailActivity;

public class TemplateDetailCloseListener implements DialogInterface.OnClickListener {

    private final TemplateDetailActivity activity;

    public TemplateDetailCloseListener(TemplateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}

/*
 * Handles clicks on the neutral button by calling the builder's neutralListener with
 * BUTTON_NEUTRAL, leaving dismissal to that listener. Without a listener, the click just closes
 * the dialog.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

public class NeutralClickListener implements View.OnClickListener
{
    public final ButtonBuilder builder;
    public final CustomDialog dialog;

    public NeutralClickListener(ButtonBuilder builder, CustomDialog dialog)
    {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        if (builder.neutralListener != null)
        {
            builder.neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
        }
        else
        {
            dialog.dismiss();
        }
    }
}

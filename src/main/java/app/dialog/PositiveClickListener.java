/*
 * Handles clicks on the positive button: the builder's positiveListener is read at click time and
 * receives BUTTON_POSITIVE, so the dialog stays open unless that listener dismisses it. With no
 * listener, the click dismisses the dialog.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

public class PositiveClickListener implements View.OnClickListener
{
    public final ButtonBuilder builder;
    public final CustomDialog dialog;

    public PositiveClickListener(ButtonBuilder builder, CustomDialog dialog)
    {
        super();
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        if (builder.positiveListener != null)
        {
            builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
        else
        {
            dialog.dismiss();
        }
    }
}

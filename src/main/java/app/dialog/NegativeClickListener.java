/*
 * Handles clicks on the negative button: the builder's negativeListener receives the dialog and
 * BUTTON_NEGATIVE, then decides whether to close it. When no listener is set, the click simply
 * dismisses the dialog.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

public class NegativeClickListener implements View.OnClickListener
{
    public final ButtonBuilder builder;
    public final CustomDialog dialog;

    public NegativeClickListener(ButtonBuilder builder, CustomDialog dialog)
    {
        super();
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        if (builder.negativeListener != null)
        {
            builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
        else
        {
            dialog.dismiss();
        }
    }
}

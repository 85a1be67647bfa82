/*
 * Forwards clicks on the extra dialog button to the builder's additionListener, passing
 * BUTTON_POSITIVE as the which value. With no listener the dialog is dismissed; otherwise closing
 * it is up to the listener.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

public class AdditionClickListener implements View.OnClickListener
{
    public final ButtonBuilder builder;
    public final CustomDialog dialog;

    public AdditionClickListener(ButtonBuilder builder, CustomDialog dialog)
    {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        if (builder.additionListener != null)
        {
            builder.additionListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
        else
        {
            dialog.dismiss();
        }
    }
}

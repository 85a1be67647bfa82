/*
 * Closes the given dialog whenever the attached view, such as the cancel text, is clicked.
 */
package app.dialog;

import android.view.View;

public class DismissClickListener implements View.OnClickListener
{
    public final CustomDialog dialog;

    public DismissClickListener(CustomDialog.Builder builder, CustomDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}

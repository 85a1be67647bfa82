/*
 * Extends the dialog builder with state for up to four buttons (positive, negative, neutral and an
 * extra addition button): their labels, click listeners and enable flags, plus an optional custom
 * view mView. Labels take effect when DialogBuilder.create runs, while the click listener classes
 * read the listeners from here at click time.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

public class ButtonBuilder extends CustomDialog.Builder
{

    public String positiveButtonText = null;

    public String negativeButtonText = null;

    public String neutralButtonText = null;

    public String additionButtonText = null;

    public boolean neutralEnabled = false;

    public boolean additionEnabled = false;

    public DialogInterface.OnClickListener positiveListener = null;

    public DialogInterface.OnClickListener negativeListener = null;

    public DialogInterface.OnClickListener neutralListener = null;

    public DialogInterface.OnClickListener additionListener = null;

    public View mView;

    public ButtonBuilder(Context context)
    {
        super(context);
    }

    /**
     * Set a custom content view for the Dialog.
     *
     * @param layoutResID
     */
    @Override
    public void setContentView(int layoutResID)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(layoutResID, null);

        this.contentView = layout;
    }

    /**
     * Set the positive button resource and it's listener
     *
     * @param positiveButtonText
     * @param listener
     */
    public void setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener)
    {
        // A resource id of 0 leaves both the label and the listener unchanged, so the button stays
        // hidden if no label was set before.
        if (positiveButtonText != 0)
        {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveListener = listener;
        }
    }
}

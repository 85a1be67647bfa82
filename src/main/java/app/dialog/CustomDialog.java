/*
 * Pairs a Dialog subclass with a Builder that collects a title, cancel text, content view and
 * cancel flags and turns them into a CustomDialog in create(theme). The content view must be set
 * before create, usually through setContentView with a layout id. create then fills the optional
 * title and cancel TextViews found by id, attaches the view and sizes the window. ButtonBuilder
 * and ListDialogBuilder call this create and add their own wiring on top.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvitia.widget.R;

public class CustomDialog extends Dialog
{
    public CustomDialog(Context context, int theme)
    {
        super(context, theme);
    }

    public static class Builder
    {

        public Context context = null;

        public CharSequence title = null;

        public String cancelText = null;

        public View contentView = null;

        /**
         * Passed to setCancelable in create; true lets the back key close the dialog.
         */
        public boolean cancelable = true;

        public boolean canceledOnTouchOutside = true;

        public Builder(Context context)
        {
            this.context = context;
        }

        /**
         * Create a Dialog using the current parameters
         */
        public CustomDialog create(int theme)
        {
            CustomDialog dialog = new CustomDialog(context, theme);

            // set the content to the dialog
            if (contentView != null)
            {
                TextView titleTxv = (TextView) contentView.findViewById(R.id.dialog_title);
                if (titleTxv != null)
                {
                    // An empty or null title hides the title view instead of showing a blank row.
                    if (TextUtils.isEmpty(title))
                    {
                        titleTxv.setVisibility(View.GONE);
                    }
                    else
                    {
                        titleTxv.setVisibility(View.VISIBLE);
                        titleTxv.setText(title);
                    }
                }
                TextView cancelTxv = (TextView) contentView.findViewById(R.id.dialog_cancel);
                if (cancelTxv != null)
                {
                    if (TextUtils.isEmpty(cancelText))
                    {
                        cancelTxv.setVisibility(View.GONE);
                    }
                    else
                    {
                        cancelTxv.setVisibility(View.VISIBLE);
                        cancelTxv.setText(cancelText);
                        // The cancel text only gets a click handler when it is visible, and
                        // clicking it always dismisses the dialog.
                        cancelTxv.setOnClickListener(new DismissClickListener(this, dialog));
                    }
                }
            }

            if (contentView != null)
            {
                dialog.setContentView(contentView, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

                Window window = dialog.getWindow();
                // Copying the current attributes first keeps the theme's other window settings
                // while only width and height are overridden: full width, with the height sized to
                // the content.
                lp.copyFrom(window.getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }

            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            return dialog;
        }

        /**
         * Set a custom content view for the Dialog.
         *
         * @param layoutResID
         */
        public void setContentView(int layoutResID)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent gives the view no layout params from its root, which is
            // why create passes explicit ones.
            View layout = inflater.inflate(layoutResID, null);

            this.contentView = layout;
        }

    }

}

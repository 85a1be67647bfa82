/*
 * Builds the standard message dialog. It calls CustomDialog.Builder.create with the Dialog style,
 * then shows or hides the positive, negative, neutral and addition buttons in the content view
 * according to the inherited ButtonBuilder fields. It also fills the message text and sizes the
 * main layout from the screen. A caller sets the content layout, texts and listeners on the
 * builder first; create expects contentView to be non-null when it reaches the message lookup.
 * Each visible button gets a listener that reads the builder at click time.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.log.DisplayUtils;

import com.syvitia.widget.R;

public class DialogBuilder extends ButtonBuilder
{

    public CharSequence message = null;

    /**
     * Zero keeps the text size from the layout; any other value is applied in sp.
     */
    public float textSize = 0;

    public DialogBuilder(Context context)
    {
        super(context);
    }

    public CustomDialog create()
    {
        CustomDialog dialog = create(R.style.Dialog);
        TextView positiveTxv = null;
        // set the buttons to the dialog and set the default button
        if (contentView != null)
        {
            positiveTxv = (TextView) contentView.findViewById(R.id.dialog_btn_ok);
            TextView negativeTxv = (TextView) contentView.findViewById(R.id.dialog_btn_cancel);
            TextView neutralTxv = (TextView) contentView.findViewById(R.id.dialog_btn_neutral);
            TextView additionTxv = (TextView) contentView.findViewById(R.id.dialog_btn_addition);

            // A custom view replaces all children of the content area.
            if (mView != null)
            {
                ViewGroup customLayout = contentView.findViewById(R.id.dialog_content_layout);
                customLayout.removeAllViews();
                customLayout.addView(mView);
            }

            if (positiveButtonText != null)
            {
                positiveTxv.setText(positiveButtonText);
                positiveTxv.setVisibility(View.VISIBLE);
                positiveTxv.setOnClickListener(new PositiveClickListener(this, dialog));

                // When the positive button stands alone, its right margin is made equal to its
                // left so it sits evenly in the row; the negative and neutral branches do the same
                // when they are the only button.
                if (negativeButtonText == null)
                {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)positiveTxv.getLayoutParams();
                    lp.rightMargin = lp.leftMargin;
                    positiveTxv.setLayoutParams(lp);
                }
            }
            else if (positiveTxv != null)
            {
                positiveTxv.setVisibility(View.GONE);
            }
            if (negativeButtonText != null)
            {
                negativeTxv.setText(negativeButtonText);
                negativeTxv.setVisibility(View.VISIBLE);
                negativeTxv.setOnClickListener(new NegativeClickListener(this, dialog));

                if (positiveButtonText == null)
                {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)negativeTxv.getLayoutParams();
                    lp.rightMargin = lp.leftMargin;
                    negativeTxv.setLayoutParams(lp);
                }
            }
            else if (negativeTxv != null)
            {
                negativeTxv.setVisibility(View.GONE);
            }
            // The neutral button needs both a label and neutralEnabled; the addition button also
            // needs its view to exist in the layout.
            if (neutralButtonText != null && neutralEnabled)
            {
                neutralTxv.setText(neutralButtonText);
                neutralTxv.setVisibility(View.VISIBLE);
                neutralTxv.setOnClickListener(new NeutralClickListener(this, dialog));

                if (positiveButtonText == null && negativeButtonText == null)
                {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)neutralTxv.getLayoutParams();
                    lp.rightMargin = lp.leftMargin;
                    neutralTxv.setLayoutParams(lp);
                }
            }
            else if (neutralTxv != null)
            {
                neutralTxv.setVisibility(View.GONE);
            }
            if (additionButtonText != null && additionEnabled && additionTxv != null)
            {
                additionTxv.setText(additionButtonText);
                additionTxv.setVisibility(View.VISIBLE);
                additionTxv.setOnClickListener(new AdditionClickListener(this, dialog));
            }
            else if (additionTxv != null)
            {
                additionTxv.setVisibility(View.GONE);
            }
        }

        if (contentView != null)
        {
            dialog.setContentView(contentView);
            // Only a lone positive button gets the vertical primary background; the addition
            // button is not counted here.
            if (positiveButtonText != null && negativeButtonText == null
                    && neutralButtonText == null)
            {
                positiveTxv.setBackgroundResource(R.drawable.btn_dialog_primary_vertical_selector);
            }
        }

        TextView messageTxv = (TextView) contentView.findViewById(R.id.dialog_msg);
        if (messageTxv != null)
        {
            // Scrolling movement lets a long message scroll inside the text view.
            messageTxv.setMovementMethod(ScrollingMovementMethod.getInstance());

            // When create(theme) hid the title because it was empty, the message receives a top
            // margin from the dialog_content_margin_bottom dimension.
            if (contentView.findViewById(R.id.dialog_title).getVisibility() == View.GONE)
            {
                ViewGroup.MarginLayoutParams paramsMsg = (ViewGroup.MarginLayoutParams) messageTxv.getLayoutParams();
                paramsMsg.topMargin = context.getResources()
                        .getDimensionPixelOffset(R.dimen.dialog_content_margin_bottom);
            }

            if (!TextUtils.isEmpty(message))
            {
                messageTxv.setText(message);
                messageTxv.setVisibility(View.VISIBLE);
                if (textSize != 0)
                {
                    messageTxv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                }
            }
            else
            {
                messageTxv.setVisibility(View.GONE);
            }
        }

        View mainLayout = contentView.findViewById(R.id.dialog_main_layout);
        if (mainLayout != null)
        {
            ViewGroup.LayoutParams lp = mainLayout.getLayoutParams();
            if (lp != null)
            {
                int dw = DisplayUtils.getScreenWidth();
                int dh = DisplayUtils.getScreenHeight();
                // The width is the shorter screen side minus twice the margin, so it is the same
                // in portrait and landscape; on a 1080 by 1920 screen with a 48 px margin it is
                // 1080 - 96 = 984.
                lp.width = (dw >= dh ? dh : dw) - context.getResources().getDimensionPixelSize(R.dimen.dialog_layout_margin_vertical) * 2;
            }
        }

        // Centers the window vertically and stretches it across the full width.
        dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL);

        return dialog;
    }

}

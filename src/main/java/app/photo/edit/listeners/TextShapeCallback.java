/*
 * Handles clicks and deletes from the floating DrawShape. Clicking a type 4 shape opens the text
 * edit panel, hides both toolbars and toggles the keyboard. Deleting removes the board item being
 * re-edited, if there is one.
 */
package app.photo.edit.listeners;

import android.view.View;

import com.rendatia.android.livephoto.ui.photo.PhotoEditActivity;
import com.rendatia.android.livephoto.ui.photo.util.DrawShape;
import com.syvitia.language.R;

import app.common.CommonUtil;

public class TextShapeCallback implements DrawShape.DrawShapeCallback {

    private final PhotoEditActivity activity;

    public TextShapeCallback(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
    if (PhotoEditActivity.getDrawShape(activity).type == 4) {
        String tap_to_add = activity.getString(R.string.photoedit_txt_taptoedit);

        // The tap-to-edit placeholder is never copied into the edit box, so the user starts from
        // an empty field; real text is loaded for further editing.
        if (PhotoEditActivity.getInputText(activity).equals(tap_to_add))
            PhotoEditActivity.getEditText(activity).setText("");
        else
            PhotoEditActivity.getEditText(activity).setText(PhotoEditActivity.getInputText(activity));

        PhotoEditActivity.getEditText(activity).setSelection(PhotoEditActivity.getEditText(activity).getText().length());
        PhotoEditActivity.getEditLayout(activity).setVisibility(View.VISIBLE);
        PhotoEditActivity.getEditText(activity).requestFocus();
        PhotoEditActivity.getTopLayout(activity).setVisibility(View.GONE);
        PhotoEditActivity.getBottomLayout(activity).setVisibility(View.GONE);
        CommonUtil.toggleKeyboard(PhotoEditActivity.getEditText(activity));
    }
    }

    @Override
    public void onDelete() {
        // A new shape has no board item yet (shapeItem is null), so there is nothing to remove.
        // Clearing shapeItem afterwards keeps a second delete from removing anything again.
        if (activity.shapeItem != null) {
            PhotoEditActivity.getDrawBoard(activity).removeItem(activity.shapeItem);
            activity.shapeItem = null;
        }
    }
}

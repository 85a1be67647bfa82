/*
 * Reopens text editing when the sticker's edit button is clicked. It shows the text input dialog
 * for the sticker with the watcher's color, then puts the Editable captured when this listener was
 * created back into the watcher's edit field.
 */
package app.livephoto.publish.listener;

import android.text.Editable;
import android.view.View;

import com.rendatia.android.livephoto.ui.langson.TextStickerView;
import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;

public class TextStickerEditClickListener implements TextStickerView.OnEditClickListener {
    final CreateVideoTextWatcher parent;
    private final Editable editableText;

    public TextStickerEditClickListener(CreateVideoTextWatcher parent, Editable editableText) {
        this.parent = parent;
        this.editableText = editableText;
    }

    @Override
    public void onEditClick(View v) {
        CreateVideoActivity.showTextInputDialog(parent.activity, CreateVideoActivity.getTextStickerView(parent.activity), parent.color);
        // This runs after the dialog is shown, so the field is refilled with the captured text
        // once the dialog is already open.
        parent.editText.setText(editableText);
    }
}

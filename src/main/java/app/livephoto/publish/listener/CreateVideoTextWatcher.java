/*
 * Mirrors live edits of a text field onto the create-video text sticker. After each change it sets
 * the trimmed text and the fixed color, then attaches an edit-click listener chosen from the new
 * text.
 */
package app.livephoto.publish.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;

public class CreateVideoTextWatcher implements TextWatcher {
    final CreateVideoActivity activity;
    final int color;
    final EditText editText;

    public CreateVideoTextWatcher(CreateVideoActivity activity, int color, EditText editText) {
        this.activity = activity;
        this.color = color;
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Trimming keeps leading and trailing spaces off the sticker.
        String newString = s.toString().trim();
        CreateVideoActivity.getTextStickerView(activity).setText(newString);
        CreateVideoActivity.getTextStickerView(activity).setTextColor(this.color);
        // The trimmed text with a "$" marker appended is compared against the marker alone. The
        // result decides whether the sticker gets a no-op listener or one that reopens editing.
        boolean isDefault = CreateVideoActivity.allEqualNonEmpty(newString + "$", "$");
        if (!isDefault) {
            // A new listener is attached on every change, capturing the current Editable s for
            // TextStickerEditClickListener to put back later.
            CreateVideoActivity.getTextStickerView(activity).setOnEditClickListener(new TextStickerEditClickListener(this, s));
        } else {
            CreateVideoActivity.getTextStickerView(activity).setOnEditClickListener(new NoOpTextStickerEditClickListener(this));
        }
    }
}

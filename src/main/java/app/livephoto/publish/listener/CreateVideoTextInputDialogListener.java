/*
 * Applies the text entered in the input dialog to the create-video text sticker, then resumes
 * playback, which was presumably paused while the dialog was open.
 */
package app.livephoto.publish.listener;

import android.content.DialogInterface;
import android.widget.EditText;

import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;

public class CreateVideoTextInputDialogListener implements DialogInterface.OnClickListener {
    private final CreateVideoActivity activity;
    private final EditText contentInput;
    private final int color;
    private final EditText titleInput;

    public CreateVideoTextInputDialogListener(CreateVideoActivity activity, EditText titleInput, EditText contentInput, int color) {
        this.activity = activity;
        this.titleInput = titleInput;
        this.contentInput = contentInput;
        this.color = color;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String textStr = titleInput.getText().toString();
        // An empty title leaves the sticker untouched, but playback still resumes below.
        if (textStr != null && !textStr.equals("")) {
            // The content field is bound to the sticker only when pendingStep is 0. Otherwise only
            // the color and text are updated.
            if (activity.pendingStep == 0) {
                CreateVideoActivity.getTextStickerView(activity).setEditText(contentInput);
            }
            CreateVideoActivity.getTextStickerView(activity).setTextColor(this.color);
            CreateVideoActivity.getTextStickerView(activity).setText(textStr);
        }
        // This runs for both empty and non-empty input, so closing the dialog this way always
        // resumes playback.
        CreateVideoActivity.resumePlayback(activity);
    }
}

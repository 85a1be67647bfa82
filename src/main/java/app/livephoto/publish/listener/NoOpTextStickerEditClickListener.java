/*
 * Edit-click listener whose click does nothing. CreateVideoTextWatcher installs it when its text
 * check reports a match, and the parent passed in is not kept.
 */
package app.livephoto.publish.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.langson.TextStickerView;

public class NoOpTextStickerEditClickListener implements TextStickerView.OnEditClickListener {

    public NoOpTextStickerEditClickListener(CreateVideoTextWatcher parent) {

    }

    @Override
    public void onEditClick(View v) {

    }
}

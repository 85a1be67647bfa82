/*
 * Starts preview playback whenever the DrawPad reports a size change. Width and height are not
 * read, so each repeated change calls it again.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;
import com.lansosdk.box.onDrawPadSizeChangedListener;

public class CreateVideoSizeListener implements onDrawPadSizeChangedListener {
    private final CreateVideoActivity activity;

    public CreateVideoSizeListener(CreateVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSizeChanged(int width, int height) {
        CreateVideoActivity.startPreviewPlayback(activity);
    }
}

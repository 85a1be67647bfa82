/*
 * Reports any DrawPad rendering error to the create-video screen as a failed export. Neither the
 * DrawPad nor the error code is read, so every error code takes the same failure path.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;
import com.lansosdk.box.DrawPad;
import com.lansosdk.box.onDrawPadErrorListener;

public class CreateVideoErrorListener implements onDrawPadErrorListener {
    private final CreateVideoActivity activity;

    public CreateVideoErrorListener(CreateVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DrawPad v, final int what) {
        CreateVideoActivity.showExportFailure(activity);
    }
}

/*
 * Turns the end of a DrawPad rendering pass into the next export stage by asking the create-video
 * screen to extract its cover. The finished DrawPad argument is not read.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;
import com.lansosdk.box.DrawPad;
import com.lansosdk.box.onDrawPadCompletedListener;

public class CreateVideoCompletedListener implements onDrawPadCompletedListener {
    private final CreateVideoActivity activity;

    public CreateVideoCompletedListener(CreateVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(DrawPad v) {
        CreateVideoActivity.runCoverExtraction(activity);
    }
}

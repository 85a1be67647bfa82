/*
 * Turns the thumbnail strip's left and right border positions into a clip duration. It stores the
 * borders, the width and the duration on the activity, then shows the duration text.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;
import com.rendatia.android.livephoto.ui.widget.ThumbnailView;
import com.syvitia.language.R;

import app.ui.tracker.MathUtils;

public class ScrollBorderListener implements ThumbnailView.OnScrollBorderListener {
    public final float secondsPerPixel;
    public final CreateVideoActivity activity;

    public ScrollBorderListener(CreateVideoActivity activity, float secondsPerPixel) {
        this.activity = activity;
        this.secondsPerPixel = secondsPerPixel;
    }

    @Override
    public void OnScrollBorder(float leftDistance, float rightDistance, int videoWidth) {
        final CreateVideoActivity _activity = activity;
        float l = rightDistance - leftDistance;
        // Example: borders at 100 and 400 on a width of 600, with secondsPerPixel at 30, give 300
        // / 600 * 30 = 15.0 before MathUtils.round. A width of 0 yields Infinity or NaN.
        float s = l / videoWidth * secondsPerPixel;
        double duration = MathUtils.round(s);
        CreateVideoActivity.setDuration(_activity, duration);
        CreateVideoActivity.setEndRatio(_activity, rightDistance);
        CreateVideoActivity.setStartRatio(_activity, leftDistance);
        CreateVideoActivity.setVideoWidth(_activity, (double) videoWidth);
        CreateVideoActivity.getTimeText(_activity).setText(String.format(_activity.getString(R.string.lp_do_txt_seconds1), String.valueOf(duration)));
    }

    @Override
    public void onScrollStateChange() { }
}

/*
 * Forwards seek bar progress to the activity's filter adjuster when one is set; touch start and
 * stop are ignored.
 */
package app.livephoto.publish.listener;

import android.widget.SeekBar;

import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CreateVideoActivity activity;

    public SeekBarListener(CreateVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        final CreateVideoActivity owner = activity;
        // With no adjuster the progress is dropped. Because fromUser is not checked, both user and
        // programmatic changes are forwarded.
        if (CreateVideoActivity.getFilterAdjuster(owner) != null) {
            CreateVideoActivity.getFilterAdjuster(owner).adjust(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }
}

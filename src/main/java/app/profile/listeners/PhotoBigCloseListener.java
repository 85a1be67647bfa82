/*
 * Click listener that closes the large-photo screen by finishing the activity passed to its
 * constructor.
 */
package app.profile.listeners;

import android.view.View;

import com.rendatia.android.livephoto.ui.profile.PhotoBigActivity;

/**
 * 关闭点击
 */
public class PhotoBigCloseListener implements View.OnClickListener {

    public final PhotoBigActivity activity;

    public PhotoBigCloseListener(PhotoBigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}

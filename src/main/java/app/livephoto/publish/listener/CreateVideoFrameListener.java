/*
 * Builds the thumbnail strip of the create-video screen from extracted frames. Each accepted frame
 * becomes a fixed-width, full-height ImageView in the thumbnail layout, and the same bitmap is
 * passed with its timestamp and both adapters to the presenter's cover list.
 */
package app.livephoto.publish.listener;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;
import com.lansosdk.box.onExtractVideoFrameProgressListener;

public class CreateVideoFrameListener implements onExtractVideoFrameProgressListener {
    private final CreateVideoActivity activity;
    private final int frameWidth;
    /**
     * Counts every callback. The check uses the value before the increment, so calls that see 0
     * through 9 pass, and the eleventh call sees 10 and is ignored.
     */
    private int count;

    public CreateVideoFrameListener(CreateVideoActivity activity, int frameWidth) {
        this.activity = activity;
        this.frameWidth = frameWidth;
        this.count = 0;
    }

    @Override
    public void onExtractBitmap(Bitmap bitmap, long timeus) {
        // Only the first ten extracted frames are shown as thumbnails
        if (count++ < 10) {
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(frameWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setBackgroundColor(0xFF666666);
            // CENTER_CROP scales the frame to fill the frameWidth-by-parent-height cell and crops
            // the overflow.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(bitmap);
            CreateVideoActivity.getThumbnailLayout(activity).addView(imageView);
            activity.getPresenter().addToCoverlist(bitmap, timeus, CreateVideoActivity.getFilterTabAdapter(activity), CreateVideoActivity.getCoverAdapter(activity));
        }
    }
}

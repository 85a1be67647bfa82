/*
 * Receives the compositions loaded from an AE JSON template and stores them on the activity as
 * templateLayers.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.TemplateDetailActivity;
import com.lansosdk.LanSongAe.OnLSOAeJsonLoadedListener;

import ae.calvolor.CompositionHolder;

import java.util.ArrayList;
import java.util.Arrays;

public class TemplateDetailAeListener implements OnLSOAeJsonLoadedListener {

    private final TemplateDetailActivity activity;

    public TemplateDetailAeListener(TemplateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompositionsLoaded(CompositionHolder[] compositions) {
        // A null or empty result keeps the previous templateLayers value. Arrays.asList is copied
        // into an ArrayList so the stored list can be resized.
        if (compositions != null && compositions.length > 0) {
            activity.templateLayers = new ArrayList<>(Arrays.asList(compositions));
        }
    }

}

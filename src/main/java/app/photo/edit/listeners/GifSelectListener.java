/*
 * Selection listener for the GIF fragment. In single-select mode a tap finishes selection at once;
 * in multi-select it reapplies the fragment's quality type to all selected items and refreshes the
 * selected count. Preview taps have no effect.
 */
package app.photo.edit.listeners;

import com.rendatia.android.livephoto.ui.photo.SelectGifFragment;
import com.rendatia.android.livephoto.ui.photo.adapter.SelectPhotoAdapter;

import app.livephoto.select.SelectionManager;

public class GifSelectListener implements SelectPhotoAdapter.SelectPhotoListener {
    public final SelectGifFragment fragment;

    public GifSelectListener(SelectGifFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFresh(int position) {
        if (!SelectionManager.getInstance().isMultiSelect()) {
            SelectGifFragment.callFinishSelection(fragment, true);
        } else {
            SelectionManager.getInstance().setAllIndexes(SelectGifFragment.getQualityType(fragment));
            SelectGifFragment.callUpdateSelectCount(fragment);
        }
    }

    @Override
    public void onPreview(int position) {
        // currently no preview implementation
    }
}

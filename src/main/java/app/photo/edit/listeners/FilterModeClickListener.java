/*
 * Handles the album screen's quality dropdown. The tapped row sets the activity's quality type,
 * applies that type to every selected item through the SelectionManager singleton, and updates the
 * quality label.
 */
package app.photo.edit.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.rendatia.android.livephoto.ui.photo.SelectAlbumActivity;

import app.livephoto.select.SelectionManager;

public class FilterModeClickListener implements AdapterView.OnItemClickListener {
    public final SelectAlbumActivity activity;

    public FilterModeClickListener(SelectAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row index and stored type differ: row 0 stores 1, row 1 stores 0 and row 2 stores 2; any
        // other position changes nothing.
        switch (position) {
            case 0:
                SelectAlbumActivity.setQualityType(activity, 1);
                // The value just stored is read back, so the selected items and the activity hold
                // the same type.
                SelectionManager.getInstance().setAllIndexes(SelectAlbumActivity.getQualityType(activity));
                SelectAlbumActivity.getQualityText(activity).setText("原图");
                break;
            case 1:
                SelectAlbumActivity.setQualityType(activity, 0);
                SelectionManager.getInstance().setAllIndexes(SelectAlbumActivity.getQualityType(activity));
                SelectAlbumActivity.getQualityText(activity).setText("清晰");
                break;
            case 2:
                SelectAlbumActivity.setQualityType(activity, 2);
                SelectionManager.getInstance().setAllIndexes(SelectAlbumActivity.getQualityType(activity));
                SelectAlbumActivity.getQualityText(activity).setText("普通");
                break;
        }
    }
}

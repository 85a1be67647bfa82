/*
 * Switches the editor from loading to editing: it hides the loading view and shows the palette and
 * the bottom tool bar in one run call.
 */
package app.photo.edit.listeners;

import android.view.View;

import com.rendatia.android.livephoto.ui.photo.PhotoEditActivity;

public class ShowEditPanelRunnable implements Runnable {

    public final PhotoEditActivity activity;

    public ShowEditPanelRunnable(PhotoEditActivity activity) {
        this.activity = activity;
    }

    public void run() {
        PhotoEditActivity.getLoadingView(activity).setVisibility(View.GONE);
        PhotoEditActivity.getPaletteLayout(activity).setVisibility(View.VISIBLE);
        PhotoEditActivity.getBottomToolLayout(activity).setVisibility(View.VISIBLE);
    }
};

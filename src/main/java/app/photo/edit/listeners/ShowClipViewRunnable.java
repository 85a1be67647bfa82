/*
 * Makes the crop view visible; the crop tool posts it to that view after setting the limit and
 * clip rectangles.
 */
package app.photo.edit.listeners;

import android.view.View;

import com.rendatia.android.livephoto.ui.photo.PhotoEditActivity;

public class ShowClipViewRunnable implements Runnable {
    public final ToolCheckedListener owner;

    public ShowClipViewRunnable(ToolCheckedListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PhotoEditActivity.getClipView(owner.activity).setVisibility(View.VISIBLE);
    }
}

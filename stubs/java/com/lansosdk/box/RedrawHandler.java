/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.RedrawHandler (not served by a registry):
 * the redraw clock of a ViewLayerRelativeLayout: while the view is on a window it redraws it every 40 ms when a view layer is bound; it stops once the view has left its window.
 */
package com.lansosdk.box;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;


public class RedrawHandler extends Handler {
    public final ViewLayerRelativeLayout layout;
    public boolean wasAttached;

    public RedrawHandler(ViewLayerRelativeLayout layout) {
        super(Looper.getMainLooper());
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        boolean attached = layout.getWindowToken() != null;
        wasAttached |= attached;
        if (layout.viewLayer != null && attached) {
            layout.invalidate();
        }
        if (attached || !wasAttached) {
            sendEmptyMessageDelayed(0, 40);
        }
    }
}

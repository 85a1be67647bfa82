/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.RenderHandler (not served by a registry):
 * hands an AE render's progress, completion and errors to its listeners on the handler's looper.
 */
package com.lansosdk.box;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;


public class RenderHandler extends Handler {
    public final AERenderRunnable render;

    public RenderHandler(AERenderRunnable render, Object owner, Looper looper) {
        super(looper);
        this.render = render;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == render.MSG_PROGRESS) {
            AERenderRunnable.notifyProgress(render);
        } else if (msg.what == render.MSG_COMPLETED) {
            AERenderRunnable.notifyCompleted(render);
        } else if (msg.what == render.MSG_ERROR) {
            AERenderRunnable.notifyError(render);
        }
    }
}

/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.RenderCancelTask (not served by a registry):
 * the cancel thread of a concat preview: it stops the render and waits until it is ready.
 */
package com.lansosdk.box;

public class RenderCancelTask implements Runnable {
    public final DrawPadConcatViewRender render;

    public RenderCancelTask(DrawPadConcatViewRender render) {
        this.render = render;
    }

    @Override
    public void run() {
        DrawPadConcatViewRender.clearRunning(render);
        DrawPadConcatViewRender.awaitRenderReady(render);
        DrawPadConcatViewRender.resetCancelThread();
    }
}

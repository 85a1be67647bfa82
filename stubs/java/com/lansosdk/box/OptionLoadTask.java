/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.OptionLoadTask (not served by a registry):
 * the loader thread of a video option: it takes the option's first frame.
 */
package com.lansosdk.box;

public class OptionLoadTask implements Runnable {
    public final LSOVideoOption option;

    public OptionLoadTask(LSOVideoOption option) {
        this.option = option;
    }

    @Override
    public void run() {
        option.getFirstFrameEntry();
        LSOVideoOption.clearLoadThread(option);
    }
}

/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.CompositionEngineListener (not served by a registry):
 * the AE engine's listener of the AE composition task. Plain: the engine is finished at once, so it tells
 * nothing.
 */
package com.lansosdk.box;

public class CompositionEngineListener {
    public CompositionEngineListener(AECompositionRunnable task) {
    }
}

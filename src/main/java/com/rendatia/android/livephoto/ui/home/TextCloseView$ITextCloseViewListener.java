/*
 * Listener with one callback, onOkClick, which takes no arguments.
 */
package com.rendatia.android.livephoto.ui.home;

public interface TextCloseView$ITextCloseViewListener {
    void onOkClick();
}

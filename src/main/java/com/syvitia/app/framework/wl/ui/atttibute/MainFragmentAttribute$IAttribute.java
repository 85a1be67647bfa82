/*
 * Declares access to a title bar and a reset of the status bar to its default color.
 */
package com.syvitia.app.framework.wl.ui.atttibute;

import com.syvitia.app.framework.wl.ui.widget.TitleBarView;

public interface MainFragmentAttribute$IAttribute {
        TitleBarView getTitleBarView();
        void setStatusBarColorDefault();
    }

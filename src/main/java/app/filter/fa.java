package app.filter;

import android.content.Context;

/**
 * The preset filter named "C2" in the video editor's filter list; it draws the picture as it is.
 */
public class fa extends FilterBase {

    public fa(Context context, String name) {
        setFilterName(name);
    }
}

package app.filter;

import android.content.Context;

/**
 * The preset filter named "F4" in the video editor's filter list; it draws the picture as it is.
 */
public class W extends FilterBase {

    public W(Context context, String name) {
        setFilterName(name);
    }
}

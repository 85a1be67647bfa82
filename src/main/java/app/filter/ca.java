package app.filter;

import android.content.Context;

/**
 * The preset filter named "B3" in the video editor's filter list; it draws the picture as it is.
 */
public class ca extends FilterBase {

    public ca(Context context, String name) {
        setFilterName(name);
    }
}

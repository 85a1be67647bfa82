package app.filter;

import android.content.Context;

/**
 * The preset filter named "F3" in the video editor's filter list; it draws the picture as it is.
 */
public class V extends FilterBase {

    public V(Context context, String name) {
        setFilterName(name);
    }
}

package app.filter;

import android.content.Context;

/**
 * The preset filter named "B2" in the video editor's filter list; it draws the picture as it is.
 */
public class T extends FilterBase {

    public T(Context context, String name) {
        setFilterName(name);
    }
}

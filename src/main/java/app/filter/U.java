package app.filter;

import android.content.Context;

/**
 * The preset filter named "F2" in the video editor's filter list; it draws the picture as it is.
 */
public class U extends FilterBase {

    public U(Context context, String name) {
        setFilterName(name);
    }
}

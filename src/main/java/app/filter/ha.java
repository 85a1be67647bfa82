package app.filter;

import android.content.Context;

/**
 * The preset filter named "C3" in the video editor's filter list; it draws the picture as it is.
 */
public class ha extends FilterBase {

    public ha(Context context, String name) {
        setFilterName(name);
    }
}

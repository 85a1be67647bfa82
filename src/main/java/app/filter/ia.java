package app.filter;

import android.content.Context;

/**
 * The preset filter named "F8" in the video editor's filter list; it draws the picture as it is.
 */
public class ia extends FilterBase {

    public ia(Context context, String name) {
        setFilterName(name);
    }
}

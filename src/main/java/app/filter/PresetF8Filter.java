package app.filter;

import android.content.Context;

/**
 * The preset filter named "F8" in the video editor's filter list; it draws the picture as it is.
 */
public class PresetF8Filter extends FilterBase {

    public PresetF8Filter(Context context, String name) {
        setFilterName(name);
    }
}

package app.filter;

import android.content.Context;

/**
 * The preset filter named "F4" in the video editor's filter list; it draws the picture as it is.
 */
public class PresetF4Filter extends FilterBase {

    public PresetF4Filter(Context context, String name) {
        setFilterName(name);
    }
}

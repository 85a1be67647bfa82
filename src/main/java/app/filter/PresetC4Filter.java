package app.filter;

import android.content.Context;

/**
 * The preset filter named "C4" in the video editor's filter list; it draws the picture as it is.
 */
public class PresetC4Filter extends FilterBase {

    public PresetC4Filter(Context context, String name) {
        setFilterName(name);
    }
}

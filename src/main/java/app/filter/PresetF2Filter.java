package app.filter;

import android.content.Context;

/**
 * The preset filter named "F2" in the video editor's filter list; it draws the picture as it is.
 */
public class PresetF2Filter extends FilterBase {

    public PresetF2Filter(Context context, String name) {
        setFilterName(name);
    }
}

package app.filter;

import android.content.Context;

/**
 * The preset filter named "F6" in the video editor's filter list; it draws the picture as it is.
 */
public class PresetF6Filter extends FilterBase {

    public PresetF6Filter(Context context, String name) {
        setFilterName(name);
    }
}

package app.filter;

import android.content.Context;

/**
 * The preset filter named "C2" in the video editor's filter list; it draws the picture as it is.
 */
public class PresetC2Filter extends FilterBase {

    public PresetC2Filter(Context context, String name) {
        setFilterName(name);
    }
}

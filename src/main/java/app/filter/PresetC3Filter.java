package app.filter;

import android.content.Context;

/**
 * The preset filter named "C3" in the video editor's filter list; it draws the picture as it is.
 */
public class PresetC3Filter extends FilterBase {

    public PresetC3Filter(Context context, String name) {
        setFilterName(name);
    }
}

package app.filter;

import android.content.Context;

/**
 * The preset filter named "C1" in the video editor's filter list; it draws the picture as it is.
 */
public class PresetC1Filter extends FilterBase {

    public PresetC1Filter(Context context, String name) {
        setFilterName(name);
    }
}

package app.filter;

import android.content.Context;

/**
 * The preset filter named "F3" in the video editor's filter list; it draws the picture as it is.
 */
public class PresetF3Filter extends FilterBase {

    public PresetF3Filter(Context context, String name) {
        setFilterName(name);
    }
}

package app.filter;

import android.content.Context;

/**
 * The preset filter named "F7" in the video editor's filter list; it draws the picture as it is.
 */
public class PresetF7Filter extends FilterBase {

    public PresetF7Filter(Context context, String name) {
        setFilterName(name);
    }
}

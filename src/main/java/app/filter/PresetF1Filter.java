package app.filter;

import android.content.Context;

/**
 * The preset filter named "F1" in the video editor's filter list; it draws the picture as it is.
 */
public class PresetF1Filter extends FilterBase {

    public PresetF1Filter(Context context, String name) {
        setFilterName(name);
    }
}

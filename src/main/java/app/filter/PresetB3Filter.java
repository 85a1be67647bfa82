package app.filter;

import android.content.Context;

/**
 * The preset filter named "B3" in the video editor's filter list; it draws the picture as it is.
 */
public class PresetB3Filter extends FilterBase {

    public PresetB3Filter(Context context, String name) {
        setFilterName(name);
    }
}

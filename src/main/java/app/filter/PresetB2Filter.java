package app.filter;

import android.content.Context;

/**
 * The preset filter named "B2" in the video editor's filter list; it draws the picture as it is.
 */
public class PresetB2Filter extends FilterBase {

    public PresetB2Filter(Context context, String name) {
        setFilterName(name);
    }
}

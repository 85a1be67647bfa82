package app.filter;

/**
 * The preset filter named "B1" in the video editor's filter list; it draws the picture as it is.
 */
public class PresetB1Filter extends FilterBase {

    public PresetB1Filter(String name) {
        setFilterName(name);
    }
}

package app.filter;

/**
 * The preset filter named "B1" in the video editor's filter list; it draws the picture as it is.
 */
public class f_2 extends FilterBase {

    public f_2(String name) {
        setFilterName(name);
    }
}

package app.filter;

/**
 * The preset filter shown as "F9" in the video editor's filter list; it draws the picture as it
 * is.
 */
public class PresetF9Filter extends FilterBase {
}

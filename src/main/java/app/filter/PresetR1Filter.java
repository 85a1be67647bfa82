package app.filter;

/**
 * The preset filter shown as "R1" in the video editor's filter list; it draws the picture as it
 * is.
 */
public class PresetR1Filter extends FilterBase {
}

package app.filter;

/**
 * The preset filter shown as "E1" in the video editor's filter list; it draws the picture as it
 * is.
 */
public class PresetE1Filter extends FilterBase {
}

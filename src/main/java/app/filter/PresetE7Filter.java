package app.filter;

/**
 * The preset filter shown as "E7" in the video editor's filter list; it draws the picture as it
 * is.
 */
public class PresetE7Filter extends FilterBase {
}

package app.filter;

/**
 * The preset filter shown as "D2" in the video editor's filter list; it draws the picture as it
 * is.
 */
public class PresetD2Filter extends FilterBase {
}

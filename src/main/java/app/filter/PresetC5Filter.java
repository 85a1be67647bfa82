package app.filter;

/**
 * The preset filter shown as "C5" in the video editor's filter list; it draws the picture as it
 * is.
 */
public class PresetC5Filter extends FilterBase {
}

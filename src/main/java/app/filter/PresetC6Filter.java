package app.filter;

/**
 * The preset filter shown as "C6" in the video editor's filter list; it draws the picture as it
 * is.
 */
public class PresetC6Filter extends FilterBase {
}

package app.filter;

/**
 * The preset filter shown as "G1" in the video editor's filter list; it draws the picture as it
 * is.
 */
public class PresetG1Filter extends FilterBase {
}

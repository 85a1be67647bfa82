/*
 * Immutable record of a font's family, name and style, each set once in the constructor.
 */
package ae.calroto;

public final class FontInfo {

    public final String family;

    public final String name;

    public final String style;

    public FontInfo(String family, String name, String style, float ascent) {
        this.family = family;
        this.name = name;
        this.style = style;

         }
}

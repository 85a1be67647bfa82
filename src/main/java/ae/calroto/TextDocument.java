/*
 * Immutable glyph-run record keyed by a character, a font family and a text, with two
 * 31-multiplier hashes over those three values.
 */
package ae.calroto;

import java.util.List;

public final class TextDocument {

    /**
     * Folds in the character, then the family, then the text; a null family or text throws
     * NullPointerException.
     */
    public static int computeHash(char character, String fontFamily, String text) {
        int result = character;
        result = 31 * result + fontFamily.hashCode();
        result = 31 * result + text.hashCode();
        return result;
    }
    public final char character;

    public final double fontSize;
    public final String fontFamily;
    public final String text;

    public final List glyphs;

    public TextDocument(List glyphs,char character,double fontsize,double textsize, String family, String text) {

        this.glyphs = glyphs;
        this.character = character;

        this.fontSize = fontsize;
        this.fontFamily = family;
        this.text = text;
    }

    /**
     * Folds in the character, then the text, then the family; text and family must be non-null.
     */
    @Override
    public final int hashCode() {
        int result = character;
        result = 31 * result + text.hashCode();
        result = 31 * result + fontFamily.hashCode();
        return result;
    }
}

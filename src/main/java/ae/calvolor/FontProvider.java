/*
 * Looks up fonts by name: getFontPath gives null, and getTypeface throws NullPointerException.
 */
package ae.calvolor;

import android.graphics.Typeface;

public class FontProvider {

    public FontProvider() {

    }

    public String getFontPath(String fontname){
        return null;
    }

    public Typeface getTypeface(String fontname){
        throw null;
    }
}

/*
 * Resolves font family names used by templates to typefaces loaded from the activity's font files.
 */
package app.livephoto.publish.listener;

import android.graphics.Typeface;

import com.rendatia.android.livephoto.ui.publish.TemplateDetailActivity;

import ae.calvolor.FontProvider;

import java.io.File;

public class TemplateDetailTypefaceProvider extends FontProvider {

    private final TemplateDetailActivity activity;

    public TemplateDetailTypefaceProvider(TemplateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Typeface getTypeface(String fontFamily) {
        // Matching is a case-insensitive substring test, so family Title matches a file named
        // title_bold.ttf. The first matching file that loads is returned, a file that fails to
        // load is skipped, and null means no match.
        String fontname = fontFamily.toLowerCase();
        for (File font : TemplateDetailActivity.getFontFiles(activity)) {
            String fontName = font.getName();
            fontName = fontName.toLowerCase();
            if (fontName.contains(fontname)) {
                try {
                    return Typeface.createFromFile(font);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

}

/*
 * Accepts a file when the MIME type mapped from its lowercased extension contains "video".
 */
package app.video.scan;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

public class VideoFileFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        String url = file.getAbsolutePath();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // "Clip.MP4" gives "mp4", which maps to video/mp4, so the file is accepted; an unmapped
        // extension yields null and is rejected.
        String extension = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType != null && mimeType.contains("video");
    }
}

package app.video.scan;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileFilter;

public class VideoFileFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        // A missing or unrecognized extension gives a null type, and the file is rejected.
        String url = file.getAbsolutePath();
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // Any type containing "video" passes, whatever its subtype.
        return mimeType != null && mimeType.contains("video");
    }
}

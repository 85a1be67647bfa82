/*
 * Helpers for local video files: reading a video's duration, listing the device's videos from
 * MediaStore as VideoBean objects, and building storage paths. Each directory getter caches its
 * result in a static field. It rebuilds the path when the cached value is empty or contains
 * "null", the text a null base path leaves when appended. listLocalVideos falls back to
 * getVideoDurationMs when MediaStore reports no duration. Both listLocalVideos and
 * buildVideoCachePath are based on StoragePaths.getVideoPath.
 */
package app.billing;

import android.annotation.TargetApi;
import android.app.Activity;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.rendatia.android.livephoto.ui.publish.bean.VideoBean;

import app.common.CommonUtil;
import app.image2.StoragePaths;

import app.text.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoFileUtils {
    /**
     * Cached directory paths, each filled by its getter and rebuilt whenever it is empty or
     * contains null.
     */
    public static String coverDir;
    public static String downloadDir;
    public static String templateDownloadDir;
    public static String templateTempDir;
    public static String templateZipDir;

    static {
        VideoFileUtils.class.getSimpleName();
    }

    /**
     * Returns the text between the last slash and the last dot, e.g. "/a/b/clip.mp4" gives "clip",
     * or null when either is missing; a dot only before the last slash, as in "/a.b/clip", makes
     * substring throw because the end index is below the start.
     */
    public static String getFileBaseName(String path) {
        int lastSlash = path.lastIndexOf("/");
        int lastDot = path.lastIndexOf(".");
        if (lastSlash == -1 || lastDot == -1) {
            return null;
        }
        return path.substring(lastSlash + 1, lastDot);
    }

    /**
     * Cuts at the last dot, so "a.tar.gz" gives "a.tar"; a name with no dot, null or empty comes
     * back unchanged.
     */
    public static String stripExtension(String name) {
        if (name != null && name.length() > 0) {
            int lastDot = name.lastIndexOf('.');
            if (lastDot > -1 && lastDot < name.length()) {
                return name.substring(0, lastDot);
            }
        }
        return name;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    public static long getVideoDurationMs(String path) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            if (path != null) {
                mediaMetadataRetriever.setDataSource(path);
            }
            return Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            Log.e("TAG", "MediaMetadataRetriever exception " + e);
            return 0L;
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception releaseError) {
                // Failures while releasing the retriever are ignored.
            }
        }
    }

    /**
     * Returns null, not an empty list, when activity is null, the query gives no cursor, or
     * MediaStore has no videos; otherwise it returns a possibly empty list ordered newest first.
     */
    public static List<VideoBean> listLocalVideos(Activity activity, boolean excludeOwnVideos) {
        if (activity == null) {
            return null;
        }
        List<VideoBean> videoList = new ArrayList<>();
        // Rows are sorted by date_added ascending, which is why the walk starts at the last row.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_added");
        // Hands the cursor to the activity, which manages it across its lifecycle.
        activity.startManagingCursor(cursor);
        if (cursor == null || !cursor.moveToLast()) {
            return null;
        }
        String videoPath = StoragePaths.getVideoPath();
        // Walk from the newest entry to the oldest.
        do {
            String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            File file = new File(path);
            // When excludeOwnVideos is set, videos stored in the app's own video folder are skipped.
            if (file.exists() && (!file.getParent().equals(videoPath) || !excludeOwnVideos)) {
                long duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
                // A zero MediaStore duration falls back to reading the file's metadata, which
                // itself yields 0 on failure.
                if (duration == 0) {
                    duration = getVideoDurationMs(path);
                }
                // Videos shorter than 3000 ms are left out.
                if (duration >= 3000L) {
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                    String mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                    String description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
                    String name = path.substring(path.lastIndexOf("/") + 1);
                    VideoBean videoBean = new VideoBean();
                    videoBean.setId(id);
                    videoBean.setName(name);
                    videoBean.setTitle(title);
                    videoBean.setPath(path);
                    videoBean.setSize(size);
                    // E.g. 125400 ms gives 125 s, split into 2 minutes and 5 seconds; seconds of
                    // 10 or more are appended as a number, smaller ones through StringUtils.concat
                    // with a "0", and minutes are not padded.
                    long totalSeconds = duration / 1000;
                    long minutes = totalSeconds / 60;
                    long seconds = totalSeconds % 60;
                    String lengthText = minutes + ":" + (seconds >= 10 ? Long.valueOf(seconds) : StringUtils.concat("0", seconds));
                    int lengthSeconds = (int) totalSeconds;
                    if (lengthSeconds == 0 && size > 0) {
                        lengthText = "00:01";
                        lengthSeconds = 1;
                    }
                    videoBean.setLength(lengthSeconds);
                    videoBean.setLengthText(lengthText);
                    videoBean.setType(mimeType);
                    videoBean.setDescription(description);
                    videoList.add(videoBean);
                }
            }
        } while (cursor.moveToPrevious());
        return videoList;
    }

    /**
     * Prefers the external storage root when it is writable, else the public Downloads directory.
     */
    public static String getDownloadRootPath() {
        String rootPath;
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        if (externalStorageDirectory.canWrite()) {
            rootPath = externalStorageDirectory.getPath();
        } else {
            rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        }
        return rootPath;
    }

    public static String getCoverDir() {
        StringBuilder stringBuilder;
        // Rebuilding on a value containing null means a path built before StoragePaths had a base
        // is replaced on a later call.
        if (TextUtils.isEmpty(coverDir) || coverDir.contains("null")) {
            stringBuilder = new StringBuilder().append(StoragePaths.getLanroTraPath());
            stringBuilder.append("/paper/paper/cover/");
            coverDir = stringBuilder.toString();
        }
        return coverDir;
    }

    public static String getDownloadDir() {
        StringBuilder stringBuilder;
        if (TextUtils.isEmpty(downloadDir) || downloadDir.contains("null")) {
            stringBuilder = new StringBuilder();
            stringBuilder.append(getDownloadRootPath());
            stringBuilder.append("/exampleapp/download/");
            downloadDir = stringBuilder.toString();
        }
        return downloadDir;
    }

    /**
     * Builds the same path as getDownloadDir and shares its downloadDir cache, so a call to either
     * fills it for both.
     */
    public static String getDownloadDirLegacy() {
        StringBuilder stringBuilder;
        if (TextUtils.isEmpty(downloadDir) || downloadDir.contains("null")) {
            stringBuilder = new StringBuilder();
            stringBuilder.append(getDownloadRootPath());
            stringBuilder.append("/exampleapp/download/");
            downloadDir = stringBuilder.toString();
        }
        return downloadDir;
    }

    public static String getTemplateDownloadDir() {
        if (TextUtils.isEmpty(templateDownloadDir) || templateDownloadDir.contains("null")) {
            StringBuilder stringBuilder = new StringBuilder().append(StoragePaths.getLanroTraPath());
            stringBuilder.append("/paper/template/download/");
            templateDownloadDir = stringBuilder.toString();
        }
        return templateDownloadDir;
    }

    public static String getTemplateTempDir() {
        if (TextUtils.isEmpty(templateTempDir) || templateTempDir.contains("null")) {
            StringBuilder stringBuilder = new StringBuilder().append(StoragePaths.getLanroTraPath());
            stringBuilder.append("/paper/template/temp/");
            templateTempDir = stringBuilder.toString();
        }
        return templateTempDir;
    }

    /**
     * Nested inside the template download directory, under zip.
     */
    public static String getTemplateZipDir() {
        if (TextUtils.isEmpty(templateZipDir) || templateZipDir.contains("null")) {
            StringBuilder stringBuilder = new StringBuilder().append(StoragePaths.getLanroTraPath());
            stringBuilder.append("/paper/template/download/zip/");
            templateZipDir = stringBuilder.toString();
        }
        return templateZipDir;
    }

    /**
     * Maps a client id to videoPath/<first two hash characters>/<hash>.mp4 and creates the
     * sub-folder first. E.g. a hash starting "ab" lands in videoPath/ab. The same id always maps
     * to the same path, and an empty id or video path gives null.
     */
    public static String buildVideoCachePath(String clientId) {
        if (TextUtils.isEmpty(clientId)) {
            return null;
        }
        String videoPath = StoragePaths.getVideoPath();
        if (TextUtils.isEmpty(videoPath)) {
            return null;
        }
        String hash = CommonUtil.md5(clientId);
        // Files are spread over sub-folders named after the first two hash characters.
        File file = new File(videoPath, hash.substring(0, 2));
        CommonUtil.ensureDirectory(file, false);
        return new File(file, StringUtils.concat(hash, ".mp4")).toString();
    }
}

package app.billing;

import android.annotation.TargetApi;
import android.app.Activity;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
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
    public static String coverDir;
    public static String downloadDir;
    public static String templateDownloadDir;
    public static String templateTempDir;
    public static String templateZipDir;

    static {
        VideoFileUtils.class.getSimpleName();
    }

    /**
     * Returns the text between the last '/' and the last '.', e.g. "/a/b/clip.mp4" gives "clip".
     * Returns null if either character is missing. The last '.' must come after the last '/', or
     * substring throws.
     */
    public static String getFileBaseName(String str) {
        int lastIndexOf = str.lastIndexOf("/");
        int lastIndexOf2 = str.lastIndexOf(".");
        if (lastIndexOf == -1 || lastIndexOf2 == -1) {
            return null;
        }
        return str.substring(lastIndexOf + 1, lastIndexOf2);
    }

    /**
     * Drops everything from the last '.', e.g. "a.tar.gz" gives "a.tar". Null, empty and dot-free
     * names come back unchanged.
     */
    public static String stripExtension(String str) {
        if (str != null && str.length() > 0) {
            int lastIndexOf = str.lastIndexOf('.');
            if (lastIndexOf > -1 && lastIndexOf < str.length()) {
                return str.substring(0, lastIndexOf);
            }
        }
        return str;
    }

    @TargetApi(10)
    public static long getVideoDurationMs(String str) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            if (str != null) {
                mediaMetadataRetriever.setDataSource(str);
            }
            return Long.parseLong(mediaMetadataRetriever.extractMetadata(9));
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
     * Returns null for a null activity, a null cursor or no rows. Returns an empty list when rows
     * exist but none qualify. Only files that exist and are at least 3000 ms long are listed,
     * newest first.
     */
    public static List<VideoBean> listLocalVideos(Activity activity, boolean z) {
        if (activity == null) {
            return null;
        }
        List<VideoBean> videoList = new ArrayList<>();
        Cursor query = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_added");
        // The cursor is not closed here; its lifecycle is left to the activity.
        activity.startManagingCursor(query);
        if (query == null || !query.moveToLast()) {
            return null;
        }
        String videoPath = StoragePaths.getVideoPath();
        // Walk from the newest entry to the oldest.
        do {
            String string = query.getString(query.getColumnIndexOrThrow("_data"));
            File file = new File(string);
            // When z is set, videos stored in the app's own video folder are skipped.
            if (file.exists() && (!file.getParent().equals(videoPath) || !z)) {
                // A stored duration of 0 is treated as unknown, and the file itself is read
                // instead.
                long j2 = query.getInt(query.getColumnIndexOrThrow("duration"));
                if (j2 == 0) {
                    j2 = getVideoDurationMs(string);
                }
                if (j2 >= 3000L) {
                    int i = query.getInt(query.getColumnIndexOrThrow("_id"));
                    String string2 = query.getString(query.getColumnIndexOrThrow("title"));
                    long j3 = query.getLong(query.getColumnIndexOrThrow("_size"));
                    String string3 = query.getString(query.getColumnIndexOrThrow("mime_type"));
                    String description = query.getString(query.getColumnIndexOrThrow("description"));
                    String name = string.substring(string.lastIndexOf("/") + 1);
                    VideoBean videoBean = new VideoBean();
                    videoBean.setId(i);
                    videoBean.setName(name);
                    videoBean.setTitle(string2);
                    videoBean.setPath(string);
                    videoBean.setSize(j3);
                    // Example: 125400 ms gives 125 s, which becomes "2:05". Seconds below 10 get a
                    // leading "0".
                    long j4 = j2 / 1000;
                    long j5 = j4 / 60;
                    long seconds = j4 % 60;
                    String lengthText = j5 + ":" + (seconds >= 10 ? (Object) Long.valueOf(seconds) : (Object) StringUtils.concat("0", seconds));
                    int lengthSeconds = (int) j4;
                    if (lengthSeconds == 0 && j3 > 0) {
                        lengthText = "00:01";
                        lengthSeconds = 1;
                    }
                    videoBean.setLength(lengthSeconds);
                    videoBean.setLengthText(lengthText);
                    videoBean.setType(string3);
                    videoBean.setDescription(description);
                    videoList.add(videoBean);
                }
            }
        } while (query.moveToPrevious());
        return videoList;
    }

    /**
     * Uses the external storage root when it is writable, otherwise the public Downloads folder.
     */
    public static String getDownloadRootPath() {
        String str;
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        if (externalStorageDirectory.canWrite()) {
            str = externalStorageDirectory.getPath();
        } else {
            str = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        }
        return str;
    }

    /**
     * Cached in a static field. The path is rebuilt when the cache is empty or contains "null".
     * Appending a null base path to a StringBuilder yields "null", so a path built before storage
     * was ready gets rebuilt.
     */
    public static String getCoverDir() {
        StringBuilder append;
        if (TextUtils.isEmpty(coverDir) || coverDir.contains("null")) {
            append = new StringBuilder().append(StoragePaths.getLanroTraPath());
            append.append("/paper/paper/cover/");
            coverDir = append.toString();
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
     * Shares both the cache field and the path with getDownloadDir.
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
            StringBuilder append = new StringBuilder().append(StoragePaths.getLanroTraPath());
            append.append("/paper/template/download/");
            templateDownloadDir = append.toString();
        }
        return templateDownloadDir;
    }

    public static String getTemplateTempDir() {
        if (TextUtils.isEmpty(templateTempDir) || templateTempDir.contains("null")) {
            StringBuilder append = new StringBuilder().append(StoragePaths.getLanroTraPath());
            append.append("/paper/template/temp/");
            templateTempDir = append.toString();
        }
        return templateTempDir;
    }

    public static String getTemplateZipDir() {
        if (TextUtils.isEmpty(templateZipDir) || templateZipDir.contains("null")) {
            StringBuilder append = new StringBuilder().append(StoragePaths.getLanroTraPath());
            append.append("/paper/template/download/zip/");
            templateZipDir = append.toString();
        }
        return templateZipDir;
    }

    /**
     * Returns null for an empty input or an empty video folder. Example: a hash starting "ab12"
     * gives "<videoPath>/ab/ab12….mp4". The hash must be at least two characters long.
     */
    public static String buildVideoCachePath(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String videoPath = StoragePaths.getVideoPath();
        if (TextUtils.isEmpty(videoPath)) {
            return null;
        }
        str = CommonUtil.md5(str);
        // Files are spread over sub-folders named after the first two hash characters.
        File file = new File(videoPath, str.substring(0, 2));
        // The sub-folder is created before the path is returned; the file itself is not.
        CommonUtil.ensureDirectory(file, false);
        return new File(file, StringUtils.concat(str, ".mp4")).toString();
    }
}

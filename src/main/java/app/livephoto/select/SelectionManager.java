/*
 * Process-wide store of the images picked so far, with a count cap, a large-GIF switch, free-form
 * extras and the picker's last position. addItemChecked does all adding. It rejects a null list or
 * empty path, names the item, reads the file format with MediaInfoReader, refuses GIFs over 5 MB
 * unless allowed, then appends. clearData can null the list; after that adds fail until
 * getInstance recreates it. getCount, getItem, canSelectMore, containsPath and removeItem treat a
 * null list as empty.
 */
package app.livephoto.select;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.syvitia.language.R;

import app.common.CommonUtil;
import app.image2.MediaInfoReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectionManager {
    /**
     * Created lazily by getInstance.
     */
    public static SelectionManager instance;
    /**
     * Set by CameraCapture just before the camera is launched.
     */
    public static String capturedPath;
    /**
     * When false, addItemChecked rejects GIFs over 5 MB; clearData sets it back to true only when
     * it clears a non-empty list.
     */
    public boolean allowLargeFiles = true;

    /**
     * With maxCount 1, isMultiSelect returns false.
     */
    public int maxCount = 9;

    public HashMap<String, String> extras = new HashMap<>();

    public List<SelectedImage> items = new ArrayList<>();

    /**
     * Synchronized so concurrent first calls share one instance; it also rebuilds a list that
     * clearData set to null.
     */
    public synchronized static SelectionManager getInstance() {
        if (instance == null) {
            instance = new SelectionManager();
        }
        if (instance.items == null) {
            instance.items = new ArrayList<>();
        }
        return instance;
    }

    public int getCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    public void reset() {

    }


    public void clearData() {
        // An empty list is left as it is; extras are cleared in every case.
        if (items != null && !items.isEmpty()) {
            items.clear();
            items = null;
            allowLargeFiles = true;
        }
        extras.clear();
    }

    public SelectedImage getItem(int position) {
        if (items == null)
            return null;
        // Out-of-range positions give null rather than throwing.
        if (position < items.size() && position >= 0)
            return items.get(position);
        else
            return null;
    }

    public boolean isMultiSelect() {
        return maxCount > 1;
    }

    public boolean canSelectMore() {
        if (items == null)
            return true;
        int count = 0;
        // Only items with a non-null path count, so with maxCount 9 and nine such items the result
        // is false.
        for (SelectedImage selectedImage : items) {
            if (selectedImage.path != null)
                ++count;
        }
        return count < maxCount;
    }

    /**
     * 根据路径移除图片列表中数据.
     *
     * @param imagePath 本地图片路径
     */
    public void removeItem(String imagePath) {
        if (items == null || items.size() == 0 || TextUtils.isEmpty(imagePath)) {
            return;
        }
        int count = items.size();
        // Only the first item with a matching path is removed.
        for (int i = 0; i < count; i++) {
            if (imagePath.equals(items.get(i).path)) {
                // Stopping right after removal matters because indices shift and count is then
                // stale.
                items.remove(i);
                break;
            }
        }
    }

    public void setAllIndexes(int index) {
        // Gives every item the same index; the list must not be null here.
        int count = items.size();
        for (int i = 0; i < count; ++i) {
            SelectedImage selectedImage = items.get(i);
            selectedImage.index = index;
        }
    }

    public boolean containsPath(String path) {
        boolean contains = false;
        if (path == null || items == null) {
            return contains;
        }

        int count = items.size();
        for (int i = 0; i < count; i++) {
            String imagePath = items.get(i).path;
            if (imagePath != null && imagePath.equals(path)) {
                contains = true;
                break;
            }
        }

        return contains;
    }

    public String lastAlbumName;
    public int lastAlbumPosition;
    public int lastPhotoPosition;

    /** Where the user stopped in the picker: album name, album and photo position. */
    public void saveLastPosition(String albumName, int albumPosition, int photoPosition) {
        lastAlbumName = albumName;
        lastAlbumPosition = albumPosition;
        lastPhotoPosition = photoPosition;
    }

    public void notifyChange(String albumName, int index, int action) {

    }

    public boolean addItem(Context context, String path, String albumName, boolean usePathAsDisplayName, int index) {
        // Uses the given display-name choice and index, with the large-file check applied as in
        // every add.
        return addItemChecked(context, path, albumName, usePathAsDisplayName, index, false);
    }

    public boolean addItemDefault(Context context, String path, String rootAlbumName) {
        // Adds with a timestamp display name and index 0.
        return addItemChecked(context, path, rootAlbumName, false, 0, false);
    }

    @SuppressLint("DefaultLocale")
    public boolean addItemChecked(Context context, String path, String albumName, boolean usePathAsDisplayName, int index, boolean checkAllowed) {
        if (items == null || TextUtils.isEmpty(path)) {
            return false;
        }

        if (albumName == null) {
            // Only null is replaced by the localized all-images name; an empty name is kept.
            albumName = context.getString(R.string.dynamic_all_images);
        }

        SelectedImage item = new SelectedImage();
        if (!usePathAsDisplayName) {
            // The current time in ms serves as the display name.
            item.displayName = String.valueOf(System.currentTimeMillis());
        } else {
            if (!TextUtils.isEmpty(path)) {
                // lastIndexOf gives -1 when there is no slash, so start is 0 and the whole path is
                // used; /a/b.gif gives b.gif.
                int start = path.lastIndexOf("/") + 1;
                if (start >= 0) {
                    item.displayName = path.substring(start, path.length());
                } else {
                    item.displayName = String.valueOf(System.currentTimeMillis());
                }
            }
        }

        // format stays 0 if the file can't be opened or parsed, so such files skip the GIF size
        // check.
        int format = 0;
        if (!TextUtils.isEmpty(path)) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(new File(path));
                MediaInfoReader reader = new MediaInfoReader();
                reader.cache = null;
                reader.in = in;
                if (reader.parse()) {
                    format = reader.format;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed whether or not parsing succeeded.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // GIF files (format 1) larger than 5 MB are rejected unless large files are allowed
        if (format == MediaInfoReader.FORMAT_GIF) {

            long fileSize = CommonUtil.getFileSize(path);
            // 5242880 is 5 × 1024 × 1024; a file of exactly that size passes, since the test is
            // strictly greater.
            if (fileSize > 5242880L && !allowLargeFiles) {
                return false;
            }

        }

        // There is no duplicate check, so the same path can be added twice.
        item.path = path;
        item.albumName = albumName;
        item.index = index;
        item.isSelected = true;
        items.add(item);
        return true;
    }
}

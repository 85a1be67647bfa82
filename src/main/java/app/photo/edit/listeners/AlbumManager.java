/*
 * Builds and caches the device's image albums from MediaStore for the photo picker. loadAlbums
 * first reads the thumbnail table into thumbnailPaths. It then walks every image newest first,
 * grouping each into a SelectAlbumBean per bucket id in albumsByBucket and into the allImagesAlbum
 * aggregate. Depending on the AppPrefs gif flag, it keeps only GIFs or only files that are neither
 * GIF nor MP4. getSortedAlbums and getNonEmptyAlbums load on first use or when refresh is true,
 * then read that cached state; getInstance hands out one shared instance and clear() empties and
 * drops it.
 */
package app.photo.edit.listeners;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;

import com.rendatia.android.livephoto.ui.photo.bean.SelectAlbumBean;
import com.syvitia.language.R;

import app.common.CommonUtil;
import app.log.UiLog;
import app.livephoto.select.SelectedImage;
import app.billing.AppPrefs;

import androidx.collection.ArrayMap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlbumManager {
    /**
     * Shared instance created lazily by getInstance and reset to null by clear().
     */
    public static AlbumManager instance;

    public AlbumManager() {
        thumbnailPaths = new ArrayMap<String, String>();
        imageInfos = new ArrayList<Map<String, String>>();
        albumsByBucket = new ArrayMap<String, SelectAlbumBean>();
        loaded = false;
    }

    /**
     * Maps an image id, as a string, to its thumbnail file path; filled from the thumbnail table
     * in loadAlbums and read when each image's tag is set.
     */
    public Map<String, String> thumbnailPaths;
    public List<Map<String, String>> imageInfos;
    /**
     * Aggregate of every kept image across buckets, rebuilt by loadAlbums; it stays null when the
     * image query returns no rows.
     */
    public SelectAlbumBean allImagesAlbum;
    /**
     * One album per MediaStore bucket id, created the first time loadAlbums meets that bucket.
     */
    public Map<String, SelectAlbumBean> albumsByBucket;
    /**
     * Set by loadAlbums once the image query returns a cursor; while false, both album getters
     * load before reading.
     */
    public boolean loaded;

    /**
     * Empties the instance's collections and drops it, so the next getInstance builds a new one;
     * with no instance it does nothing.
     */
    public static void clear() {
        if (null != instance) {
            instance.thumbnailPaths.clear();
            instance.imageInfos.clear();
            instance.albumsByBucket.clear();
            instance = null;
        }
    }

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static synchronized AlbumManager getInstance() {
        if (instance == null) {
            synchronized (AlbumManager.class) {
                if (instance == null) {
                    instance = new AlbumManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns albums in display order: the all-images album first, then LivePhoto, recordimage,
     * DCIM and Camera, then the remaining buckets in map order. Buckets that share the display
     * name Camera are merged into one before ordering. In gif mode, empty buckets are filtered out
     * before the merge, so they never take part in it.
     */
    public List<SelectAlbumBean> getSortedAlbums(Context context, boolean refresh) {
        Context appContext = CommonUtil.getAppContext(context);
        if (refresh || !loaded) {
            loadAlbums(appContext);
        }

        int i = 0;
        List<SelectAlbumBean> album_list = new ArrayList<SelectAlbumBean>();
        for (Map.Entry<String, SelectAlbumBean> entry : albumsByBucket.entrySet()) {
            // gif模式下只保留非空相册
            if (AppPrefs.getGifPicture(appContext) == 1) {
                if (entry.getValue().imageList.size() > 0) {
                    album_list.add(entry.getValue());
                }
            } else {
                album_list.add(entry.getValue());
            }
        }

        List<SelectAlbumBean> camera_list = new ArrayList<SelectAlbumBean>();
        // 把同名Camera目录合起来
        SelectAlbumBean camera = null;
        // Merges every later bucket named Camera into the first one met. Images it does not
        // already contain are appended, count becomes the merged list size, and pickFirstImage
        // runs again. That first bean is the one held in albumsByBucket, so the merge stays in the
        // cache until the next load; repeated calls see the same image objects again, and the
        // contains check skips them.
        for (i = 0; i < album_list.size(); i++) {
            SelectAlbumBean album = album_list.get(i);
            if ("Camera".equals(album.content)) {
                if (null == camera) {
                    camera = album;
                } else {
                    for (SelectedImage image : album.imageList) {
                        if (!camera.imageList.contains(image)) {
                            camera.imageList.add(image);
                        }
                    }
                    camera.count = camera.imageList.size();
                    camera.pickFirstImage();
                    // 遍历时不能直接从album_list中删除，先放到一个结果容器里
                    camera_list.add(album);
                }
            }
        }
        // 把找到的同名Camera目录去掉
        album_list.removeAll(camera_list);

        // Each of the four passes moves the first album with its name to index 0, so later passes
        // land in front of earlier ones. Example: [A, Camera, DCIM, B] becomes [Camera, A, DCIM,
        // B], then [DCIM, Camera, A, B]; the recordimage and LivePhoto passes then go ahead of
        // DCIM.
        for (i = 0; i < album_list.size(); i++) {
            SelectAlbumBean album = album_list.get(i);
            if ("Camera".equals(album.content)) {
                album_list.remove(i);
                album_list.add(0, album);
                break;
            }
        }

        // Each pass removes one entry and inserts one, so this length stays valid for the three
        // remaining passes.
        int size = album_list.size();
        for (i = 0; i < size; i++) {
            SelectAlbumBean album = album_list.get(i);
            if ("DCIM".equals(album.content)) {
                album_list.remove(i);
                album_list.add(0, album);
                break;
            }
        }

        for (i = 0; i < size; i++) {
            SelectAlbumBean album = album_list.get(i);
            if ("recordimage".equals(album.content)) {
                album_list.remove(i);
                album_list.add(0, album);
                break;
            }
        }

        for (i = 0; i < size; i++) {
            SelectAlbumBean album = album_list.get(i);
            if ("LivePhoto".equals(album.content)) {
                album_list.remove(i);
                album_list.add(0, album);
                break;
            }
        }

        // Prepended last so the aggregate album leads the list when present; in gif mode it is
        // left out when its list is empty.
        if (null != allImagesAlbum) {
            // gif模式下只保留非空相册
            if (AppPrefs.getGifPicture(appContext) == 1) {
                if (allImagesAlbum.imageList.size() > 0) {
                    album_list.add(0, allImagesAlbum);
                }
            } else {
                album_list.add(0, allImagesAlbum);
            }
        }

        camera_list.clear();
        return album_list;
    }


    /**
     * Loads when needed, like getSortedAlbums, and returns the bucket albums in map order without
     * merging, reordering or the all-images album. Empty albums are dropped only when the gif flag
     * is 1; otherwise every bucket is returned.
     */
    public List<SelectAlbumBean> getNonEmptyAlbums(Context context, boolean refresh) {
        Context appContext = CommonUtil.getAppContext(context);
        if (refresh || !loaded) {
            loadAlbums(appContext);
        }

        List<SelectAlbumBean> album_list = new ArrayList<SelectAlbumBean>();
        for (Map.Entry<String, SelectAlbumBean> entry : albumsByBucket.entrySet()) {
            // gif模式下只保留非空相册
            if (AppPrefs.getGifPicture(appContext) == 1) {
                if (entry.getValue().imageList.size() > 0) {
                    album_list.add(entry.getValue());
                }
            } else {
                album_list.add(entry.getValue());
            }
        }
        return album_list;
    }

    /**
     * Looks up one image by its exact file path. Rows are sorted by DATE_ADDED and the last one is
     * taken, so with several matches the most recently added wins. Returns null when the query
     * gives no cursor or no row matches. The result's displayName holds the MediaStore id, and its
     * tag is the path itself, with no thumbnail lookup.
     */
    public SelectedImage findImageByPath(Context context, String path) {
        ContentResolver resolver = context.getContentResolver();
        String[] projection = {Media._ID, Media.BUCKET_ID, Media.PICASA_ID, Media.DATA, Media.DISPLAY_NAME,
                Media.TITLE, Media.SIZE, Media.BUCKET_DISPLAY_NAME};

        String selection = Media.DATA + "=?";
        String[] selectionArgs = {String.valueOf(path)};
        // 开始查询
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection,
                selectionArgs, Media.DATE_ADDED);
        if (cursor == null) {
            return null;
        }
        SelectedImage image = null;

        final String id = Media._ID;
        final String img_path = Media.DATA;

        int idIndex = 0;
        int pathIndex = 0;
        if (cursor.moveToLast()) {
            // 获取指定列的索引
            idIndex = cursor.getColumnIndexOrThrow(id);
            pathIndex = cursor.getColumnIndexOrThrow(img_path);

            int count = cursor.getCount();
            String imgId = cursor.getString(idIndex);
            String imgPath = cursor.getString(pathIndex);
            image = new SelectedImage();
            image.albumName = context.getString(R.string.dynamic_all_images);
            image.displayName = cursor.getString(idIndex);
            image.path = imgPath;
            image.tag = imgPath;
        }
        cursor.close();
        return image;
    }

    /**
     * Rebuilds all cached state from MediaStore. Old data is cleared first, so a null image cursor
     * leaves the album caches empty and loaded unchanged.
     */
    public final void loadAlbums(Context context) {
        imageInfos.clear();
        albumsByBucket.clear();
        thumbnailPaths.clear();
        allImagesAlbum = null;

        ContentResolver resolver = context.getContentResolver();
        final String id = MediaStore.Images.Thumbnails._ID;
        final String img_id = MediaStore.Images.Thumbnails.IMAGE_ID;
        final String img_path = MediaStore.Images.Thumbnails.DATA;
        // 指定要查询的uri资源
        Uri thumb_url = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
        String[] projection = {id, img_id, img_path};
        // 开始查询
        Cursor cursor = resolver.query(thumb_url, projection, null, null, null);
        // A null thumbnail cursor is skipped; every image then falls back to its own path as its
        // tag.
        if (cursor != null) {
            int idIndex = 0;
            int img_idIndex = 0;
            int img_pathIndex = 0;
            if (null != cursor && cursor.moveToFirst()) {
                // 获取指定列的索引
                idIndex = cursor.getColumnIndex(id);
                img_idIndex = cursor.getColumnIndex(img_id);
                img_pathIndex = cursor.getColumnIndex(img_path);
                do {
                    // 读取id、img_id、img_path
                    int thumb_id = cursor.getInt(idIndex);
                    int image_id = cursor.getInt(img_idIndex);
                    String image_path = cursor.getString(img_pathIndex);

                    // 保存到缩略图映射表中
                    thumbnailPaths.put(String.valueOf(image_id), image_path);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // 指定要查询的uri资源
        Uri photo_url = Media.EXTERNAL_CONTENT_URI;
        // 指定要查询的列
        String[] projection_photo = {Media._ID, Media.BUCKET_ID, Media.PICASA_ID, Media.DATA, Media.DISPLAY_NAME,
                Media.TITLE, Media.SIZE, Media.BUCKET_DISPLAY_NAME};

        // 开始查询
        cursor = resolver.query(photo_url, projection_photo, null, null, Media.DATE_ADDED);
        // Without an image cursor the method returns before setting loaded.
        if (cursor == null) {
            return;
        }

        final String display_id = Media._ID;
        final String display_path = Media.DATA;
        final String display_name = Media.DISPLAY_NAME;
        final String display_title = Media.TITLE;
        final String display_size = Media.SIZE;
        final String bucket_name = Media.BUCKET_DISPLAY_NAME;
        final String bucket_id = Media.BUCKET_ID;
        final String display_artist = Media.PICASA_ID;

        // 这里cursor.getCount()获得了指定资源的数量
        if (cursor.moveToLast()) {
            // 获取指定列的索引
            int idIndex = cursor.getColumnIndexOrThrow(display_id);
            int bucketDisplayNameIndex = cursor.getColumnIndexOrThrow(display_name);
            int pathIndex = cursor.getColumnIndexOrThrow(display_path);
            int titleIndex = cursor.getColumnIndexOrThrow(display_title);
            int sizeIndex = cursor.getColumnIndexOrThrow(display_size);
            int bucketNameIndex = cursor.getColumnIndexOrThrow(bucket_name);
            int bucketIdIndex = cursor.getColumnIndexOrThrow(bucket_id);
            int pickassaIdIndex = cursor.getColumnIndexOrThrow(display_artist);

            // Taken before any filtering, so the all-images count can exceed the number of images
            // its list keeps.
            int count = cursor.getCount();
            allImagesAlbum = null;
            allImagesAlbum = new SelectAlbumBean();
            allImagesAlbum.count = count;
            allImagesAlbum.isSelected = false;
            allImagesAlbum.imageList = new ArrayList<SelectedImage>();
            allImagesAlbum.content = context.getString(R.string.dynamic_all_images);

            // Walks from the last row back to the first; rows are sorted by DATE_ADDED ascending,
            // so images and albums are built newest first.
            do {
                String imgId = cursor.getString(idIndex);
                String display_name_str = cursor.getString(bucketDisplayNameIndex);
                String imgPath = cursor.getString(pathIndex);
                String imgTitle = cursor.getString(titleIndex);
                String imgSize = cursor.getString(sizeIndex);
                String bucketName = cursor.getString(bucketNameIndex);
                String bucketId = cursor.getString(bucketIdIndex);
                String pickassaId = cursor.getString(pickassaIdIndex);


                // The first row seen for a bucket, which is its newest image, creates the album
                // and supplies its name; that image also becomes firstImg if its file exists.
                SelectAlbumBean album = albumsByBucket.get(bucketId);
                if (album == null) {
                    album = new SelectAlbumBean();
                    albumsByBucket.put(bucketId, album);
                    album.imageList = new ArrayList<SelectedImage>();

                    album.content = bucketName;

                    if (CommonUtil.isFilePathExists(imgPath)) {
                        album.firstImg = imgPath;
                    }
                }
                // count rises for every row of the bucket before the gif and size filters, while
                // imageList only receives images that pass them.
                album.count++;
                SelectedImage imageItem = new SelectedImage();
                // Every image is labelled with the all-images album name, not its bucket name.
                imageItem.albumName = allImagesAlbum.content;
                imageItem.displayName = imgId;
                imageItem.path = imgPath;

                // The thumbnail lookup is keyed by the image id string. When no thumbnail is
                // recorded, or its file is missing, the image path itself serves as the tag.
                imageItem.tag = thumbnailPaths.get(imgId);
                if (TextUtils.isEmpty(imageItem.tag) || !new File(imageItem.tag).exists()) {
                    imageItem.tag = imgPath;
                }

                // A flag of 1 keeps only .gif files, 0 keeps everything except .gif and .mp4, and
                // any other value keeps nothing. Files whose size is not positive are skipped in
                // every mode. Example: with flag 0, a 120-byte a.jpg goes into both lists, while
                // b.gif is counted but not listed.
                int gif = AppPrefs.getGifPicture(context);
                long len = CommonUtil.getFileSize(imgPath);
                if (len > 0) {
                    if (gif == 1 && imgPath.toLowerCase().endsWith(".gif")) {
                        album.imageList.add(imageItem);
                        allImagesAlbum.imageList.add(imageItem);
                    } else if (gif == 0 && !imgPath.toLowerCase().endsWith(".gif")
                      && !imgPath.toLowerCase().endsWith(".mp4")) {
                        UiLog.d("AlbumUtil", "path: " + imgPath);
                        album.imageList.add(imageItem);
                        allImagesAlbum.imageList.add(imageItem);
                    }
                }
            } while (cursor.moveToPrevious());

            // Runs after all images are added, so the aggregate picks from its full list.
            allImagesAlbum.pickFirstImage();
        }
        cursor.close();
        // Also reached when the query has no rows, which leaves allImagesAlbum null and the bucket
        // map empty.
        loaded = true;
    }
}

/*
 * Deletes the app's cached media on a background thread. Under the storage root it empties the
 * image folder, except for entries whose names appear in StoragePaths.cacheFolderNames. It then
 * removes the video and voice folders and clears the ImageShow disk cache. Nothing is touched when
 * the root path is empty, and the task returns null. ClearMemoryContinuation runs next.
 */
package app.setting.feedback;

import android.text.TextUtils;
import android.util.Log;

import app.common.CommonUtil;
import app.image2.StoragePaths;
import app.text.StringUtils;

import com.syvitia.imageshow.ImageShow;

import java.io.File;
import java.util.concurrent.Callable;

public class DeleteCacheCallable implements Callable {

    public final SettingHomePresenter presenter;

    public DeleteCacheCallable(SettingHomePresenter settingHomePresenter) {
        this.presenter = settingHomePresenter;
    }

    @Override
    public Object call() throws Exception {
        //  删除缓存

        String lanroTraPath = StoragePaths.getLanroTraPath();

        if (!TextUtils.isEmpty(lanroTraPath)) {
            String imageCache = StringUtils.concat(lanroTraPath, "/image");
            String videoPath = StringUtils.concat(lanroTraPath, "/video");
            String voicePath = StringUtils.concat(lanroTraPath, "/voice");

            String[] cacheFolderNames = StoragePaths.cacheFolderNames;

            // 删除 image 目录下的文件，保留 cacheFolderNames 中列出的项
            if (!TextUtils.isEmpty(imageCache)) {
                try {
                    // resourceExist is reset for each entry and turns false when the name matches
                    // a kept folder: a listed name survives, while any other file or folder is
                    // deleted.
                    Boolean resourceExist = true;
                    File file = new File(imageCache);
                    if (file.isDirectory()) {
                        // If listing fails, listFiles returns null, and the resulting exception
                        // lands in the catch below, which only logs it.
                        File[] files = file.listFiles();
                        for (int i = 0; i < files.length; i++) {
                            resourceExist = true;
                            for (String name : cacheFolderNames) {
                                if (files[i].getName().equals(name)) {
                                    resourceExist = false;
                                    break;
                                }
                            }
                            if (resourceExist) {
                                CommonUtil.delete(files[i].getAbsolutePath());
                            }
                        }
                    }
                    // A path that is not a directory is deleted outright, while the image folder
                    // itself is removed only when nothing is left in it, so kept folders keep
                    // their parent.
                    if (!file.isDirectory()) {
                        file.delete();
                    } else if (file.listFiles().length == 0) {
                        file.delete();
                    }
                } catch (Exception e) {
                    Log.e("FileUtil", "删除文件失败!");
                }
            }

            // Video and voice are removed whole, with no entries kept.
            CommonUtil.delete(videoPath);
            CommonUtil.delete(voicePath);
            ImageShow.getInstance().clearDiskCache(presenter.getAppContext());
        }

        return null;
    }




}

/*
 * Refers to a GIF either by an outside file path or by copying a raw resource into a temporary
 * file; finalize deletes that temporary copy held in cachedPath.
 */
package com.lansosdk.box;

import android.content.Context;

import ae.calroto.ImageUtils;

public class LSOGifAsset {
    public String sourcePath;
    public String cachedPath;

    public LSOGifAsset(Context ctx, int resourceId) {
        cachedPath=ImageUtils.copyRawResourceToTempFile(ctx, resourceId);

    }

    /**
     * 外部文件的路径. 注意这里是路径,而不是assets下资源的名称.
     * <br> input is image path.
     * @param imagePath 输入图片位置
     */
    public LSOGifAsset(String imagePath) {
        sourcePath=imagePath;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        FileUtil.deleteFile(cachedPath);
    }
}

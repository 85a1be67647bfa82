/*
 * Lazily created singleton: getInstance builds a single instance on first call with double-checked
 * locking on the class, and the constructor creates an ArrayMap and requests the video thumbnail
 * options without keeping either.
 */
package app.livephoto.publish.listener;

import androidx.collection.ArrayMap;

import com.syvitia.imageshow.RequestOptionsUtils;

/**
 * 视频缩略图相关的单例；
 */
public class VideoThumbConfig {
    
    /** 单例 */
    public static VideoThumbConfig instance;
    
    /** 构造函数 */
    public VideoThumbConfig() {
        new ArrayMap<>();
        RequestOptionsUtils.getVideoThumOptions();
    }
    
    /** 取得 */
    public static  VideoThumbConfig getInstance() {
        // The outer check skips locking once created; the inner one stops two threads that both
        // saw null from each constructing.
        if (instance == null) {
            synchronized (VideoThumbConfig.class) {
                if (instance == null) {
                    instance = new VideoThumbConfig();
                }
            }
        }
        return instance;
    }

}

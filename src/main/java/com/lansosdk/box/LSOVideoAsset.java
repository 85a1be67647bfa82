/*
 * Describes one video file: the constructor checks the file and starts a background load, and the
 * getters that read mediaInfo, rotation or frame duration wait for it through joinLoader. prepare
 * reads the media info and copies the file when no pixel format is reported. It then fills size,
 * duration, frame timing and rotation and creates the FrameSource decoder. The first frame and
 * thumbnails are produced asynchronously, with state shared through lock, thumbnails and
 * thumbnailsFinished, which the static accessors expose to other classes.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 视频资源的描述对象.
 * <p>
 * Asset of the video.
 */
public class LSOVideoAsset extends BaseAsset {

    /**
     * Computed from videoPath in the constructor; it is not recomputed when prepare switches
     * videoPath to a copy.
     */
    public String pathHash;

    public ConvertedMediaInfo mediaInfo;
    public String videoPath;   //视频的路径
    /**
     * Set only when prepare copied the file; finalize deletes it.
     */
    public String copiedPath;

    public String audioPath;   //视频音频的路径.
    public int frameCount;
    public long durationUs;
    public int rotation;       //视频本身旋转的角度
    public int videoWidth;
    public int videoHeight;
    public Thread loadThread = null;
    public long frameDurationUs = 0; // 每帧显示的时间.

    /**
     * Guards thumbnailListener and the thumbnails list in getThumbnailBitmapsAsynchronously;
     * getLock hands out the same object.
     */
    public Object lock = new Object();
    public OnGetFirstFrameListener firstFrameListener;
    public OnLanSongSDKThumbnailListener thumbnailListener;
    public Bitmap firstFrame = null;
    public ThumbnailTask thumbnailTask;
    public ThumbnailGenerator thumbnailGenerator;
    public AtomicBoolean thumbnailsFinished = new AtomicBoolean(false);
    public ArrayList<Bitmap> thumbnails = new ArrayList<Bitmap>();

    public FrameSource decoder;
    public long lastFrameUs = 0;
    public AtomicBoolean decoderStarted = new AtomicBoolean(false);

    public LSOVideoAsset(String inputPath)  throws Exception{
        if(inputPath==null){
            throw new  Exception("LSOVideoAsset ERROR. file is not exist. path:"+inputPath);
        }
        File file = new File(inputPath);
        // Missing files and files of 1000 bytes or less are rejected before any thread starts.
        if(!file.exists() || file.length()<=1000){
            throw new  Exception("LSOVideoAsset ERROR. file is not exist. path:"+inputPath);
        }
        videoPath = inputPath;
        pathHash = FileUtil.hashPath(videoPath);
        // The load runs off the caller's thread; getters that need its results block in joinLoader
        // until it ends.
        loadThread = new Thread(new AssetLoadTask(this));
        loadThread.start();
    }

    /**
     * Returns the decoder's current time after reading into data, or -1 when no decoder exists
     * yet.
     */
    public final long pushFrame(byte[] data){
        if(decoder!=null) {
            decoder.readFrame(data);
            return decoder.getCurrentTimeUs();
        }else{
            return -1;
        }
    }
    public final String getAudioPath() {
        return this.audioPath;
    }
    public final ConvertedMediaInfo getMediaInfo() {
        joinLoader();
        return mediaInfo;
    }
    /**
     * Does not wait for the load thread: without a decoder it returns videoWidth as it stands,
     * which is 0 until prepare sets it. getVideoHeight works the same way.
     */
    public final int getVideoWidth() {
        if(decoder!=null){
            return  decoder.getWidth();
        }else{
            return  videoWidth;
        }
    }

    public final int getVideoHeight() {
        if(decoder!=null){
            return  decoder.getHeight();
        }else{
            return videoHeight;
        }
    }

    /**
     * Also does not wait for the load thread, so it returns 0 until prepare has set durationUs.
     */
    public final long getCachedDurationUs() {
        return durationUs;
    }

    /**
     * 获取视频资源自带的旋转角度. 视频的rotation选项
     *
     * @return 视频资源自带的旋转角度
     */
    public final int getRotation() {
        joinLoader();
        return rotation;
    }

    /**
     * 获取视频中每帧的时间长度
     *
     * @return 视频中每帧的时间长度
     */
    public final long getFrameDurationUs() {
        joinLoader();
        return frameDurationUs;
    }

    /**
     * 创建解码器(若还没有)并启动.
     */
    public final void startDecoder() {
        // prepare already creates a decoder when the media info loads, so after joinLoader a new
        // FrameSource is built here only if none exists.
        if (decoder == null) {
            joinLoader();
            decoder = new FrameSource(mediaInfo);
        }
        decoder.start();
    }

    /**
     * 解码器是否已结束; 没有解码器时返回true.
     */
    public final boolean isDecoderFinished() {
        if (decoder != null) {
            return decoder.finished;
        }
        return true;
    }

    @Override
    public void finalize() throws Throwable {
        if (copiedPath != null) {
            new File(copiedPath).delete();
        }
        super.finalize();
    }

    /**
     * 输入视频资源的路径
     *
     * @return
     */
    public String getVideoPath() {
        return videoPath;
    }

    /**
     * 视频名称.
     *
     * @return
     */
    public String getVideoName() {
        joinLoader();
        return mediaInfo.fileName;
    }

    /**
     * 获取该视频资源的时间,单位是微妙(微妙=1秒/1000000)
     *
     * @return
     */
    public long getDurationUs() {
        joinLoader();
        return mediaInfo.getDurationUs();
    }

    /**
     * 获取视频的高度.
     * return the video height.
     *
     * @return
     */
    public int getHeight() {
        joinLoader();
        return mediaInfo.getHeight();
    }

    /**
     * 是否有音频.
     *
     * @return
     */
    public boolean hasAudio() {
        joinLoader();
        return mediaInfo.hasAudio();
    }

    /**
     * 获取视频的宽度.
     * return the video width.
     *
     * @return
     */
    public int getWidth() {
        joinLoader();
        return mediaInfo.getWidth();
    }

    /**
     * 异步获取该视频资源第一帧的图像, 通过listener返回.
     */
    public synchronized void getFirstFrameAsynchronously(OnGetFirstFrameListener listener) {
        // A cached, unrecycled first frame is delivered at once on the calling thread. Otherwise
        // the listener is stored, and a thumbnail task starts only if decoderStarted is still
        // false.
        if (this.firstFrame != null && !firstFrame.isRecycled()) {
            if (listener != null) {
                listener.onFirstFrame(this,firstFrame);
            }
        } else {
            this.firstFrameListener = listener;
            if(!decoderStarted.get()){
                startThumbnailTask();
            }
        }
    }

    /**
     * 获取视频的缩略图,可以用于在手机上显示视频的预览图.
     * get thumbnail . for show the video Preview image.
     *
     * @param countPerSecond 当前未使用.
     * @param listener       监听器，获得{@link OnLanSongSDKThumbnailListener}
     */
    public void getThumbnailBitmapsAsynchronously(int countPerSecond,
                                                  OnLanSongSDKThumbnailListener listener) {
        // Thumbnails collected so far are replayed to the new listener under lock, so a late
        // caller still gets every bitmap already produced. A generator starts only when nothing is
        // finished, nothing was collected and none exists, so repeated calls share one generator.
        joinLoader();
        synchronized (lock) {
            thumbnailListener = listener;
            if (thumbnails.size() > 0) {
                for (Bitmap bm : thumbnails) {
                    thumbnailListener.onLanSongSDKThumbnail(bm);
                }
            }
            if (!thumbnailsFinished.get()) {
                joinLoader();
                if (!thumbnailsFinished.get() && thumbnails.size() == 0 && thumbnailGenerator == null) {
                    thumbnailGenerator = new ThumbnailGenerator(mediaInfo);
                    thumbnailGenerator.setOnThumbnailCallback(new ThumbnailCallback(this));
                    thumbnailGenerator.setOnErrorCallback(new ThumbnailErrorCallback(this));
                    thumbnailGenerator.start();
                }
            }
        }
    }

    /**
     * 获取视频的缩略图,可以用于在手机上显示视频的预览图.
     * get thumbnail . for show the video Preview image.
     *
     * @param listener 监听器，获得{@link OnLanSongSDKThumbnailListener}
     */
    public void getThumbnailBitmapsAsynchronously(OnLanSongSDKThumbnailListener listener) {
        // 25 is passed on, but countPerSecond is not used by the overload.
        getThumbnailBitmapsAsynchronously(25, listener);
    }

    /**
     * True only after the thumbnails are marked finished and clearThumbnailListener has removed
     * the listener.
     */
    public boolean isGetThumbnailFinish() {
        return (thumbnailsFinished.get() && thumbnailListener == null);
    }

    /**
     * 解码并保存第一帧图像
     */
    public static void decodeFirstFrame(LSOVideoAsset asset) {
        // Waits for the load so that videoWidth, videoHeight and rotation are known. The buffer
        // holds one int per pixel, so 1280 x 720 gives 921,600 ints.
        asset.joinLoader();

        long decoder = LayerShader.fox1(asset.videoPath);
        int videoWidth= asset.videoWidth;
        int videoHeight= asset.videoHeight;

        IntBuffer intBuffer = IntBuffer.allocate(videoWidth * videoHeight);
        long outSize = -1;

        // Retries until the native call returns a non-negative size or the stream ends; the decoder
        // is released after the loop.
        while (outSize < 0 && !LayerShader.fox4(decoder)) {
            intBuffer.position(0);
            outSize = LayerShader.fox21(decoder,-1, intBuffer.array());
        }

        LayerShader.fox3(decoder);

        Bitmap bitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
        // copyPixelsFromBuffer reads from the buffer's position, so it is set back to 0 first.
        intBuffer.position(0);
        bitmap.copyPixelsFromBuffer(intBuffer);

        // The unrotated bitmap is recycled once the rotated copy exists; with rotation 90, a 1280
        // x 720 frame becomes 720 x 1280.
        if (asset.rotation > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(asset.rotation);
            Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            asset.firstFrame = rotateBitmap;
        } else {
            asset.firstFrame = bitmap;
        }

    }

    public static void prepare(LSOVideoAsset asset) {

        asset.mediaInfo = new ConvertedMediaInfo(asset.videoPath);
        // If prepare fails, nothing below runs: sizes, duration and rotation stay 0, and no
        // decoder or thumbnail task is created.
        if (asset.mediaInfo.prepare()) {
            //没有像素格式时, 先拷贝文件再读取.
            if(asset.mediaInfo.vPixelFmt==null){
               // The copy is re-read and becomes videoPath; copiedPath keeps it so finalize can
               // delete it.
               String targetfile= FileCopier.copyFile(asset.videoPath);

                LSOLog.warningCopyFile();

                asset.copiedPath=targetfile;
                asset.mediaInfo = new ConvertedMediaInfo(targetfile);
                asset.mediaInfo.prepare();
                asset.videoPath=targetfile;
            }

            asset.videoWidth = asset.mediaInfo.vWidth;
            asset.videoHeight = asset.mediaInfo.vHeight;

            // Above 2088960 pixels only a warning is logged, and loading continues.
            if((asset.videoWidth *asset.videoHeight)>(2088960) ) {
                LSOLog.w("分辨率大于1080P,在某些手机上可能会抛出异常.Resolution is greater than 1080P, and may throw an exception on some phones");
            }
            asset.frameCount = asset.mediaInfo.vTotalFrames;
            // vDuration is in seconds, so 2.5 s gives 2,500,000 us. A frame rate of 25 gives a
            // frame duration of 40,000 us.
            asset.durationUs = (long) (asset.mediaInfo.vDuration * 1000 * 1000);
            asset.frameDurationUs = (long) (1000f * 1000f / asset.mediaInfo.vFrameRate);

            // The cast drops any fraction of the angle.
            asset.rotation = (int) asset.mediaInfo.vRotateAngle;
            //音频的路径.
            if (asset.mediaInfo.hasAudio()) {
                // Audio is read from the same file as the video, which after a copy is the copied
                // file.
                asset.audioPath = asset.videoPath;
            }
            asset.startThumbnailTask();

            asset.decoder = new FrameSource(asset.mediaInfo);
        }
    }

    public static ArrayList<Bitmap> getThumbnails(LSOVideoAsset asset) {
        return asset.thumbnails;
    }

    public static Object getLock(LSOVideoAsset asset) {
        return asset.lock;
    }

    public static OnLanSongSDKThumbnailListener getThumbnailListener(LSOVideoAsset asset) {
        return asset.thumbnailListener;
    }

    /**
     * Always returns null after clearing the listener.
     */
    public static OnLanSongSDKThumbnailListener clearThumbnailListener(LSOVideoAsset asset) {
        asset.thumbnailListener = null;
        return null;
    }

    public static AtomicBoolean getThumbnailsFinished(LSOVideoAsset asset) {
        return asset.thumbnailsFinished;
    }

    public static OnGetFirstFrameListener getFirstFrameListener(LSOVideoAsset asset) {
        return asset.firstFrameListener;
    }

    public static Bitmap getFirstFrame(LSOVideoAsset asset) {
        return asset.firstFrame;
    }

    /**
     * Sets decoderStarted before the task runs, so getFirstFrameAsynchronously does not start
     * another.
     */
    private void startThumbnailTask() {
        decoderStarted.set(true);
        thumbnailTask = new ThumbnailTask(this, (byte) 0);
        thumbnailTask.execute();
    }

    /**
     * Only constructs an asset, which starts its load thread, and then drops it; errors are
     * printed.
     */
    public static void test(String path) {
        try {
            LSOVideoAsset asset = new LSOVideoAsset(path);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 如果函数loadThread没有结束的话,需要等待其结束才行.
     */
    private void joinLoader() {
        // The field is copied to a local before joining. Afterwards loadThread is set to null,
        // even when the join was interrupted, so later calls return at once.
        Thread t = loadThread;
        if (t != null) {
            try {
                t.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            loadThread = null;
        }
    }

}

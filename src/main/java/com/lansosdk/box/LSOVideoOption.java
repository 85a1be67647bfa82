/*
 * Describes one video input with playback options: loop, volume, rotation, cut range, scale size
 * and crop. The constructor reads the media info and accepts only yuv420p or yuvj420p, or copies
 * the file when no pixel format is reported. It then starts a background load. getFirstFrameEntry
 * decodes one frame and converts it to a Bitmap, blocking until done. The setters store their
 * values in public fields, some after range checks.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

import java.io.FileNotFoundException;

public class LSOVideoOption {
    /**
     * 设置的视频地址.
     */
    public String path;
    
    /**
	 * 输入的原始路径, 用作音频路径.
	 */
	public String audioPath; 
	/**
	 * 拷贝后的临时文件路径, finalize时删除.
	 */
	public String tempAudioPath;
	public ConvertedMediaInfo mediaInfo;
	/**
	 * 是否循环, 默认是false.
	 */
    public boolean looping=false;
    public int rotateAngle = 0;
    public float volume = 1;
    public long position=0;

    public boolean cutEnabled;
    public long cutStartUs = 0;
    /**
     * Stays Long.MAX_VALUE until setCutDurationUs sets a bounded end.
     */
    public long cutEndUs = Long.MAX_VALUE;
    
    public long durationUs;
    //转换后的视频尺寸
    public int scaleWidth=-1;
    /**
     * -1 means no scale size has been set; setScaleSize ignores non-positive values.
     */
    public int scaleHeight=-1;
    
    public int cropX;
    public int cropY;
	public int cropWidth;
	public int cropHeight;
	public boolean cropped;
    
	public Bitmap firstFrame;
    public Thread loadThread;
    
    public void getFirstFrameEntry() {  

        int w=mediaInfo.getWidth();
        int h=mediaInfo.getHeight();
        // NV12 holds a full-size luma plane plus a half-size chroma plane, so 1280 x 720 needs
        // 1,382,400 bytes.
        int yuvSize=w*h*3/2;

        byte[] data= MathUtil.allocateBytes(yuvSize);
        long decoder=LayerShader.fox1(path);
        long outSize=-1;
        // Retries until the native decode returns a non-negative size or the stream ends.
        while(outSize<0 && !LayerShader.fox4(decoder)){
            outSize=LSOBefore.decodeFrame(decoder, -1, data, true);
        }
        LayerShader.fox3(decoder);
        //必须等到获取到bitmap才会退出
        SizeInfo sizeInfo=MathUtil.getPadSize(mediaInfo.getWidth(),mediaInfo.getHeight());
        OneNV12ToBmp bmp=new OneNV12ToBmp( data , (int)mediaInfo.vRotateAngle,mediaInfo.vWidth, mediaInfo.vHeight);
        bmp.setScalePadWH(sizeInfo.width,sizeInfo.height);
        bmp.start();
        firstFrame= bmp.waitForFinish();
    }
    
	public LSOVideoOption(String inputPath)throws Exception{
    	mediaInfo = new ConvertedMediaInfo(inputPath);
    	if (!mediaInfo.prepare() || !mediaInfo.hasVideo()) {
			throw new FileNotFoundException(" input path is not found.mediaInfo is:"+mediaInfo.toString());
		}
    	// audioPath keeps the original input even if a copy is made below, while path ends up
    	// pointing at the copy.
    	audioPath=inputPath;

    	String color=mediaInfo.vPixelFmt;
    	if(color==null){
    		// The copy is kept in tempAudioPath so finalize deletes it.
    		String targetFile=FileCopier.copyFile(inputPath);
    		
    		LSOLog.warningCopyFile();
    		
    		tempAudioPath=targetFile;
    		mediaInfo = new ConvertedMediaInfo(targetFile);
    		mediaInfo.prepare();
    		inputPath=targetFile;
    	}else{
    		// When a format is reported, only these two planar 4:2:0 formats are accepted.
    		boolean isSupport=("yuv420p".equals(color) || "yuvj420p".equals(color)) ? true:false;
    		if(!isSupport){
    			throw  new Exception("current not support this color format.:"+mediaInfo.toString());
    		}
    	}
    	path=inputPath;
    	durationUs = (long) (mediaInfo.vDuration * 1000 * 1000);

    	int w=mediaInfo.getWidth();
        int h=mediaInfo.getHeight();
        
        // When either side is not a multiple of 4, such as 1278 x 720, a crop over the whole frame
        // is preset with sizes from MathUtil.alignSize; setCropRect can replace it.
        if((w%4!=0) || (h%4!=0)){   //如果不能被4整除.
        	cropX=0;
        	cropY=0;
        	cropWidth=MathUtil.alignSize(w);
        	cropHeight=MathUtil.alignSize(h);
        	cropped = true;
        }
        
        loadThread = new Thread(new OptionLoadTask(this));
        loadThread.start();
    }

    /**
     * Clears the load-thread reference and always returns null.
     */
    public static Thread clearLoadThread(LSOVideoOption option) {
        option.loadThread = null;
        return null;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        FileUtil.deleteFile(tempAudioPath);
    }

    /**
     * 输入视频资源的路径
     * @return
     */
    public String getPath(){
    	return this.path;
    }
    
    /**
     * 输入视频的音频资源路径.
     * 即输入的原始路径.
     * @return
     */
    public String getAudioPath(){
    	return this.audioPath;
    }
    /**
     * 输入视频的宽度 
     * @return
     */
    public int getWidth() {
        return mediaInfo.getWidth();
    }

    /**
     * 输入视频的高度 
     * @return
     */
    public int getHeight() {
        return  mediaInfo.getHeight();
    }
    
    /**
     * 设置该资源是否无限循环.
     * @param enabled: true表示循环
     */
    public void setLooping(boolean enabled){
    	this.looping=enabled;
    }

    /**
     * Volume is stored as given by either setter; 0 mutes.
     */
    public void setAudioMute(){  
        volume = 0;
    }
    public void setAudioVolume(float f){  
        volume = f;
    }
     
    /**
     * 设置视频的旋转角度, 只支持90,180,270.
     * @param angle 旋转角度
     */
    public void setRotateAngle(int angle) {  
        // Any other value, 0 included, is logged and leaves rotateAngle as it was.
        if (angle == 90 || angle == 180 || angle == 270) {
            this.rotateAngle = angle;
        } else {
            LSOLog.e("setRotateAngle ERROR. only support 90,180,270; other angle value . call Layer.setRotateAngle");
        }
    }

    /**
     * 设置该视频的裁剪时间段.
     * @param startUs:  视频开始时间(微妙)
     * @param endUs:    视频结束时间(微妙), -1表示从startUs到视频结尾
     */
    public void setCutDurationUs(long startUs, long endUs) {  
        // A start outside [0, durationUs) becomes 0. An end of -1 becomes durationUs, the end of
        // the video. An end past durationUs is
        // clamped to durationUs.
        cutStartUs = 0;
        if (startUs >= 0 && startUs < durationUs) {
            cutStartUs = startUs;
        }
        // Example with durationUs 10,000,000: (12,000,000, -1) stores start 0 and end 10,000,000,
        // while (2,000,000, 15,000,000) stores start 2,000,000 and end 10,000,000.
        if (endUs == -1) {
        	endUs=durationUs;
        }else if(endUs>durationUs) {
        	endUs=durationUs;
        }
        cutEndUs=endUs;
        cutEnabled=true;
    }
    
    
    /**
	 * 设置转换视频的大小.
	 * @param w  转换视频的宽度
	 * @param h  转换视频的高度
	 */
    public void setScaleSize(int w,int h) {
    	if(w>0 && h>0) {
    		scaleWidth=w;
    		scaleHeight=h;
    	}
    }
    
    public void setCropRect(int x, int y, int w, int h) {
        // The origin must lie inside the frame, and the size is cut at the right and bottom edges:
        // with width 1280, x 1000 and w 400, w becomes 280. A size that is not a multiple of 4
        // only logs a warning. Offsets and sizes are then aligned by MathUtil.
        if (mediaInfo != null && x >= 0 && y >= 0 && x < mediaInfo.getWidth() && y < mediaInfo.getHeight()) {

            if (w % 4 != 0 || h % 4 != 0) {
                LSOLog.w("setCropRect: not a multiple of 4. " + w + " x " + h);
            }
            if (x + w >= mediaInfo.getWidth()) {
                w = mediaInfo.getWidth() - x;
            }
            if (y + h >= mediaInfo.getHeight()) {
                h = mediaInfo.getHeight() - y;
            }
            cropX = MathUtil.alignOffset(x);
            cropY = MathUtil.alignOffset(y);
            cropWidth = MathUtil.alignSize(w);
            cropHeight = MathUtil.alignSize(h);
            cropped = true;

        } else {
            LSOLog.e("setCropRect error." + x + " y:" + y + " size:" + w + " x " + h);
        }
    }    
  
    /**
     * Appends the media info's own text to a fixed prefix.
     */
    @Override
    public String toString(){
    	String fmt="LSOVideoOption ...";
    	fmt +=this.mediaInfo;
    	return fmt;
    }
}

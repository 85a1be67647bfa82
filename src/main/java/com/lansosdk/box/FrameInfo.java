/*
 * Wraps one native decoder handle from LanSongFast for a video file and reads frame timing values
 * through it. prepare drops any earlier handle and opens a new one, and each getter returns 0
 * while no handle is open. release or finalize gives the handle back. isLanSongVideo2 uses the
 * shared instance from getInstance and locks it, so the prepare and the two reads all come from
 * the same handle. checkFirstFrameIsKey works apart from the handle and reads the first sample of
 * the video track with MediaExtractor.
 */
package com.lansosdk.box;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * 获取视频帧信息的类
 */
public class FrameInfo {
	/**
	 * Fetched lazily by prepare, and only used while handle is nonzero.
	 */
	public LanSongFast decoder=null;
	public String path=null;
	/**
	 * Native handle where 0 means nothing is open; every call into the decoder is skipped while it
	 * is 0.
	 */
	public long handle=0;
	public static FrameInfo instance = null;
	public static Object lock = new Object();
	
	
	public static FrameInfo getInstance() {
		synchronized (lock) {
			if (instance == null) {
				instance = new FrameInfo();
			}
			return instance;
		}
	}
	
	public FrameInfo(){
		decoder=null;
		path=null;
		handle=0;
	}
	@Override
	public void finalize() throws Throwable {
		super.finalize();
		if(handle!=0){
			decoder.release(handle);
			handle=0;
		}
	}
	
	/**
	 * Returns true only when the path names an existing file and the decoder returns a nonzero
	 * handle. Because release runs first, handle stays 0 after any failure.
	 */
	public boolean prepare(String videoPath){
		boolean ret=false;
		path=videoPath;
		if(decoder==null){
			decoder= LanSongFast.getInstance();
		}
		synchronized(this){
			release();
			if(videoPath!=null && FileUtil.fileExist(videoPath)){
				handle=decoder.prepare(videoPath);
				if(handle!=0){
					ret=true;
				}
			}
		}
		return ret;
	 }
	 public void release(){
		 if(handle !=0){
		    	decoder.release(handle);
		    	handle=0;
		    }
	 }
	 public long getNextVideoPts(){
		 long result=0;
		 if(handle !=0){
			 result=decoder.getNextVideoPts(handle);
		 }
		 return result;
	 }
	 public long getNextVideoKey(){
		 long result=0;
		 if(handle !=0){
			 result=decoder.getNextVideoKey(handle);
		 }
		 return result;
	 }
	 /**
	  * Returns true when the values from V0 and V1 on the freshly prepared handle are equal; a
	  * failed prepare gives false. The handle is left open on the shared instance afterwards.
	  */
	 public static boolean isLanSongVideo2(String videoPath){
		    boolean ret=false;
		    int v0=0,v1=0;
		    FrameInfo info=getInstance();
		    synchronized(info){
		    if(info.prepare(videoPath)){
		    	if(info.handle!=0){
		    		v0=info.decoder.V0(info.handle);
		    	}
		    	if(info.handle!=0){
		    		v1=info.decoder.V1(info.handle);
		    	}
		    	if(v0==v1){
		    		ret=true;
		    	}
		    }
		    }
		    return ret;
	 }
	 public long getNextAudioPts(){
		 long result=0;
		 if(handle !=0){
			 result=decoder.getNextAudioPts(handle);
		 }
		 return result;
	 }
	 /**
	  * 把video的标记重新设置回去
	  */
	 public void resetVideoKeyIndex(){
		 if(handle !=0){
			 decoder.resetVideoKeyIndex(handle);
			
		 }
	 }
	
	 /**
	  * 重置音频的标记
	  */
	 public void resetAudioIndex(){
		 if(handle !=0){
			 decoder.resetAudioIndex(handle);
		 }
	 }
	 
		/**
		 * 获得视频第一帧,是不是关键帧
		 */
		public static boolean checkFirstFrameIsKey(String videoPath) {
			boolean isKeyFrame = false;
			int videoTrackIndex = -1;
			MediaExtractor extractor = new MediaExtractor();
			try {
				extractor.setDataSource(videoPath);
			} catch (Exception e) {
				LSOLog.e("error path" + e);
			}
			int maxBufferSize = 0;
			// 取最后一个视频轨道
			for (int index = 0; index < extractor.getTrackCount(); ++index) {
				// A video track without KEY_MAX_INPUT_SIZE throws before videoTrackIndex is set,
				// so it is logged and skipped.
				try {
					MediaFormat fmt = extractor.getTrackFormat(index);
					if (fmt.getString(MediaFormat.KEY_MIME).startsWith("video/")) {
						maxBufferSize = fmt.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
						videoTrackIndex = index;
					}
				} catch (Exception e) {
					LSOLog.e(" read error " + e);
				}
			}
			if (videoTrackIndex != -1) {
				ByteBuffer inputBuffer = ByteBuffer.allocate(maxBufferSize);
				extractor.selectTrack(videoTrackIndex);
				MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
				info.presentationTimeUs = 0;
				// Only the first sample of the chosen track is read, and its flags decide the
				// result.
				extractor.readSampleData(inputBuffer, 0);
				if (extractor.getSampleFlags() == extractor.SAMPLE_FLAG_SYNC) {
					isKeyFrame = true;
				}
			} else {
				LSOLog.e("not found video track. get frist frame key  error");
			}
			
			extractor.release();
			return isKeyFrame;
		}
	    
}

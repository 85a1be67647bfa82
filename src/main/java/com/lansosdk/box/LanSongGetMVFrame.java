/*
 * Produces Bitmap frames from a pair of videos through native handles. prepare accepts the pair
 * only when both inputs report video, opens one handle per path with LayerShader.fox1, and sizes
 * an int pixel buffer from the first video's width and height. getMVFrame prepares on first use,
 * fills that buffer via fox22, and wraps it in an ARGB_8888 Bitmap until fox4 on the first handle
 * returns true. release frees both handles with fox3 and is also called from finalize.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

import java.nio.IntBuffer;

public class LanSongGetMVFrame {

	public String firstPath;

	public String secondPath;

	public BoxMediaInfo mediaInfo;

	public IntBuffer pixelBuffer;

	public boolean prepared ;
	
	public long framePts=0;
	
	public int frameWidth;
    
	public int frameHeight;
	
	public long firstHandle;

	public long secondHandle;
	
	public boolean ended=false;

	public LanSongGetMVFrame(String first, String second) {
		firstPath = first;
		secondPath = second;
	}

	@Override
	public void finalize() throws Throwable{
        super.finalize();
        release();
	}
	
	/**
	 * Zeroing each handle after freeing means a later call, such as from finalize, does not free
	 * it again.
	 */
	public void release(){

		if(firstHandle!=0){
			LayerShader.fox3(firstHandle);
		    firstHandle=0;
		}
		
		if(secondHandle!=0){
			LayerShader.fox3(secondHandle);
			secondHandle=0;
		}
	
	}
	public long getCurrentFramePts(){
			return framePts;
	}
	
	public Bitmap getMVFrame() {
		return getMVFrame(-1);
	}
	public boolean isEnd(){
		return ended;
	}
	/**
	 * The no-argument overload passes -1. Returns null when preparation fails or when fox4 reports
	 * true, and the ended flag records which of the last two outcomes occurred.
	 */
	public Bitmap getMVFrame(long pts) {
		if (!prepared) {
			prepare();
		}

		if (prepared) {
			framePts=LayerShader.fox22(firstHandle, secondHandle, pts,
					pixelBuffer.array());

			if(LayerShader.fox4(firstHandle)==false){
				 Bitmap bitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
	             pixelBuffer.rewind();
	             bitmap.copyPixelsFromBuffer(pixelBuffer);

	             ended=false;
	             return bitmap;
			}else{
				ended=true;
				return null;
			}
		}
		return null;
	}
	


	public boolean prepare() {
		BoxMediaInfo inputInfo = new BoxMediaInfo(firstPath);
		BoxMediaInfo inputInfo2 = new BoxMediaInfo(secondPath);
		

		if (inputInfo.prepare() && inputInfo.hasVideo()
				&& inputInfo2.prepare() && inputInfo2.hasVideo()) {

			firstHandle=LayerShader.fox1(firstPath);
			secondHandle=LayerShader.fox1(secondPath);

			frameWidth = inputInfo.vWidth;
			frameHeight = inputInfo.vHeight;
			
			// One int per pixel, matching the four bytes each ARGB_8888 pixel takes when copied
			// into the Bitmap.
			pixelBuffer = IntBuffer.allocate(frameWidth * frameHeight);

			prepared = true;
		} else {
			prepared = false;
		}

		return prepared;
	}

	
}

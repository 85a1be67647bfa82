/*
 * Shows an animated GIF as a layer by decoding frames on the CPU into an RGBA buffer and uploading
 * them to a GL texture. The constructors read size and frame rate from BoxMediaInfo and start a
 * GifFrameDecoder. initLayer sets up the drawer and projection on the GL thread and wakes
 * waitForInit. On each tick either updateFrame (paced by the system clock) or syncFrame (paced by
 * padTimeUs) decides whether the next frame is due, decodes it, keeps a presentation time that
 * runs on across loops of the GIF, and refreshes the texture that drawLayer draws.
 */
package com.lansosdk.box;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import ae.calroto.ImageUtils;
import app.filter.FilterBase;

import java.nio.ByteBuffer;

/**
 * GifLayer 用来显示gif图像.
 */
public class GifLayer extends Layer{
	public final BitmapTexture frameBuffer = new BitmapTexture(TextureConfig.RECTANGLE);
	public final Object frameLock = new Object();
	public float[] matrix = new float[16];
	public String sourcePath;
	public int textureId=-1;
	public String mediaPath;
	
	public GifFrameDecoder gifDecoder=null;
	public ByteBuffer pixelBuffer=null;
	public BoxMediaInfo mediaInfo=null;
	/**
	 * Added to the decoder pts after each rewind, so ptsNow keeps growing across loops.
	 */
	public long ptsOffset=0;
	public long frameDurationUs=0;
	public   long lastFramePts=0;

	/**
	 * Presentation time of the frame now in the texture, including ptsOffset.
	 */
	public long	ptsNow=0;
	public volatile boolean	frameReady=false;		
	public GifLayer(Context ctx,int seq,int dst_width,int dst_height,FilterBase filter,DrawPadUpdateMode mode) {
		super(dst_width,dst_height,filter,mode);
		// The raw resource is copied to a file because BoxMediaInfo and the decoder are given
		// paths; sourcePath is non-null only here, so releaseLayer deletes this copy.
		sourcePath=ImageUtils.copyRawResourceToTempFile(ctx, seq); 
		mediaInfo=new BoxMediaInfo(sourcePath);
		if(mediaInfo.prepare()){
			mediaPath=sourcePath;
			// Frame duration comes from the frame rate; for example, 25 fps gives 40000 us.
			frameDurationUs=(long)(1000000f/mediaInfo.vFrameRate);
			width=mediaInfo.vWidth;
			height=mediaInfo.vHeight;
			// Uses four bytes per pixel, so 100x50 needs 20000 bytes. If prepare fails, no decoder
			// exists and the layer never gets a texture.
			pixelBuffer=ByteBuffer.allocate(width*height *4);
			gifDecoder=new GifFrameDecoder(mediaPath, width, height);
			gifDecoder.start();
		}
		
	}
	public GifLayer(String gifPath,int dst_width,int dst_height,FilterBase filter,DrawPadUpdateMode mode) {
		super(dst_width,dst_height,filter,mode);
		sourcePath=null;
		mediaInfo=new BoxMediaInfo(gifPath);
		if(mediaInfo.prepare()){
			mediaPath=gifPath;
			frameDurationUs=(long)(1000000f/mediaInfo.vFrameRate);
			width=mediaInfo.vWidth;
			height=mediaInfo.vHeight;
			pixelBuffer=ByteBuffer.allocate(width*height *4);
			gifDecoder=new GifFrameDecoder(mediaPath, width, height);
			gifDecoder.start();
		}
		
	}
	 @Override
	public final int initLayer() {
		    super.initLayer();
			this.drawer=new LayerDrawer(frameBuffer);
			if(padWidth>0 && padHeight>0) {
				if(width>0 && height>0) {
					// The projection maps pad pixels directly, so the drawer is placed at the pad
					// center with the GIF's own size.
					Matrix.orthoM(matrix, 0, 0.0f, padWidth, 0.f, padHeight, -1, 1);
					drawer.setPosition(padWidth/2f, padHeight/2f);
					drawer.setSize(width, height);
					// Texture scale follows the aspect ratio: 300x100 gives (1, 0.667) and 100x300
					// gives (0.667, 1).
					if(width>height) {
						drawer.setTextureScale(1, ((float)height/(float)width )*2);
					}else {
						drawer.setTextureScale(((float)width/(float)height)*2, 1);
					}
				}
			}
			onInitialized();
			setLayerSize(width, height);
			// The flag is set under frameLock, so waitForInit, which waits on the same lock,
			// cannot miss the notify.
			synchronized (frameLock) {
				frameReady=true;
				frameLock.notify();
			}
     		return 0;
	  }
	 @Override
	public final  boolean updateFrame() {
			
			boolean isNew=true;
			long currentTime=0;
			
			if(isVisible()){
				currentTime=ptsNow;
				long idleTime = 0;
				// A new frame is due once the wall clock passes lastSysTime plus the pts gap of
				// the frame on screen, less 100 us of slack. Negative gaps count as 0 and gaps
				// over 10 s are cut to 5 s. For example, with frames 40000 us apart the next
				// decode comes about 40 ms after the previous one.
				if (lastSysTime != 0) {
					long ptss = currentTime - lastMediaPts;
					
					if (ptss < 0) {
						ptss = 0;
					}else if (ptss == 0) {
						
					}else if (ptss > 10000*1000) {
						ptss = 5000*1000;
					}
					idleTime = ptss;
					
					long endTime = lastSysTime + idleTime;
					if ((System.nanoTime()/1000) < (endTime - 100)) {
						isNew=false;
					} else {
						lastSysTime = System.nanoTime()/1000;		
					}
				
				} else {
					lastSysTime = System.nanoTime()/1000;
				}
				
				if(isNew){
					lastMediaPts = currentTime;
					if(gifDecoder!=null){
						long newPts=0;
						// At the end of the GIF, the decoder rewinds and ptsOffset moves past the
						// last frame plus one frame duration, or 40 ms when that duration is
						// outside 20 ms to 2 s. For example, a last pts of 960000 at 25 fps adds
						// 1000000, so the first frame of the second loop shows at ptsNow 1000000.
						if(gifDecoder.isEnd()){
							gifDecoder.rewind();
							ptsOffset +=lastFramePts;
							if(frameDurationUs>20*1000 && frameDurationUs<=2000*1000){
								ptsOffset+=frameDurationUs;
							}else{
								ptsOffset+=40*1000;
							}
						}
						gifDecoder.readFrame(pixelBuffer.array());
						newPts=gifDecoder.getFramePts();
						lastFramePts=newPts;
						pixelBuffer.position(0);
						ptsNow=lastFramePts+ptsOffset;
						// The texture is created on the first upload and its id is reused
						// afterwards; GL calls need the GL thread.
						textureId=uploadTexture(pixelBuffer, width, height, textureId);
					}
				}
			}
			return true;
	  }
	 /**
	  * 按DrawPad的时间同步更新gif帧
	  */
	public final void syncFrame() {
		 if(isVisible()) {
				long currentTime=ptsNow;
				boolean isNew = true;
				if(lastSyncTime == -1) {
					lastSyncTime = padTimeUs;
				}else {
					// currentTime becomes the hold time of the frame on screen: ptsNow minus the
					// durations already counted in syncOffset, cut to 1 s when above 10 s. The
					// frame advances once the pad time since lastSyncTime exceeds it or comes
					// within 1 ms of it. For example, with ptsNow 40000, syncOffset 0 and the pad
					// 40500 past the last sync, a frame is read and syncOffset becomes 40000.
					currentTime = currentTime - syncOffset;
					if(currentTime<0) {
						currentTime = 0;
					}else if(currentTime==0){
					}else if(currentTime >10000*1000){
						currentTime = 1000*1000;
					}
					
					if(padTimeUs-lastSyncTime>currentTime) {
						lastSyncTime = padTimeUs;
						syncOffset+=currentTime;
					}else if(Math.abs(currentTime - (padTimeUs - lastSyncTime))<1000*1) { 
						lastSyncTime = padTimeUs;
						syncOffset+=currentTime;
					}else {
						isNew = false;
					}
				}
				
				if(isNew) {
					if(gifDecoder!=null){
						long newPts=0;
						if(gifDecoder.isEnd()){
							gifDecoder.rewind();
							ptsOffset +=lastFramePts;
							if(frameDurationUs>20*1000 && frameDurationUs<=2000*1000){
								ptsOffset+=frameDurationUs;
							}else{
								ptsOffset+=40*1000;
							}
						}
						gifDecoder.readFrame(pixelBuffer.array());
						newPts=gifDecoder.getFramePts();
						lastFramePts=newPts;
						pixelBuffer.position(0);
						ptsNow=lastFramePts+ptsOffset;
						textureId=uploadTexture(pixelBuffer, width, height, textureId);
					}
				}
			}
	 }
	 

	 @Override
	public final void drawLayer() {
			// Nothing is drawn until a first frame has been uploaded.
			if(isVisible() && (drawer!=null)  && textureId!=-1){
				drawer.draw(shaderProgram, matrix, getOutputTexture());
			}
	}
	
	@Override
	public final boolean waitForInit() {
		synchronized (frameLock) {
			// Returns at once when initLayer has already run; otherwise waits for its notify.
			// Interrupts are ignored.
			while (!frameReady) {
				try {
					frameLock.wait();
				} catch (InterruptedException e) {}
			}
		}
		return frameReady;
	}
	@Override
	public final void releaseGl() {
		// The texture is deleted before the base class tears down its GL state.
		deleteTexture(textureId);
		super.releaseGl();
	}
	@Override
	public final void releaseLayer() {
		super.releaseLayer();
		if(sourcePath!=null){
			FileUtil.deleteFile(sourcePath);
			sourcePath=null;
		}
		if(gifDecoder!=null){
			gifDecoder.release();
			gifDecoder=null;
		}
	}
	@Override
	public void setScale(float sx,float sy){
		if(drawer!=null){
			drawer.setSize(width*sx, height*sy);
		}
	}
	@Override
	public void setScale(float scale) {
		if(drawer!=null){
			drawer.setSize(width*scale, height*scale);
		}
	
		
	}
	
	
	/**
	 * These fields hold pacing state. updateFrame's wall-clock pacing uses lastSysTime and
	 * lastMediaPts. syncFrame's pad-time pacing uses lastSyncTime, where -1 means not started, and
	 * syncOffset.
	 */
	public long lastSysTime = 0;
	public long lastMediaPts = 0;
	public long lastSyncTime = -1;
	public long syncOffset = 0;
	/**
	 * Creates a linear-filtered, edge-clamped RGBA texture when textureId is -1; otherwise it
	 * overwrites the existing texture with texSubImage2D, so sizes must match the first upload.
	 * The caller stores the returned id.
	 */
	public static int uploadTexture(ByteBuffer pixelBuffer, int width, int height, int textureId){

		int[] textures = new int[1];
		if(textureId == -1){
			GLUtil.genTextures(1, textures, 0);
			GLUtil.bindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
			GLUtil.texParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, (float) GLES20.GL_LINEAR);
            GLUtil.texParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, (float) GLES20.GL_LINEAR);
            GLUtil.texParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, (float) GLES20.GL_CLAMP_TO_EDGE);
            GLUtil.texParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, (float) GLES20.GL_CLAMP_TO_EDGE);
			GLUtil.texImage2D(GLES20.GL_RGBA, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
		}else{
			GLUtil.bindTexture(GLES20.GL_TEXTURE_2D, textureId);
			GLUtil.texSubImage2D(width, height, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
			textures[0] = textureId;
		}
		
		return textures[0];
	}
	}

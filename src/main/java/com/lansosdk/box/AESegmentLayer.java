/*
 * Plays a list of AE compositions one after another as one layer, drawing each frame into a bitmap
 * and uploading it as a GL texture. Each render() call moves the current composition forward one
 * frame and moves to the next entry when the current one reports its end. A null entry or the end
 * of the list marks the layer finished. draw() shows the texture under the offset time and
 * hold-last-frame settings. When a composition's size differs from the last one, the texture is
 * recreated and the content is refitted to the pad.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.lansosdk.LanSongAe.AeDrawable;

import ae.calvolor.CompositionHolder;

import java.util.List;

/**
 * 支持分段切换的layer
 */
public  class AESegmentLayer extends Layer{

	public  List<CompositionHolder> drawables;
	public  AeDrawable currentDrawable;
	
	public int contentWidth;
	public int contentHeight;

	public final BitmapTexture bitmapTexture = new BitmapTexture(TextureConfig.DEFAULT);
	/*
	 * drawableWidth: 当前AeDrawable的宽度;
	 * drawableHeight: 当前AeDrawable的高度
	 */
	public int drawableWidth;
	public int drawableHeight;
	
	/*
	 * lastWidth,保存上一次的宽度, 用来和最新的宽度做比较
	 * lastHeight 保存上一次的高度
	 */
	public int lastWidth;
	public int lastHeight;
	
	public final Object frameLock = new Object();
	public float[] mvpMatrix = new float[16];

	/**
	 * -1 means no texture yet; draw() skips until render() uploads one.
	 */
	public int textureId = -1; 
	public boolean initialized = false;
	public volatile boolean frameReady = false;
	public boolean projectionSet = false;

	public boolean visible = true;
	public Object segmentLock = new Object();
	public int frameIndex = 0;

	/**
	 * -1 means no offset; otherwise render() and draw() do nothing until currentTimeUs reaches it.
	 */
	public long offsetTimeUs = -1;
	public boolean holdLastFrame = true;
	public boolean looping = false;

	public boolean finished = false;
	public int segmentIndex = 0;
	/**
	 * Next frame number of the current composition, starting from its start frame.
	 */
	public int segmentFrameCount = 0;

	/**
	 * Starts on the first entry; an empty list throws from get(0).
	 */
	public AESegmentLayer(List<CompositionHolder> drawables, int width, int height ) {
		super(width, height, null, DrawPadUpdateMode.AUTO_FLUSH);
		this.drawables = drawables;
		this.currentDrawable = this.drawables.get(0).composition;
		this.segmentFrameCount = this.currentDrawable.getStartFrame();
		
		drawableWidth = currentDrawable.getCompWidth();
		drawableHeight = currentDrawable.getCompHeight();
		
		contentWidth = drawableWidth;
		contentHeight = drawableHeight;
		
		lastWidth=drawableWidth;
		lastHeight=drawableHeight;
	}
	@Override
	public final void render() {
		super.render();

		if (offsetTimeUs >= 0 && currentTimeUs < offsetTimeUs) {
			return;
		}

		Bitmap bit=null;

		if (!finished) {
			// A null entry or the end of the list finishes the layer. After that no bitmap is made
			// and the last texture stays drawn unless setOnLastFrame(false) was called.
			if(currentDrawable.isEnd()) { 
				segmentIndex++;

				if (drawables.size() > segmentIndex && drawables.get(segmentIndex) != null) {
					currentDrawable = drawables.get(segmentIndex).composition;
					
					if(currentDrawable!=null) {
						segmentFrameCount = currentDrawable.getStartFrame();
						
						drawableWidth = currentDrawable.getCompWidth();
						drawableHeight = currentDrawable.getCompHeight();
					}else {
						finished = true;
					}
				} else {
					finished = true;
				}
			}
			
			if (!finished) {
				// A new bitmap at the composition's own size is made for every frame.
				bit= Bitmap.createBitmap(drawableWidth, drawableHeight, Bitmap.Config.ARGB_8888);
				
				currentDrawable.setFrame(segmentFrameCount++);
				currentDrawable.draw(new Canvas(bit));
			}
		}
		
		if (bit != null) { 
			
			// At an unchanged size the existing texture id is reused; a new size deletes it,
			// uploads a fresh texture and refits the content.
			if ((drawableHeight == lastHeight) && (drawableWidth == lastWidth)) {
				textureId = MatrixUtil.loadTexture(bit, textureId, true);
			}
			else {
				GLES20.glDeleteTextures(1, new int[] { textureId }, 0);
				
				textureId = MatrixUtil.loadTexture(bit, -1, true);
				contentWidth=drawableWidth;
				contentHeight=drawableHeight;
				lastWidth = contentWidth;
				lastHeight = contentHeight; 
				fitToViewport(); 
			}
		}
		
		// draw() uses layerTextureId, which this call sets from textureId.
		setTextureId(this.textureId);
		
	}
	
	private void fitToViewport()
	{
		float scaledWidth = contentWidth;
		float scaledHeight = contentHeight;
		float drawWidth = padWidth;
		float drawHeight = padHeight;
		
		// Content is scaled down only when its area exceeds the pad's. It is then fitted by the
		// pad side that limits its aspect ratio. For example, 1920x1080 on a 1280x720 pad becomes
		// 1280 x (1280*1080/1920) = 720.
		if (contentWidth * contentHeight > padWidth * padHeight) {
			// Aspect ratios are compared by cross-multiplying in long.
			if ((long) contentWidth * padHeight >= (long) padWidth * contentHeight) {
				scaledHeight = drawWidth * scaledHeight / scaledWidth;
				scaledWidth = drawWidth;
			} else {
				scaledWidth = drawHeight * scaledWidth / scaledHeight;
				scaledHeight = drawHeight;
			}
		}
		
		// drawer is null until prepare() runs, so only the layer size is updated then.
		if(this.drawer!=null){
			this.drawer.setSize(scaledWidth, scaledHeight);
		}
		this.layerWidth = (int)scaledWidth;
		this.layerHeight = (int)scaledHeight;
		
		updateMatrix();
	}

	@Override
	public final int prepare() {
	 	super.prepare();

		drawer = new LayerDrawer(bitmapTexture);
		
		// The orthographic projection and centering are set once, and only when the pad size is
		// already known.
		if (padWidth > 0 && padHeight > 0 && !projectionSet) {
			Matrix.orthoM(mvpMatrix, 0, 0, padWidth, 0, padHeight, -1, 1); 
			drawer.setPosition(padWidth / 2.0f, padHeight / 2.0f);
			
			fitToViewport();
			projectionSet = true;
		}
		updateMatrix();
		setContentSize(contentWidth, contentHeight);
		return 0;
	}
	

	@Override
	public final void draw() {

		if (offsetTimeUs >= 0 && currentTimeUs < offsetTimeUs) {
			return;
		}
		if ( this.textureId != -1 && (holdLastFrame || !finished)) { 
			drawer.draw(layerTextureId, mvpMatrix, getDrawMode());
		}
	}

	@Override
	public final void onDrawEnd() {
		super.onDrawEnd();
	}
   
	@Override
	public final boolean waitFrame() {
		// Clears frameReady, then waits up to 500 ms; returns true only if another thread set
		// frameReady meanwhile. Interrupt status is restored.
		synchronized (frameLock) {
			frameReady = false;
			try {
				frameLock.wait(500);

			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			} catch (Exception e) {
			}
		}
		return frameReady;
	}
	@Override
	public final boolean isReady() {
		return true;
	}
	@Override
	public final void onAttach() {
		super.onAttach();
	}
	@Override
	public final void onDetach() {
		super.onDetach();
	}
	@Override
	public final void onReset() {
		super.onReset();
	}

	@Override
	public final void onRelease() {
	}
	  /** 
	 * 如果layer是一动画,是否已经播放完.
	 * @return 
	 */
	public final boolean isFinished() {
		return finished;
	}
	@Override
	public final boolean isDrawable() {
		return true;
	}	
	public AeDrawable getDrawable() {
		return currentDrawable;
	}
   
	 /**
     * 设置该layer在视频的开始时间.
     * @param timeUs  起始时间.(微秒单位) 
     */
	public void setOffsetTimeUs(long timeUs) {
		// Negative values are ignored and keep the previous offset.
		if(timeUs>=0) {
			offsetTimeUs = timeUs;
		}
	}
	/** 设置是否保持最后一帧;
	 *  默认保持最后一帧.
	 * @param holdlast
	 */
	public void setOnLastFrame(boolean holdlast) {
		holdLastFrame = holdlast;
	}	
   
}

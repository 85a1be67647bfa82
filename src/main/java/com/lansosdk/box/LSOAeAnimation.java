/*
 * Holds an AE composition and a list of frame bitmaps filled by an AeBitmapLoader thread, and
 * hands the bitmaps out in order through getFrame. The loader reaches the instance through the
 * static helpers. Both sides guard bitmaps with the object's monitor.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

import com.lansosdk.LanSongAe.AeComposition;

import java.util.ArrayList;

/**
 * LSOAeAnimation AE动画文件图片序列.
 *
 */
 public class LSOAeAnimation extends LSOAnimation{
    public AeComposition composition;
	public int frameCount = 0;
	public Thread loadThread;
	public LSOBitmapAsset asset=null;
    public Bitmap currentBitmap;
    public boolean loaded=false;
    public ArrayList bitmaps=new ArrayList();
	public int readIndex=0;
	public long startTime2=-1;
	public int lastIndex=0;
	public boolean stopped=false;
	
	
	public LSOAeAnimation(String ae_filePath) throws Exception{
		composition =AeComposition.fromFile(ae_filePath);
		this.frameCount = composition.getFrameCount();
	}

	public static Bitmap setCurrentBitmap(LSOAeAnimation animation, Bitmap bitmap){
		animation.currentBitmap=bitmap;
		return bitmap;
	}

	public static boolean isLoaded(LSOAeAnimation animation){
		return animation.loaded;
	}

	public static LSOBitmapAsset getAsset(LSOAeAnimation animation){
		return animation.asset;
	}

	public static void addBitmap(LSOAeAnimation animation, Bitmap bitmap){
		synchronized(animation){
			animation.bitmaps.add(bitmap);
		}
	}

	public static Bitmap getCurrentBitmap(LSOAeAnimation animation){
		return animation.currentBitmap;
	}

	public static boolean setLoaded(LSOAeAnimation animation){
		animation.loaded=true;
		return true;
	}

	@Override
	public final void reset(){
		this.readIndex=0;
		this.lastIndex=0;
	}
	
	/**
	 * The loader starts only on the first call; later calls are ignored once asset is set.
	 */
	public final void startLoading(LSOBitmapAsset bmpAsset){
		if(this.asset==null){
		asset=bmpAsset;
		loadThread=new Thread(new AeBitmapLoader(this));
		loadThread.start();
		
		}
	}
	 public final Bitmap getFrame(long time) {
			synchronized(this) {
				
				// The first call's time is remembered, and a later call with that same time
				// rewinds to the first bitmap so a replay starts over. Returns null when the
				// loader has not yet produced the next bitmap or every bitmap has been read.
				if(readIndex==0 && startTime2==-1){
					startTime2=time;
				}else if(time==startTime2){
					reset();
				}
				
				
				if(bitmaps.size()>readIndex){
						Bitmap bmp=(Bitmap)bitmaps.get(readIndex);
						readIndex++;
					return bmp;
				}else{
					return null;
				}
			}
	 }
	@Override
	public final int init() {
		return 0;
	}
	
	 
}

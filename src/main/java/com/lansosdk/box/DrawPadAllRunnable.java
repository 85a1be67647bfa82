/*
 * Renders every layer into a video file on a background thread, one encoded frame per pass of the
 * loop in run. startDrawPad starts run on a new thread and blocks in awaitFrameSignal until the
 * VideoEncoder is configured or has failed. releaseDrawPad and release clear running and block
 * again until the loop has finished the encoder and signalled. Calls from other threads that add,
 * remove or reorder layers only queue the change under a lock, and applyPendingLayers applies it
 * on the render thread at the end of each pass.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.Bitmap;

import app.filter.FilterBase;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * The same instance is handed to new Thread in startDrawPad, so these public fields are shared
 * between the calling thread and the render thread.
 */
public class DrawPadAllRunnable extends DrawPad implements java.lang.Runnable {

	/**
	 * When null, run logs an error, leaves started false and signals, so startDrawPad returns
	 * false instead of blocking.
	 */
	public final String outputPath;

	/**
	 * Its own monitor also guards clearPending; entries are deleted and released only on the
	 * render thread in applyPendingLayers.
	 */
	public ArrayList<Layer> layersToRemove;
	/**
	 * Holds layers created off the render thread; their setupGL runs later in applyPendingLayers,
	 * in insertion order.
	 */
	public ArrayList<Layer> layersToAdd; // 添加的队列.

	//用来保护图层位置的调整.
	public Object layerLock=new Object();

	/*=============================================为实现while的线程实现wait功能的对象===========================*/
	public final Object signalLock = new Object();	//线程同步对象.
	/**
	 * Set by signalFrame and cleared by awaitFrameSignal, so a signal sent before the waiter
	 * reaches wait() is not lost.
	 */
	public volatile boolean frameReady = false;	//等待的信号是否已经到达.
	/*=============================================为实现while的线程实现wait功能的对象===========================*/


	/*=============================================编码器相关信息===============================================*/
	public VideoEncoder mediaEncoder = null;
	/**
	 * When it is 0, or autoBitrate is set, run replaces it with
	 * MathUtil.suggestBitrate(width*height, encodeBitrate) before configuring the encoder.
	 */
	public int encodeBitrate=0;
	/**
	 * Used for AUTO_FLUSH timestamps; 0 falls back to 25 frames per second.
	 */
	public int frameRate = 25;	
	/*=============================================编码器相关信息===============================================*/
	public boolean started=false;  //编码器是否已经创建成功.
	/*=============================================图层前后改变的对象===============================================*/
	public  Layer   pendingBringToBack=null;
	public  Layer pendingBringToFront=null;

	/**
	 * Unlike the two fields above, the first request wins: later ones are dropped until
	 * applyPendingLayers consumes this one.
	 */
	public LayerReorder  pendingPositionChange=null;
	/*=============================================图层前后改变的对象===============================================*/
	
	public boolean clearPending; // 是否等待清空当前的layer

	/**
	 * Set true only by run after the encoder is configured; setting it false ends the loop at its
	 * next check.
	 */
	public boolean running=false;
	public FrameTimer defaultTag=new FrameTimer("");
	public DrawPadUpdateMode updateMode=DrawPadUpdateMode.AUTO_FLUSH;
	/**
	 * Counts AUTO_FLUSH frames; with frameRate 25, frameCount 50 gives presentationTimeUs =
	 * 50*1000000/25 = 2000000.
	 */
	public long frameCount=0;
	public long presentationTimeUs=0;
	/**
	 * Null until run starts, so isRenderThread is false on every other thread and add* calls queue
	 * their layer.
	 */
	public Thread  renderThread ;
	public DrawPadAllRunnable(Context context,int width,int height, int frate, int recordBitmap, String path) {

		super(context,width,height);
		layersToRemove = new ArrayList<Layer>();
		layersToAdd=new ArrayList<Layer>();
		this.encodeBitrate=recordBitmap;
		this.frameRate=frate;
		this.outputPath=path;
	}

	/*===================================等待资源准备的函数===============================================================*/
	
	private boolean isRenderThread() {
	    return Thread.currentThread() == renderThread;
	}

	/**
	 * Loops until signalFrame sets the flag, so a spurious wakeup does not return early, then
	 * clears it; an interrupt is ignored and waiting continues.
	 */
	private void awaitFrameSignal() {

		synchronized (signalLock) {
			while (!frameReady) {
				try {
					signalLock.wait();
				} catch (InterruptedException e) {
				}
			}
			// Consumes the signal so the next awaitFrameSignal blocks until a new signalFrame.
			frameReady = false;
		}
	}

	private void signalFrame() {
		synchronized (signalLock) {
			frameReady = true;
			// notify wakes a single waiter; the flag set first keeps a waiter that has not yet
			// reached wait() from blocking.
			signalLock.notify();
		}
	}
	/*===================================等待资源准备的函数===============================================================*/
	
	/**
	 * 绘制一帧并送入编码器.
	 */
	private void drawFrame() {

		// Returns without drawing or encoding, so no frame is written while paused.
		if ( isPaused() ) {
			LSOLog.e("all frames is not available. or check pts is error.");
			return;
		}

		// 更新每个图层
		for(Layer layer:layerList)	{	
			layer.updateTime(presentationTimeUs);
		}
		
		updatePositions(presentationTimeUs); // 更新位置状态信息.
		
		onProgress(presentationTimeUs);

		// 先在主窗口 绘制好.
		if (!LayerShader.beginFrame(0.0f, 0.0f, 0.0f, 0.0f, 6)) {
			sendError(-105);
			return;
		}

		// 再绘制每个图层
		synchronized (this) {
			if (mediaEncoder != null) {
				for(Layer layer:layerList)	{	
					layer.prepareDraw();
					layer.drawLayer();
				}
			}
		}

		LayerShader.layers2();
		
		// 把当前画面送入编码器
		long st = presentationTimeUs;
			
		if (mediaEncoder != null) {
			mediaEncoder.encodeFrame(st);
		}
		
		onFrameDrawn(st);
	}

	/*======================================下面是混合器需要处理的事情separator===============================*/
 
	
	/**
	 * 增加图层.
	 * 
	 * 
	 * 	返回一个图层对象
	 */
	public VideoLayer addVideoLayer(String filePath,FilterBase filter) {
		
		// Returns null unless the loop is running and the file's media info prepares, so this must
		// follow a successful startDrawPad.
		BoxMediaInfo info=new BoxMediaInfo(filePath);
		
		if(this.running && info.prepare() ) {
			VideoLayer vlayer=null;
			float angle= info.vRotateAngle;
			int width =info.vCodecWidth;
			int height=info.vCodecHeight;
			// For example, a 1920x1080 stream rotated 90 degrees yields a 1080x1920 layer.
			if(angle ==90.0f|| angle==270.0f) {
				width=info.vCodecHeight; //如果视频的旋转角度是90,270则进行宽高交换.
				height=info.vCodecWidth;
			}
			vlayer=new VideoLayer(filePath,width, height,this.width,this.height,filter,updateMode);
			
			// On the render thread the layer is set up and inserted at once; elsewhere it is
			// queued and only preloaded, and its GL setup waits for applyPendingLayers.
			if (isRenderThread()) {
				vlayer.setupGL();
				insertLayer(vlayer);
	        } else {
	            synchronized (layersToAdd) {
	            	layersToAdd.add(vlayer);
	            }
	            vlayer.preload();
	        }
			return vlayer;
		}else {
			LSOLog.e("addVideoLayer \u8fd4\u56denull: "  );
			return null;
		}
	}

	/**
	 * 增加自定义图层.
	 * 
	 * 用户可以自己定义width和height
	 * 
	 * @param customWidth
	 * @param customHeight
	 */
	@Override
	public DataLayer addDataLayer(int customWidth, int customHeight) {

		// Unlike addVideoLayer, this does not check running, so a layer queued before start is set
		// up on the first pass.
		DataLayer slayer = new DataLayer(customWidth, customHeight, width,height,
				null,updateMode);
		
		if (isRenderThread()) {
			slayer.setupGL();
			insertLayer(slayer);
        } else {
            synchronized (layersToAdd) {
            	layersToAdd.add(slayer);
            }
            slayer.preload();
        }
		return slayer;
	}
	/**
	 * 添加一个bitmap图层
	 * @param bitmap
	 * @param filter
	 */
	@Override
	public BitmapLayer addBitmapLayer(Bitmap bitmap,FilterBase filter){
		// A null bitmap returns null and nothing is queued.
		if(bitmap==null){
			LSOLog.w("addBitmapLayer error byteBuffer is null");
			return null;
		}
		BitmapLayer mlayer = new BitmapLayer(bitmap,width,height,filter,updateMode);
		if (isRenderThread()) {
			mlayer.setupGL();
			insertLayer(mlayer);
        } else {
            synchronized (layersToAdd) {
            	layersToAdd.add(mlayer);
            }
            mlayer.preload();
        }
		return mlayer;
	}
	
	public MVLayer addMVLayer(String maskPath, String rgbPath) {
		// Delegates with isRepeat false.
		return addMVLayer(maskPath, rgbPath, false);
	}

	/**
	 * 添加一个Android原生的canvas图层.
	 */
	@Override
	public CanvasLayer addCanvasLayer(){
        CanvasLayer mlayer = new CanvasLayer(width,height,null,updateMode);
   
        if (isRenderThread()) {
            mlayer.setupGL();
			insertLayer(mlayer);
        } else {
            synchronized (layersToAdd) {
            	layersToAdd.add(mlayer);
            }
            mlayer.preload();
        }
		return mlayer;
	}


	/**
	 * 增加mv的图层.
	 * <p>
	 * 
	 * 
	 * 返回一个图层对象
	 */
	public MVLayer addMVLayer(String filePath, String maskPath,boolean isRepeat) {

		MVLayer mvlayer = new MVLayer(filePath, maskPath,true,isRepeat,this.width,this.height,updateMode);
		if (isRenderThread()) {
			mvlayer.setupGL();   //绘制线程是否已经启动,如果已经启动,则在缓寸提前初始化
			insertLayer(mvlayer);
        } else {
        	synchronized (layersToAdd) {
        		layersToAdd.add(mvlayer);
        	}
        	mvlayer.preload();
        }
		return mvlayer;

	}

    /**
	 * 添加YUV数据图层
	 */
	public YUVLayer addYUVLayer(int w, int h) {
		YUVLayer mlayer = new YUVLayer(this.context, w, h, width, height,null,updateMode);
		if (isRenderThread()) {
			mlayer.setupGL();   //绘制线程是否已经启动,如果已经启动,则在缓寸提前初始化
			insertLayer(mlayer);
        } else {
        	synchronized (layersToAdd) {
        		layersToAdd.add(mlayer);
        	}
        	mlayer.preload();
        }
		return mlayer;
	}
	
	/**
	 * 增加动画图层
	 * 
	 * 
	 * 	返回一个图层对象
	 */
	public GifLayer addGifLayer(int resId) {
		GifLayer mlayer=new GifLayer(context,resId,width, height,null,updateMode);
		if(isRenderThread()) {
			mlayer.setupGL();   //绘制线程是否已经启动,如果已经启动,则在缓寸提前初始化
			insertLayer(mlayer);
        } else {
        	synchronized (layersToAdd) {
        		layersToAdd.add(mlayer);
        	}
        	mlayer.preload();
        }
		return mlayer;
	}

	public GifLayer addGifLayer(String filepath) {
		GifLayer mlayer=new GifLayer(filepath,width, height,null,updateMode);
		if(isRenderThread()) {
			mlayer.setupGL();   //绘制线程是否已经启动,如果已经启动,则在缓寸提前初始化
			insertLayer(mlayer);
        } else {
        	synchronized (layersToAdd) {
        		layersToAdd.add(mlayer);
        	}
        	mlayer.preload();
        }
		return mlayer;
	}



	/*===========图层前后交换的功能===============*/
	/**
	 * 更改layer在当前队列中的位置 注意: 是在队列中改变position,非layer 自己的position
	 * 
	 * @param layer
	 *            要移动的图层
	 * @param dst
	 *            目标位置
	 */
	public void changeLayerPosition(Layer layer, int dst) {
		synchronized (layerLock) {
			// Ignored while an earlier change is still pending.
			if(pendingPositionChange==null) {  
				pendingPositionChange =new LayerReorder(layer,dst);
			}
		}
	}
	/**
	 * 将指定的layer交换位置.
	 * @param layer1
	 * @param layer2
	 */
	public void swapTwoLayerPosition(Layer layer1,Layer layer2) {
		synchronized (layerLock) {
			if(pendingPositionChange==null) {  
				pendingPositionChange =new LayerReorder(layer1,layer2);
			}
		}
	}
	/**
	 * 将指定的layer放到最底层.
	 * @param layer
	 */
	public void bringToBack(Layer layer) {
		synchronized (layerLock) {
			pendingBringToBack=layer;
		}
	}
	/**
	 * 将指定的layer放到最前层.
	 * @param layer
	 */
	public void bringToFront(Layer layer) {
		synchronized (layerLock) {
			pendingBringToFront=layer;
		}
	}
	/*===========图层前后交换的功能===============*/


	/*===========================================添加图层, ====================================================*/ 

	
	/**
	 * 启动绘制线程, 并等待编码器创建完成.
	 */
	@Override
	public boolean startDrawPad() {

		// When already running no new thread is started and the current started value is returned.
		if(!running){
			setActive(true);
			frameReady = false;
			new Thread(this).start();
			// Blocks until run signals either a configured encoder or a failure.
			awaitFrameSignal();  // 等待编码器创建等操作完成.
		}
		return started;
	}

	public boolean startDrawPad(boolean pause){
		// Setting the pause first makes the loop start in the skipping state, so the encoder begin
		// is deferred.
		setPaused(pause);
		return  startDrawPad();
	}
	


	/*===========================================添加图层 ====================================================*/ 
	
	public boolean isRunning() {
		return running;
	}

	/**
	 * 要求所有的图层刷新一下显示.
	 */
	@Override
	public final void refreshLayers() {
		// Runs on the calling thread over layerList without taking any lock.
		for(Layer layer:layerList)	{	
			layer.beginRefresh();
			layer.drawLayer();
			layer.endRefresh();
		}
	}

	/*===========================================删除图层， ====================================================*/ 

	@Override
	public void removeLayer(Layer layer) {
		if(layer!=null){
			// The layer is marked at once but deleted and released later on the render thread.
			layer.markRemoved();
			synchronized (layersToRemove) {
				layersToRemove.add(layer);
			}
		}
	}

	/**
	 * 一次删除所有的图层
	 * 
	 * 
	 * 延时加载机制，清除所有的layer;
	 * 
	 * 
	 * 不需要手工将所有的layer清除.
	 */
	@Override
	public void removeAllLayer() {
		synchronized (layersToRemove) {
			// Set under the layersToRemove monitor, which applyPendingLayers holds while reading
			// it.
			clearPending=true;
		}
	}
	/*===========================================删除图层， ====================================================*/ 

	private void applyPendingLayers()
	{
		synchronized (layersToRemove)
		{	
			if (clearPending){ // 需要等待清空图层.
				// After a full clear the individual removals are dropped, since those layers are
				// already gone.
				clearLayers();
				layersToRemove.clear();
				clearPending =false;
			}
			
			if (layersToRemove.size() > 0) {

				// Walks backwards so remove(i) does not shift entries not yet visited.
				for (int i = layersToRemove.size() - 1; i >= 0; i--) {
					Layer layer = layersToRemove.get(i);
					deleteLayer(layer);
					layer.releaseLayer();
					layersToRemove.remove(i);
				}
				layersToRemove.clear();
			}
		}
		
		synchronized (layersToAdd){
			if (layersToAdd.size() > 0) {

				for (int i = 0; i <layersToAdd.size(); i++) {
					Layer layer = layersToAdd.get(i);
					layer.setupGL();
					insertLayer(layer);
				}
				layersToAdd.clear();
			}
		}

		synchronized (layerLock) {
			
			// Applied in a fixed order: reorder, then bring to back, then bring to front, so a
			// layer named in both ends at the front.
			if(pendingPositionChange!=null) {
				applyReorder(pendingPositionChange);
				pendingPositionChange=null;
			}
			
			if(pendingBringToBack!=null) {
				moveToBack(pendingBringToBack);
				pendingBringToBack=null;
			}
			
			if(pendingBringToFront!=null) {
				moveToFront(pendingBringToFront);
				pendingBringToFront=null;
			}
			
		}  //锁保护
		
	}
	
	private void releaseAllLayers()
	{		
		// Runs only from run after the loop ends or fails, and takes no locks.
		if (layersToAdd.size() > 0) {
			for (int i = layersToAdd.size() - 1; i >= 0; i--) {
				layersToAdd.get(i).releaseLayer();
				layersToAdd.remove(i);
			}
			layersToAdd.clear();
		}
		
		if (layersToRemove.size() > 0) {
			for (int i = layersToRemove.size() - 1; i >= 0; i--) {
				layersToRemove.get(i).releaseLayer();
				layersToRemove.remove(i);
			}
			layersToRemove.clear();
		}
		
		if(layerList.size()>0) {
			for (int i = layerList.size() - 1; i >= 0; i--) {
				layerList.get(i).releaseLayer();
				layerList.remove(i);
			}
			layerList.clear();
		}
	}
	
	  /**
	   * 停止绘制, 同releaseDrawPad.
	   */
	@Override
	public void stopDrawPad() {
		 releaseDrawPad();
	}
	
	/**
	 * 停止整个drawPad
	 */
	@Override
	public void releaseDrawPad() {
		if (running){
			setActive(false);
			// The loop sees this at its next check, then finishes the encoder and signals, which
			// releases the wait below.
			running = false; //通知本线程退出
			awaitFrameSignal();  //等待线程完成.
		}
		// Reset even when the pad was not running.
		DrawPad.inUse=false;
		running=false;
	}

	/**
	 * 恢复绘制.
	 */
	public void resumeDrawPad() {
		setPaused(false);
	}

	/**
	 * 停止整个drawPad
	 */
	@Override
	public void release(){
		// Unlike releaseDrawPad, this does not call setActive(false) or reset DrawPad.inUse.
		if(running){
			running = false;
			awaitFrameSignal();
		}
		running = false;
	}


	/**
	 * 渲染画面并存入编码器
	 * 
	 * {@hide}
	 */
	@Override
	public void run() {
		
		if(outputPath==null) {
			LSOLog.e("path is null! error");
			started=false;
			signalFrame();
			return;
		}

		try{
			// Width and height are aligned before the encoder is configured, so the output size
			// can differ from the constructor values.
			if(needAlignSize) {                                //按需对齐宽高.
				width=MathUtil.alignSize(width);
				height=MathUtil.alignSize(height);
			}
			
			renderThread = Thread.currentThread();
            if (autoBitrate||encodeBitrate==0){
            	encodeBitrate=MathUtil.suggestBitrate(width*height, encodeBitrate);
            }
			
			mediaEncoder = new VideoEncoder();
			mediaEncoder.init();
			
			started= mediaEncoder.configure(width,height, encodeBitrate, frameRate, outputPath);
			// On failure the encoder is released and the starter is signalled with started false.
			if (!started) {
				mediaEncoder.releaseEncoder();
				mediaEncoder=null;
				signalFrame();
				return;
			}
			
			
			// The encoder's surface is made current before any GL call.
			mediaEncoder.makeCurrent();
			
			// 清空之前的显示
			GLUtil.clearColor(0.0f, 0.0f, 0.0f, 0.0f);
			GLUtil.clear(GL10.GL_COLOR_BUFFER_BIT);
			
			
			// If paused or waiting now, begin is deferred to the first pass that draws.
			if(!shouldSkipFrame() && mediaEncoder!=null){
				mediaEncoder.begin();//开始生成 
			}
	
			
			// running and started are set before signalling, so startDrawPad returns true and
			// isRunning already holds.
			running = true;
			started=true;
			signalFrame(); //创建编码器OK,返回给创建线程.
			
			LayerShader.gxo2(width, height);
			LayerShader.gxo1();
			
			while (isRunning()) {

				if (!shouldSkipFrame() && layerList.size()>0) {
					
					if(mediaEncoder!=null && !mediaEncoder.isBegun()){
						mediaEncoder.begin();
					}

					// 1> 等待所有视频图层解码完成
					long pts=-1;
					// Spins without sleeping until each video layer finishes decoding.
					for (Layer layer:layerList) {
						if(layer instanceof VideoLayer){
							VideoLayer vlayer=((VideoLayer) layer);
							while(vlayer.isDecoding());
						}
						
					}

					// 2> 更新图层的时间戳
					for (Layer layer:layerList){
						
						if(layer instanceof VideoLayer){
							VideoLayer vlayer=((VideoLayer) layer);
							pts	= vlayer.getPts();
							// In ALL_VIDEO_READY the last VideoLayer in the list sets the
							// timestamp; pts -1 advances it by 1000000/25 = 40000 microseconds.
							if(updateMode==DrawPadUpdateMode.ALL_VIDEO_READY){
								if(pts==-1){  //没有有效的pts,则按每秒25帧递增.
									presentationTimeUs=presentationTimeUs+(1000000/25);
								}else{
									presentationTimeUs=pts; //以最后一个图层的当前帧的PTS来作为下一次的数据帧.
								}
							}
						}
						
						if(layer instanceof MVLayer){
							((MVLayer) layer).nextMVFrame();
						}
						
						if(layer instanceof GifLayer){
							((GifLayer) layer).nextGifFrame();
						}
					}
					// 自动刷新时间戳
					if(updateMode==DrawPadUpdateMode.AUTO_FLUSH){
						frameCount++;
						if(frameRate!=0){
							presentationTimeUs= (frameCount* 1000000) / frameRate;
						}else{
							presentationTimeUs= (frameCount* 1000000) / 25;
						}
					}


					// 3> 更新每个图层的数据
					for (Layer layer:layerList){
						if(layer instanceof VideoLayer){
							VideoLayer vlayer=((VideoLayer) layer);
							vlayer.decodeFrame();
							vlayer.updateTexture();
						}
						if(layer instanceof CanvasLayer){
							((CanvasLayer) layer).drawCanvas();
						}
					}
					
					// 4> 绘制整个图像
					drawFrame();
					
					 //检查硬编码出现错误.
		            if(mediaEncoder!=null && mediaEncoder.getErrorCode() == -2){
		            	 sendError(-101); //给个错误.
		            	 running=false;  //停止本混合线程.
		            }
				} else {// 暂停或者没有图层时, 等待一会;

					// The 2 ms sleep keeps the idle loop from spinning; a blank frame is drawn
					// only when there are no layers and nothing is paused.
					MathUtil.sleep(2);
					if( layerList.size() ==0 && ! shouldSkipFrame() ){
						drawBlank(); // 没有图层,则显示黑色.
					}
				}
				onLoopEnd();
				
				// 处理待删除和待添加的图层,
				applyPendingLayers();
			}

			//结束编码
			if (mediaEncoder != null) {
				// The encoder is finished before layers are released and the encoder itself is
				// freed.
				mediaEncoder.finish();
			}
			
			releaseAllLayers();
			
			if (mediaEncoder != null) {
				mediaEncoder.releaseEncoder();
				mediaEncoder=null;
			}
			
			running = false;
			onCompleted();
			// Signals last so a caller blocked in releaseDrawPad resumes only after onCompleted.
			signalFrame();
			
		}catch (Exception e){
			// Failure cleanup mirrors normal shutdown, clears started and still signals so no
			// caller stays blocked.
			LSOLog.e("DrawPad run is error!!!", e);

			releaseAllLayers();
			
			try{
				if (mediaEncoder != null) {
					mediaEncoder.releaseEncoder();
					mediaEncoder=null;
				}
			}catch (Exception ee){
				ee.printStackTrace();
				LSOLog.e("DrawPad run is error!!!", ee);
			}

			running = false;
			started=false;
			sendError(-101);
			signalFrame();
			e.printStackTrace();
		}
	}

	/**
     * 是否跳过这一帧，类似于播放时候的drop
     */
    private boolean shouldSkipFrame(){
        // A frame is skipped when the pad is paused or waiting.
        if ( isPaused() ){
            return true;
        }
        if (isWaiting()){
            return true;
        }
        return false;
    }
	

	/**
	 * 在编码线程中循环时,设置时间戳的刷新方式和帧率.
	 * 
	 * @param mode
	 *            时间戳的刷新方式, 默认是自动刷新.
	 * @param fps
	 *            帧率
	 */
	@Override
	public void setUpdateMode(DrawPadUpdateMode mode,int fps){
		// Read by the loop on its next pass; fps 0 falls back to 25 in AUTO_FLUSH.
		this.updateMode=mode;
		frameRate=fps;
	}
	
	public   void   setEncodeBitrate(int bitrate) {
		// Takes effect only if set before run configures the encoder.
		this.encodeBitrate = bitrate;
	}
}

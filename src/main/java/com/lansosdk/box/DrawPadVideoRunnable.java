/*
 * Decodes a source video, draws it and any added overlay layers with OpenGL on a worker thread,
 * encodes the composite and attaches audio to the output file. The constructor probes the media
 * and builds an AudioPad with a main audio layer. startDrawPad starts run() on a new thread and
 * blocks until run signals either failure or the end of setup. run then loops frame by frame, and
 * at the end either muxes the pad's audio or stream-copies the source's own audio track. Other
 * threads queue layer additions, removals and reorders through shared lists and locks, which the
 * draw thread applies at the top of each loop iteration. Stop, cancel and release clear running
 * and wait for run to signal again.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Build;

import app.filter.FilterBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频画板, 运行在独立线程中: 解码主视频, 叠加各个图层后编码到目标文件, 并处理音频.
 */
public class DrawPadVideoRunnable extends DrawPad implements Runnable {
    
	/**
	 * Final file: either the encoder writes here directly, or one of the mux commands writes here
	 * at the end of run.
	 */
	public final String outputPath;
	/**
	 * May be replaced by the copied file in initMedia, and from then on every decode and
	 * extraction reads the copy.
	 */
	public String sourcePath;
	
	/**
	 * Created in run and set back to null when released; the render loop only encodes while it is
	 * non-null.
	 */
	public VideoEncoder encoder;
	public BoxMediaInfo mediaInfo;
	
	/**
	 * Read by startDrawPad after its wait, so it must be settled before run calls signalDone.
	 */
	public boolean  startSuccess;
	/**
	 * 为true时, 在下一次循环中删除所有图层.
	 */
	public boolean allLayersRemoved;
	/**
	 * Guards pendingReorder, pendingBackLayer and pendingFrontLayer between caller threads and the
	 * draw thread.
	 */
	public Object layerLock = new Object();
	/**
	 * Both queues are guarded by synchronizing on the list itself and are drained by the draw
	 * thread in applyPendingChanges.
	 */
	public ArrayList layersToAdd;
	public ArrayList layersToRemove;
	/**
	 *在停止以后设置为true 
	 */
	public boolean cancelled=false;
	
	/**
	 * Created in initMedia; released at the start of run when nothing needs it, or earlier by
	 * setIngoreAudio, after which audio is stream-copied instead.
	 */
	public AudioPad audioPad = null;
	/**
	 * Set by the addAudioLayer overloads when the pad accepts a layer; when true before run
	 * starts, the pad is kept.
	 */
	public boolean hasExtraAudio=false;
	
	public DrawPadUpdateMode updateMode=DrawPadUpdateMode.ALL_VIDEO_READY;
	
	
	/**
	 * Lists of LSOTimeRange read once by createVideoLayer, which applies each range to both the
	 * main video and main audio layers; any non-empty list also keeps the audio pad alive.
	 */
	public List timeStretchRanges=new ArrayList();
	public List timeFreezeRanges=new ArrayList();
	public List timeRepeatRanges=new ArrayList();
	
	/**
	 * Both in microseconds; durationUs of 0 means encode until the main video ends.
	 */
	public long startTimeUs=0;
	public long durationUs=0;
	
	public VideoLayer mainVideoLayer;
	public MainAudioLayer mainAudioLayer=null;
	
	/**
	 * Display size of the main video, with codec width and height swapped for 90 or 270 degree
	 * rotation.
	 */
	public int videoWidth;
	public int videoHeight;
	
	/**
	 * 0 makes run pick a bitrate through MathUtil.getSuggestBitrate.
	 */
	public int encoderBitrate=0;
	public FilterBase videoFilter=null;
	
	/**
	 * Set by caller threads and consumed under layerLock by applyPendingChanges on the next loop
	 * iteration.
	 */
	public LayerReorder pendingReorder=null;
	public Layer pendingBackLayer=null;
	public Layer pendingFrontLayer=null;
	public Object syncObject=new Object();
	
	/**
	 * @param ctx
	 * @param path     视频文件路径.
	 * @param width    渲染时的宽度.
	 * @param height   渲染时的高度
	 * @param bitrate   目标文件的比特率
	 * @param vFilter   叠加在视频上的滤镜.
	 * @param outFle    目标文件路径.
	 */
	public DrawPadVideoRunnable(Context ctx,String path,int width,int height,int bitrate,FilterBase vFilter,String outFle) {
		
		super(ctx,width,height);
		
		this.sourcePath = path;
		this.layersToRemove = new ArrayList();
		this.layersToAdd = new ArrayList();
		this.videoFilter = vFilter;
		this.encoderBitrate = bitrate;
		this.outputPath = outFle;
		initMedia();
	}
	/**
	 * 
	 * @param ctx
	 * @param path             视频文件路径.
	 * @param startTime_us     从哪个时间开始录制.注意:精度到us
	 * @param width               
	 * @param height
	 * @param bitrate
	 * @param vFilter
	 * @param outFle
	 */
	public DrawPadVideoRunnable(Context ctx,String path,long startTime_us,int width,int height,int bitrate,FilterBase vFilter,String outFle) {
		
		super(ctx,width,height);
		
		this.sourcePath = path;
		this.layersToRemove = new ArrayList();
		this.layersToAdd = new ArrayList();
		this.videoFilter = vFilter;
		this.encoderBitrate = bitrate;
		this.outputPath = outFle;
		// Must be set before initMedia, because a silent main audio track is sized from the video
		// duration minus this start time.
		this.startTimeUs = startTime_us;
		initMedia();
	}
	
	// 读取媒体信息, 并为主视频创建主音频层; 没有音频时添加一段44100采样率的主音频.
	private void initMedia(){
		mediaInfo=new BoxMediaInfo(sourcePath); 
		mediaInfo.prepare();
		
		// A null pixel format sends the file through FileCopier and re-probes the copy with
		// ConvertedMediaInfo; later steps use only the copy.
		if(mediaInfo.vPixelFmt==null){
			this.copiedPath = FileCopier.copy(sourcePath);
			LSOLog.warningCopyFile();
			
			mediaInfo=new ConvertedMediaInfo(copiedPath); 
			mediaInfo.prepare();
			
			sourcePath = copiedPath; //换成新的文件
		}
		audioPad=new AudioPad(mContext);
		
		AudioLayer layer;
		if(!mediaInfo.hasAudio()){ 
			if(durationUs>0){
				layer=audioPad.addMainAudio(durationUs/1000000.0f, 44100);
			}else{
				// Example: vDuration 10 s and startTimeUs 2,500,000 give a silent 44100 Hz main
				// track of 7.5 s.
				float durationS=startTimeUs/1000000.0f;
			    durationS= mediaInfo.vDuration-durationS;
				layer=audioPad.addMainAudio(durationS, 44100);
			}
		}else{
			// aDuration is in seconds and is converted to microseconds, e.g. 12.5 s becomes
			// 12,500,000.
			layer=audioPad.addMainAudio(sourcePath,startTimeUs,(long)(mediaInfo.aDuration*1000.0f*1000.0f));
		}
		mainAudioLayer=(MainAudioLayer)layer;
	}
	
	/**
	 * Volatile because caller threads clear it to stop the render loop; run also clears it on an
	 * encoder error or when durationUs is reached.
	 */
	public volatile boolean running=false;
	 
	@Override
	public boolean startDrawPad(){
		// A second call while running starts nothing and returns the earlier result. signaled is
		// cleared before the thread starts so a leftover signal from an earlier run cannot release
		// this wait.
		if(!running){
		  setStarted(true);
		   signaled = false;
		   new Thread(this).start();
		   waitForSignal();
		}
		return startSuccess;
	}
	
	/**
	 * The flag is set before the thread starts so run sees it from the first frame.
	 */
	public boolean startDrawPad(boolean ingoreVideo){
		 setIngoreVideo(ingoreVideo);
		 return startDrawPad();
	}
	
	public float mainVideoFrameRate=25f;
	public Thread thread;
	
	private boolean isOnDrawThread()
	{
		// thread is assigned only inside run, so before that this is false for every caller, and
		// the add methods take the queued path.
		return (Thread.currentThread() == thread);
	}
	
	public String copiedPath;
	public String extractedAudioPath;
	public String videoTempPath=null;
	public String audioTempPath=null;
	
	@Override
	public void run() {
				
				// Failing here still signals through onStartFailed, so a caller blocked in
				// startDrawPad returns false instead of hanging.
				if(sourcePath==null || outputPath==null){
					 LSOLog.e("path is null! error");
					 onStartFailed();
					 return ;
				}
				
				mainVideoFrameRate=mediaInfo.vFrameRate;
				// A zero bitrate or zero codec size is treated as unreadable media.
				if(mediaInfo.vBitRate==0 || mediaInfo.vCodecHeight==0 || mediaInfo.vCodecWidth==0){
					LSOLog.e("video do MediaInfo is error");
					onStartFailed();
					return ;
				}
				
				try{
					if(alignSize){
						this.width=MathUtil.align(this.width);
						this.height= MathUtil.align(this.height);
					}
					
					// Recorded before any layer exists, so add calls made on the draw thread
					// itself set up their layers at once instead of queueing and waiting on
					// themselves.
					thread = Thread.currentThread(); //绘制线程
					
					if(autoBitrate || this.encoderBitrate==0){
						// The suggestion is based on the pixel count, e.g. 1280x720 passes
						// 921,600.
						this.encoderBitrate = MathUtil.getSuggestBitrate(width*height, this.encoderBitrate);
					}
					encoder=new VideoEncoder();
					encoder.create();
					 
					// initMedia always creates an audioPad. Unless extra audio or time ranges were
					// added, it is dropped here, and the source audio is stream-copied out and muxed
					// at the end instead of going through the pad.
					if(!this.hasExtraAudio &&  this.audioPad !=null && !hasTimeRanges()){
						this.audioPad.release(); //没有另外增加的音频, 则释放掉.
						this.audioPad=null;
					}
					
					// With no pad and no source audio, the encoder writes straight to outputPath
					// and nothing is muxed later; otherwise video goes to a temp MP4 and audio is
					// joined at the end.
					if(audioPad==null && !mediaInfo.hasAudio()){
						//没有音频, 直接编码到目标文件.
						startSuccess = encoder.setup(width, height, encoderBitrate,(int)mediaInfo.vFrameRate,outputPath);
					}else{
						videoTempPath=TempPathUtil.newMp4Path();
						tempFiles.add(videoTempPath);
						
						String srcPath=sourcePath;
						String audioPath;
						// The temp audio extension follows the codec: aac gives .aac, pcm_s16le
						// gives .wav, any other name is passed to TempPathUtil.newPath; with no
						// audio codec nothing is extracted.
						if(mediaInfo.aCodecName!=null){
							if(mediaInfo.aCodecName.equals("aac")){
								audioPath=TempPathUtil.newAacPath();
							}else if(mediaInfo.aCodecName.contains("pcm_s16le")){
								audioPath=TempPathUtil.newWavPath();
							}else{
								audioPath=TempPathUtil.newPath(mediaInfo.aCodecName);
							}
						}else{
							audioPath=null;
						}
						tempFiles.add(audioPath);
						
						// Builds ffmpeg-style arguments: -i source, optional -ss and -t in
						// seconds, -vn to drop video, -acodec copy to copy the audio stream
						// unchanged, and -y to overwrite. Example: startTimeUs 1,500,000 adds "-ss
						// 1.5".
						BoxVideoEditor cmd = new BoxVideoEditor();
						List cmdList = new ArrayList<String>();
						cmdList.add("-i");
						cmdList.add(srcPath);
						 
						if (this.startTimeUs > 0) {
							cmdList.add("-ss");
							cmdList.add(String.valueOf(startTimeUs/1000000.0f)); // 注意单位:s
						}
						if (this.durationUs > 0) {
							cmdList.add("-t");
							cmdList.add(String.valueOf(durationUs/1000000.0f));//注意单位:s
						}
						cmdList.add("-vn");
						cmdList.add("-acodec");
						cmdList.add("copy");
						 
						cmdList.add("-y"); // 覆盖输出文件
						cmdList.add(audioPath);
						String[] command = new String[cmdList.size()];
						for (int i = 0; i < cmdList.size(); i++) {
							command[i] = (String) cmdList.get(i);
						}
						
						//抽取失败时使用源文件中的音频.
						extractedAudioPath = audioPath==null ? srcPath : (cmd.executeVideoEditor(command) == 0 ? audioPath : srcPath);
						startSuccess = encoder.setup(width, height, encoderBitrate,(int)mediaInfo.vFrameRate,videoTempPath);
					}

					// The layers are not created yet, so only the encoder and the pad need
					// releasing before failure is signalled.
					if(!startSuccess){
						 encoder.release();
						 encoder = null;
						 if(audioPad!=null){
							 audioPad.release();
							 audioPad=null;
						 }
						 onStartFailed();
						 return ;
					}
					// The encoder's context is made current first, because the viewport, clear and
					// layer setup calls below issue GL commands.
					encoder.makeCurrent();

					GLUtil.viewport(viewX, viewY, viewWidth, viewHeight);// 根据view的大小调整的.
				    GLUtil.clear(GLES20.GL_COLOR_BUFFER_BIT);// 先清屏一次
					
					// Reads the time-range lists and video filter, so those must be set before
					// startDrawPad.
					createVideoLayer();
					
					if(audioPad!=null){
						audioTempPath=TempPathUtil.newAacPath();
						tempFiles.add(audioTempPath);

						AudioFileSource audioSource = new AudioFileSource(audioTempPath);
						audioPad.setOutput(audioSource);
						
						// Limits the pad's main audio to the same window as the video, e.g. start
						// 2 s and duration 5 s end it at 7,000,000.
						if(this.durationUs>0 && this.mainAudioLayer!=null){
							mainAudioLayer.setEndTimeUs(startTimeUs+durationUs);
						}
					}
					
					//如果编码尺寸和视频不一样,则采用scale的方式处理.
					if(MathUtil.needScale(this.width, this.height, mainVideoLayer.width, mainVideoLayer.height)){
						mainVideoLayer.setScaledValue(this.width,this.height);
					}
					attachLayer(mainVideoLayer);
					
					// When paused or stopped at this point, the render loop starts the encoders on
					// the first iteration that is not skipped.
					if(!isFrameSkipped() && encoder!=null){
						startEncoders();
					}
					running = true;
					startSuccess=true;
					cancelled=false; 
					// From here startDrawPad returns true while this thread keeps rendering.
					signalDone();//所有的准备操作都完毕.
					
					LayerShader.gxo2(width, height);
					LayerShader.gxo1();
					
					GLUtil.viewport(viewX, viewY, viewWidth, viewHeight);// 根据view的大小调整的.
				    GLUtil.clear(GLES20.GL_COLOR_BUFFER_BIT);// 先清屏一次
				    lastPTS = 0;
				    
				    //开始load视频.
				    while( !mainVideoLayer.isFinished() && running){
				    	processPending();
				    	applyPendingChanges();
				    	if(isFrameSkipped()){
				    		continue;
				    	}
						if(encoder!=null && !encoder.isStarted()){
							startEncoders();
						}
						
						waitVideoReady();
						syncEncoderTime();
						checkVideoPts(); //查询是否有帧需要更新.
						// needsPtsUpdate is cleared only after a rendered frame, so a pts whose
						// updateFrame returns false is checked again next iteration.
						if(needsPtsUpdate){
							boolean videoUpdate =false;
							if(mainVideoLayer!=null)
							{
								videoUpdate=mainVideoLayer.updateFrame();
								mainVideoLayer.releaseFrame();
							}
							
							if(videoUpdate){
								refreshVideoLayers();
								renderFrame();//编码画面.
								needsPtsUpdate = false;
								continue;
							}
						} 
						syncEncoderTime();
				    }
					//数据load完毕. 可以结束了.
				    
					if(encoder!=null){
						// finish returns the final presentation time; a positive value sets
						// lastPTS so muxWithDuration trims to the real video length.
						long pts= encoder.finish();		
        				if(pts>0){
        					lastPTS=pts;  //为了获得正确的文件总时长.
        				}
					}
					
					// 释放图层 ======================================
					releaseAllLayers();

					// 释放编码器 ======================================
					if (encoder != null) {
						encoder.release();
						encoder = null;
					}
					// 音频和视频合并 ================
					if (audioPad != null && mainAudioLayer != null) {
						if (cancelled) {
							audioPad.release();
							audioPad=null;
						} else {
							audioPad.joinSampleEnd();
							muxWithDuration(videoTempPath, audioTempPath, outputPath);
						}
					}
					// This is reached when the pad was released at startup and the run was not
					// cancelled. extractedAudioPath is
					// either the extracted track or the source file itself. In both cases
					// muxAudioVideo takes only the audio stream from it.
					if(audioPad==null && mediaInfo.hasAudio() && !cancelled){
						if(extractedAudioPath !=null){
							muxAudioVideo(videoTempPath, extractedAudioPath, outputPath);
						}
					}
					
					// After a normal mux the pad is still held, so it is released here.
					if(audioPad!=null){
						audioPad.release();
					    audioPad=null;
					}
					
					// Completion is reported only when not cancelled; cancelled is then reset so a
					// later start begins clean, and signalDone releases any stop or cancel caller
					// waiting in waitForSignal.
					running=false;
					onThreadEnd();	
					
					if(!cancelled){
						notifyCompleted();
					}
					this.cancelled=false;
					
					signalDone();
					return ;
				}catch(Exception e)
				{
					// Every layer, the encoder and the pad are released here whether the failure
					// came during setup or during rendering.
					LSOLog.e("DrawPad run is error!!!", e);
					
					// 释放图层 ======================================
					releaseAllLayers();

					// 释放编码器 ======================================
					try {
						if (encoder != null) {
							encoder.release();
							encoder = null;
						}
					} catch (Exception e2) {
						e2.printStackTrace();
					}
					// 释放声音 ===========================================
					if (audioPad != null) {
						audioPad.release();
						audioPad = null;
					}
					running=false;
					e.printStackTrace();
					LSOLog.e("DrawPad run printStackTrace!!", e);
				}	
				// Reached only after an exception, since every other path returns earlier; it
				// reports error -101 and signals, which releases a waiting startDrawPad or stop
				// caller alike.
				onStartFailed();
	}
	
 
	/**
	 * 强制停止录制, 会等待运行线程退出.
	 */
	@Override
	public void stopDrawPad(){
		 // Waits only when running; cancelled makes run skip the final mux and the completion
		 // callback.
		 if(running){
			setStarted(false);
			running=false;
			cancelled=true;
			waitForSignal();
		 }
		 DrawPad.active=false;
		 running=false;
	}
	
	public void cancelDrawPad(){
		 // Behaves the same as stopDrawPad.
		 if(running){
			setStarted(false);
			running=false;
			cancelled=true;
			waitForSignal();
		 }
		 DrawPad.active=false;
		 running=false;
	}
	/**
	 * 释放该runnable
	 */
	@Override
	public void release(){
		// Unlike stop and cancel, this leaves cancelled false, so run treats the end as normal: it
		// muxes the output and reports completion.
		if(running){
			running=false;
			waitForSignal();
		}
		running=false;
	}
	@Override
	public void releaseDrawPad(){
		 // Same steps as stopDrawPad: the output is not muxed and completion is not reported.
		 if(running){
			setStarted(false);
			running=false;
			cancelled=true;
			waitForSignal();
		 }
		 DrawPad.active=false;
		 running=false;
	}
	
	/**
	 * @return  主音频层.
	 */
	public AudioLayer getMainAudioLayer(){
		return this.mainAudioLayer;
	}
	
	/**
	 * 启动ok以后,调用该函数能获得当前的视轨对象
	 * @return  主视频层.
	 */
	public VideoLayer getMainVideoLayer(){
		return this.mainVideoLayer;
	} 
	
	private void waitForSignal() {
        // signaled is consumed after waiting, and startDrawPad clears it before a new thread
        // starts, so a signal sent before the caller waits is not lost. The loop re-checks the
        // flag after every wakeup, and interrupts are swallowed, so the caller only returns once
        // signalDone runs.
        synchronized (waitLock) {
            while (!signaled) {            
            	try {
					waitLock.wait();
				} catch (InterruptedException e) {
				}
            	
            }
            signaled = false;
        }
    }
	 
	/**
	 * Sets the flag under the lock before notify, so a waiter that checks the flag later still
	 * sees it.
	 */
	private void signalDone() {
		    synchronized (waitLock) {
		        signaled = true;
		        waitLock.notify();
		    }
	}
	

			
	/**
	 * renderFrame encodes a frame only when check accepts its presentation time; otherwise the
	 * frame is logged and skipped.
	 */
	public FrameTimer ptsChecker = new FrameTimer(" ");
	
	public volatile boolean signaled=false;

	@Override
	public final void redrawLayers() {
		
		// Draws every attached layer in list order, so later layers paint over earlier ones.
		for(Layer  layer:(ArrayList<Layer>)layers){
			layer.beginDraw();
			layer.draw();
	        layer.endDraw();
		}
	}
	
	// for thread sync
    public final Object waitLock = new Object();
    
    /**
     * The same -101 code is reported for early setup failures and for exceptions thrown while
     * rendering.
     */
    private void onStartFailed(){
		startSuccess=false;
		notifyError(-101);
		signalDone();
    }
    
	/**
	 * Runs on the draw thread at the top of each loop iteration. Removals go first, then
	 * additions, then reorders, so a layer added and repositioned in the same interval is already
	 * attached when it is moved.
	 */
	private void applyPendingChanges() {
		synchronized (layersToRemove) {
			// A remove-all request clears the attached layers and discards individually queued
			// removals.
			if(this.allLayersRemoved){
				clearLayers();
				layersToRemove.clear();
				allLayersRemoved=false;
			}
			
			if (layersToRemove.size() > 0) {
				// Each queued layer is detached before destroy, so it is no longer in the list
				// being drawn when its resources go away.
				for (int i = layersToRemove.size() - 1; i >= 0; i--) {
					Layer layer = (Layer)layersToRemove.get(i);
					detachLayer(layer);
					layer.destroy();
					layersToRemove.remove(i);
				}
				layersToRemove.clear();
			}
		}
		synchronized (layersToAdd) {
			if (layersToAdd.size() > 0) {
				for (int i = 0; i < layersToAdd.size(); i++) {
					Layer layer = (Layer)layersToAdd.get(i);
					// setup runs here on the draw thread while the encoder's GL context is
					// current.
					layer.setup();
					attachLayer(layer);
				}
				layersToAdd.clear();
			}
		}
		// swap layer positions
		synchronized (layerLock) {
			// A pending reorder is applied before the back and front moves, and each request is
			// cleared once applied.
			if(pendingReorder != null) {
				applyReorder(pendingReorder);
				pendingReorder = null;
			}
			if (pendingBackLayer != null){
				moveToBack(pendingBackLayer);
				pendingBackLayer = null;
			}
			if (pendingFrontLayer != null) {
				moveToFront(pendingFrontLayer);
				pendingFrontLayer = null;
			}
		}
	}
	
 
	/**
	 * Destroys queued additions that were never attached, queued removals, and then every attached
	 * layer including the main video layer, walking each list from the end.
	 */
	private void releaseAllLayers() {
		if (layersToAdd.size() > 0) {
			for (int i = layersToAdd.size() - 1; i >= 0; i--) {
				Layer layer = (Layer)layersToAdd.get(i);
				layer.destroy();
				layersToAdd.remove(i);
			}
			layersToAdd.clear();
		}
		if(layersToRemove.size()>0){
			for(int i=layersToRemove.size()-1;i>=0;i--){
				Layer layer=(Layer)layersToRemove.get(i);
				layer.destroy();
				layersToRemove.remove(i);
			}
			layersToRemove.clear();
		}

		// 删除layer =====================================================
		if (layers.size() > 0) {
			for (int i = layers.size() - 1; i >= 0; i--) {
				Layer layer = (Layer)layers.get(i);
				layer.destroy();
				layers.remove(i);
			}
			layers.clear();
		}
		
	}

	// 根据主视频的角度创建主视频图层, 并把变速/冻结/重复区间设置给主视频层和主音频层.
	private void createVideoLayer(){
		BoxMediaInfo info=mediaInfo;
		float angle=info.vRotateAngle;
		// Rotation of 90 or 270 swaps the codec size, e.g. 1920x1080 rotated 90 becomes 1080x1920.
		if(angle!=90.0f && angle!=270.0f){
			videoWidth=info.vCodecWidth;
			videoHeight=info.vCodecHeight;
		}else{
			int sdkInt=Build.VERSION.SDK_INT;
			videoWidth=mediaInfo.vCodecHeight;
			videoHeight=mediaInfo.vCodecWidth;
		}
		
		// A start time of zero or less decodes from 0.
		mainVideoLayer = startTimeUs>0 
				? new VideoLayer(mContext, sourcePath, startTimeUs, videoWidth, videoHeight, width, height, videoFilter, updateMode)
				: new VideoLayer(mContext, sourcePath, 0L, videoWidth, videoHeight, width, height, videoFilter, updateMode);
		
		if(timeStretchRanges!=null){
			for(LSOTimeRange range:(List<LSOTimeRange>)timeStretchRanges){
				// Each range is registered on both the video and the main audio layer so the two
				// stay aligned in time.
				mainVideoLayer.addTimeStretchForExecute(range.value, range.startUs, range.endUs);
				AudioLayer layer=mainAudioLayer;
				if(layer!=null){
					layer.addSpeedTimeRange(range.startUs, range.endUs, range.value);
				}
			}
		}
		if(timeFreezeRanges!=null){
			for(LSOTimeRange range:(List<LSOTimeRange>)timeFreezeRanges){
				mainVideoLayer.addTimeFreezeForExecute(range.startUs, range.endUs);
				AudioLayer layer=mainAudioLayer;
				if(layer!=null){
					layer.addTimeFreeze(range.startUs, range.endUs);
				}
			}
		}
		if(timeRepeatRanges!=null){
			for(LSOTimeRange range:(List<LSOTimeRange>)timeRepeatRanges){
				mainVideoLayer.addTimeRepeatForExecute(range.startUs, range.endUs, range.loopCnt);
				AudioLayer layer=mainAudioLayer;
				if(layer!=null){
					layer.addRepeatRange(range.startUs, range.endUs, range.loopCnt);
				}
			}
		}
		// setup runs after all ranges are registered, so the layer starts with them in place.
		mainVideoLayer.setup();
		
		float angle2=mediaInfo.vRotateAngle;
		if(angle2==90.0f || angle2==270.0f){
			int sdkInt=Build.VERSION.SDK_INT;
		}
	}

    public void setAudioProgressListener(onAudioPadThreadProgressListener listener){
    	// Has no effect once the pad has been released, either by setIngoreAudio or by run when no
    	// extra audio or time ranges were added.
    	if(audioPad!=null){
    	    audioPad.setAudioPadThreadProgressListener(listener);
    	}
    }
    
    /**
     * 在运行前调用, 释放内部的AudioPad, 不再处理音频.
     */
    public void setIngoreAudio(){
    	// Only before running. With the pad gone, extra audio layers can no longer be added; when
    	// the source has its own audio, run still stream-copies that track into the output.
    	if(this.audioPad!=null && !this.isRunning()){
    		this.audioPad.release();
    		audioPad=null;
    	}
    }
	
	@Override
	public void setUpdateMode(DrawPadUpdateMode mode, final int fps) {
		synchronized (this) {
			return;
		}
	}
	  
	/**
	 * 把图层放到最后面, 在绘制线程的下一次循环中执行.
	 */
	public void bringToBack(Layer layer){
		// A later call before the next loop iteration replaces the earlier layer.
		synchronized (layerLock) {
			pendingBackLayer=layer;
		}
	}
	
	/**
	 * 把图层放到最前面, 在绘制线程的下一次循环中执行.
	 */
	public void bringToFront(Layer layer){
		synchronized (layerLock) {
			pendingFrontLayer=layer;
		}
	}
	
	public void changeLayerPosition(Layer layer, int position){
		synchronized (layerLock) {
			// Only the first request is kept until the draw thread applies it; later requests in
			// the meantime are dropped.
			if(pendingReorder==null){
				pendingReorder=new LayerReorder(layer, position);
			}
		}
	}
	
	public void swapTwoLayerPosition(Layer first, Layer second){
		synchronized (layerLock) {
			if(pendingReorder==null){
				// Shares the single pending slot with changeLayerPosition, so only one of them
				// takes effect per loop iteration.
				pendingReorder=new LayerReorder(first, second);
			}
		}
	}
	
	@Override
	public void removeAllLayer(){
		synchronized (layersToRemove) {
			// Takes the same lock as applyPendingChanges so the flag and the removal queue are
			// read together.
			allLayersRemoved=true;
		}
	}
	
	@Override
	public void removeLayer(Layer layer){
		if(layer!=null){
			// The layer is marked at once but detached and destroyed on the draw thread in the
			// next loop iteration.
			layer.markRemoved();
			synchronized (layersToRemove) {
				layersToRemove.add(layer);
			}
		}
	}
	
	@Override
	public BitmapLayer addBitmapLayer(Bitmap bitmap, FilterBase filter){
		// Every add method sizes its layer to the pad. On the draw thread it is set up and
		// attached at once; from another thread it is queued for the next loop iteration and the
		// caller then calls waitSetup, so before the loop runs the queue is not drained.
		BitmapLayer layer=new BitmapLayer(bitmap, width, height, filter, updateMode);
		if(isOnDrawThread()){
			layer.setup();
			attachLayer(layer);
		}else{
			synchronized (layersToAdd) {
				layersToAdd.add(layer);
			}
			layer.waitSetup();
		}
		return layer;
	}
	
	@Override
	public CanvasLayer addCanvasLayer(){
		CanvasLayer layer=new CanvasLayer(width, height, null, updateMode);
		if(isOnDrawThread()){
			layer.setup();
			attachLayer(layer);
		}else{
			synchronized (layersToAdd) {
				layersToAdd.add(layer);
			}
			layer.waitSetup();
		}
		return layer;
	}
	
	@Override
	public DataLayer addDataLayer(int dataWidth, int dataHeight){
		// Unlike the bitmap layer, no filter is passed here.
		DataLayer layer=new DataLayer(dataWidth, dataHeight, width, height, null, updateMode);
		if(isOnDrawThread()){
			layer.setup();
			attachLayer(layer);
		}else{
			synchronized (layersToAdd) {
				layersToAdd.add(layer);
			}
			layer.waitSetup();
		}
		return layer;
	}
	
	public GifLayer addGifLayer(int resId){
		// Same flow as addBitmapLayer, with the GIF read from a resource id.
		GifLayer layer=new GifLayer(mContext, resId, width, height, null, updateMode);
		if(isOnDrawThread()){
			layer.setup();
			attachLayer(layer);
		}else{
			synchronized (layersToAdd) {
				layersToAdd.add(layer);
			}
			layer.waitSetup();
		}
		return layer;
	}
	
	public GifLayer addGifLayer(String gifPath){
		// Same flow, with the GIF read from a file path.
		GifLayer layer=new GifLayer(gifPath, width, height, null, updateMode);
		if(isOnDrawThread()){
			layer.setup();
			attachLayer(layer);
		}else{
			synchronized (layersToAdd) {
				layersToAdd.add(layer);
			}
			layer.waitSetup();
		}
		return layer;
	}
	
	public MVLayer addMVLayer(String srcPath, String maskPath){
		// The fourth constructor argument is false here; the overload below passes the caller's
		// flag instead.
		MVLayer layer=new MVLayer(srcPath, maskPath, true, false, width, height, updateMode);
		if(isOnDrawThread()){
			layer.setup();
			attachLayer(layer);
		}else{
			synchronized (layersToAdd) {
				layersToAdd.add(layer);
			}
			layer.waitSetup();
		}
		return layer;
	}
	
	public MVLayer addMVLayer(String srcPath, String maskPath, boolean enabled){
		// Same as the two-argument overload except that the caller chooses the fourth constructor
		// argument.
		MVLayer layer=new MVLayer(srcPath, maskPath, true, enabled, width, height, updateMode);
		if(isOnDrawThread()){
			layer.setup();
			attachLayer(layer);
		}else{
			synchronized (layersToAdd) {
				layersToAdd.add(layer);
			}
			layer.waitSetup();
		}
		return layer;
	}
	
	public YUVLayer addYUVLayer(int yuvWidth, int yuvHeight){
		// Sized by the incoming YUV data, drawn at pad size.
		YUVLayer layer=new YUVLayer(mContext, yuvWidth, yuvHeight, width, height, null, updateMode);
		if(isOnDrawThread()){
			layer.setup();
			attachLayer(layer);
		}else{
			synchronized (layersToAdd) {
				layersToAdd.add(layer);
			}
			layer.waitSetup();
		}
		return layer;
	}
	
	/**
	 * 运行中增加一个视频图层, 有音频时同时增加音频层. 没有运行或视频信息错误时返回null.
	 */
	public VideoLayer addVideoLayer2(String videoPath, FilterBase filter){
		BoxMediaInfo info=new BoxMediaInfo(videoPath);
		// The && means the file is probed only while running; otherwise the method returns null
		// without calling prepare.
		if(running && info.prepare()){
			float angle=info.vRotateAngle;
			int codecWidth;
			int codecHeight;
			if(angle!=90.0f && angle!=270.0f){
				codecWidth=info.vCodecWidth;
				codecHeight=info.vCodecHeight;
			}else{
				int sdkInt=Build.VERSION.SDK_INT;
				codecWidth=info.vCodecHeight;
				codecHeight=info.vCodecWidth;
			}
			VideoLayer layer=new VideoLayer(videoPath, codecWidth, codecHeight, width, height, filter, updateMode);
			if(isOnDrawThread()){
				layer.setup();
				attachLayer(layer);
			}else{
				synchronized (layersToAdd) {
					layersToAdd.add(layer);
				}
				layer.waitSetup();
			}
			float angle2=info.vRotateAngle;
			if(angle2==90.0f || angle2==270.0f){
				int sdkInt=Build.VERSION.SDK_INT;
			}
			if(info.hasAudio()){
				// The clip's audio goes through addAudioLayer, which returns null when the pad was
				// already released, so the audio is dropped in that case.
				addAudioLayer(videoPath);
			}
			return layer;
		}
		return null;
	}

	    /**
	     * 把音频和视频合并到一个文件
	     * @return 执行的结果
	     */
	    public static int muxAudioVideo(String videoFile,String audioFile ,String outFile) {

	        // Maps audio from the first input and video from the second, copies both streams, and
	        // applies aac_adtstoasc so ADTS AAC can be stored in MP4. run treats a zero result
	        // from executeVideoEditor as success, but ignores it here.
	        List cmdList = new ArrayList();
	        cmdList.add("-i");
	        cmdList.add(audioFile);
	        cmdList.add("-i");
	        cmdList.add(videoFile);
	        cmdList.add("-map");
	        cmdList.add("0:a");
	        cmdList.add("-map");
	        cmdList.add("1:v");
	        cmdList.add("-acodec");
	        cmdList.add("copy");
	        cmdList.add("-vcodec");
	        cmdList.add("copy");
	        cmdList.add("-absf");
	        cmdList.add("aac_adtstoasc");
	        cmdList.add("-y"); // 覆盖输出文件
	        cmdList.add(outFile);

	        String[] command = new String[cmdList.size()];
	        for (int i = 0; i < cmdList.size(); i++) {
	            command[i] = (String) cmdList.get(i);
	        }
	        BoxVideoEditor cmd = new BoxVideoEditor();
	        return cmd.executeVideoEditor(command);
	    }
	    
	    /**
	     * 合并视频和音频, 时长超过1秒时按最后一帧的时间截断.
	     */
	    private int muxWithDuration(String videoFile,String audioFile ,String outFile) {
	        // Takes the default streams of both inputs and copies them. Example: lastPTS 8,040,000
	        // adds "-t 8.04"; when lastPTS is at most 1,000,000 no limit is added.
	        List cmdList = new ArrayList();
	        cmdList.add("-i");
	        cmdList.add(videoFile);
	        cmdList.add("-i");
	        cmdList.add(audioFile);
	        if(lastPTS>0){
	        	float durationS=lastPTS/1000000.0f;
	        	if(durationS>1.0f){
	        		cmdList.add("-t");
	        		cmdList.add(String.valueOf(durationS));
	        	}
	        }
	        cmdList.add("-vcodec");
	        cmdList.add("copy");
	        cmdList.add("-acodec");
	        cmdList.add("copy");
	        cmdList.add("-y"); // 覆盖输出文件
	        cmdList.add(outFile);

	        String[] command = new String[cmdList.size()];
	        for (int i = 0; i < cmdList.size(); i++) {
	            command[i] = (String) cmdList.get(i);
	        }
	        return new BoxVideoEditor().executeVideoEditor(command);
	    }
	    
	   //当前最后一帧的时间戳.
	   public long lastPTS=0;
		 
	   /**
	    * Advances every video layer except the main one and refreshes canvas layers; the returned
	    * flag holds only the last video layer's result.
	    */
	   private boolean refreshVideoLayers(){
    	   	boolean update=false;
    	   	for(Layer  layer:(ArrayList<Layer>)layers){ 
    	   		if(layer!=mainVideoLayer){
    	   			if(layer instanceof VideoLayer){
    	   				VideoLayer videoLayer=(VideoLayer)layer;
    	   				update=videoLayer.updateFrame();
    	   				videoLayer.releaseFrame();
    	   			}
    	   			if(layer instanceof CanvasLayer){
    	   				CanvasLayer canvasLayer=(CanvasLayer)layer;
    	   				canvasLayer.refresh();
    	   			}
    	   		}
    	   	}
    	   	return update;
    	} 
	   
	   private void renderFrame(){
		    // While paused nothing is drawn, and the caller still clears needsPtsUpdate, so that
		    // frame is not encoded.
		    if(isPaused()){
		    	return ;
		    }
			long presentationTimeUs=pendingPts;
    		if(ptsChecker.check(presentationTimeUs)) {
    			
    			for(Layer  layer:(ArrayList<Layer>)layers){
         		   // Every layer gets the main video's time before drawing so overlays stay in
         		   // step with it.
         		   layer.updateTime(presentationTimeUs);
        	    }
    			 
    			notifyFrame(presentationTimeUs);
    			updateTimeline(presentationTimeUs);
    			
    			// A failed shader prepare reports -105 and drops only this frame; the loop keeps
    			// running.
    			if( !LayerShader.prepare(viewX, viewY, viewWidth, viewHeight,2)){//错误
    				notifyError(-105);
    				return ;
    			}
    		 
				// Drawing happens under this object's monitor, shared with setUpdateMode.
				synchronized (this) {
					if(encoder!=null){
						for (Layer layer : (ArrayList<Layer>)layers) {
							layer.prepareFrame();
							layer.draw();
						}
					 }
				}
				 LayerShader.layers2();
               if(encoder!=null){
				   encoder.encodeFrame(presentationTimeUs);
			   }
				notifyProgress(presentationTimeUs);//进度更新
				// The main frame's time is compared with durationUs directly, e.g. with durationUs
				// 5,000,000 the loop stops after the first frame at or past 5 s.
				if(durationUs>0){//到达设置的时长后结束.
					if(presentationTimeUs>=durationUs){
						running=false;
					}
				}
    		}else{
				LSOLog.w("WARNNING::  check video pts Error. ignore this frame");
    		}
	   } 
	   /**
	    * Stays -1 until the main layer reports a frame time of zero or more.
	    */
	   public long pendingPts=-1;
	   public boolean needsPtsUpdate=false;
	   private void checkVideoPts(){
        	 for(Layer  layer:(ArrayList<Layer>)layers){ 
    	   		if(layer instanceof VideoLayer){
    	   			VideoLayer videoLayer=(VideoLayer)layer;
    	   			long videoLayerTimeUs= videoLayer.getFramePts();
    	   			// Only the main video layer sets the pending time; other video layers are
    	   			// advanced in refreshVideoLayers.
    	   			if(videoLayerTimeUs>=0  && videoLayer==mainVideoLayer){
    	   				pendingPts=videoLayerTimeUs;
    	   				needsPtsUpdate=true;
    	   			}
    	   		}
    	   		// MV and GIF layers are advanced on every check, whether or not a main video frame
    	   		// is ready.
    	   		if(layer instanceof MVLayer){
    	   			((MVLayer)layer).updateFrame();
    	   		}
    	   		if(layer instanceof GifLayer){
    	   			((GifLayer)layer).updateFrame();
    	   		}
    	   		
    	   	}
	   }
       
	   private void waitVideoReady(){
		   	 for(Layer  layer:(ArrayList<Layer>)layers){ 
	    	   		if(layer instanceof VideoLayer){
	    	   			VideoLayer videoLayer=(VideoLayer)layer;
	    	   			// Spins on the draw thread until each video layer stops reporting busy.
	    	   			while(videoLayer.isBusy()){
	    	   				
	    	   			}
	    	   		}
	    	   	} 
	   }
	    
	   
        private void startEncoders() throws Exception{
        	// Video first, then audio; an exception here reaches run's catch block.
        	encoder.start(); 
    		if(audioPad!=null){
    			audioPad.start();
    		}
        }
        private void syncEncoderTime(){
        	 VideoEncoder  encoder= this.encoder;
        	 mainVideoLayer.isFinished();
        	 
    		 long pts= encoder.getEncodedPts();
    		 // -2 from the encoder reports error -104 and ends the render loop; positive values
    		 // keep lastPTS current.
    		 if(pts==-2){
    			 notifyError(-104);
    			 running=false;
    		 }
        	 if(pts>0){
        		 lastPTS=pts;  
        	 }
        }

    /**
     * 切换滤镜, 在创建主视频层前设置.
     * @param newFilter
     */
	public void setVideoFilter(FilterBase newFilter){
		// Read only by createVideoLayer, so a change after start has no effect on the main layer.
		this.videoFilter=newFilter;
	}
    /**
     * 设置主视频轨道开始的位置, 配合setDurationTimeUs使用,从媒体中间段开始编码 ,不调用,缺省从0开始
     * @param timeUs 视频开始的位置,值不大于0,则不更改.
     */
	public void setStartTimeUs(long timeUs){
		// Read at run time by the extraction command, the main video layer and the audio end time.
		if(timeUs>0){
			this.startTimeUs=timeUs;
		}
	}
	
	/**
      *  设置编码时候的码率, 如果设置为0, 则自动适配
      * @param bitrate ,码率
      */
	public void setEncoderBitrate(int bitrate){
		this.encoderBitrate=bitrate;
	}
	 
	/**
	 * 设置编码出视频的持续时间
	 * @param durationUs 编码的时长, 注意:单位:us   不大于0或超过剩余时长则不执行.
	 */
	public void setDurationTimeUs(long durationUs){
		// The bound is the remaining video after the start time, e.g. vDuration 10 s and start 2 s
		// allow at most 8,000,000; set the start time first.
		if(durationUs>0 && durationUs<=mediaInfo.vDuration*1000000.0f- startTimeUs){
			this.durationUs=durationUs;
		}
	}
	
	/**
	 * 设置编码尺寸, 运行前调用; 超过1080P时宽高各减半.
	 */
	public void setScaleValue(int width, int height){
		if(width>0 && height>0 && !isRunning()){
			// Example: 3840x2160 is 8,294,400 pixels, above the limit, so 1920x1080 is used; sizes
			// at or under the limit are kept.
			if(width*height>2088960){
				this.width=width/2;
				this.height=height/2;
				LSOLog.w(" setScaleValue  size biggeer than 1080P. divide to : " + width + " x " + height + " ===>" + this.width
                        + " x " + this.height);
				return;
			}
			this.width=width;
			this.height=height;
		}
	}
	
    /**
     * 设置变速区间.
     * @param speed     需要变速的倍速
     * @param startUs 开始的位置
     * @param endUs   结束的位置
     */
	public void addTimeStretch(float speed,long startUs, long endUs){
		// Rejects ranges ending at or before 0 or before their start; the freeze and repeat adders
		// below do no such check.
		if(endUs>0  && endUs>startUs){
			timeStretchRanges.add(new LSOTimeRange(startUs, endUs, speed));
		}
	}
	/**
	 * 设置时间冻结区间.
	 * @param startTimeUs
	 * @param endTimeUs
	 */
	public void addTimeFreeze(long startTimeUs,long endTimeUs){
		this.timeFreezeRanges.add(new LSOTimeRange(startTimeUs, endTimeUs));
	}
	
	/**
	 * 设置重复区间
	 * @param startTimeUs 开始时间
	 * @param endTimeUs 结束时间
	 * @param loopCount 循环次数
	 */
	public void addTimeRepeat(long startTimeUs,long endTimeUs,int loopCount){
		this.timeRepeatRanges.add(new LSOTimeRange(startTimeUs, endTimeUs,loopCount));
	}
	
	  /**
     * 替换变速区间列表.
     * @param tsRanges
     */
	public void addTimeStretch(List tsRanges){
		// Replaces the list reference itself; a null list is allowed because createVideoLayer and
		// hasTimeRanges check for null.
		this.timeStretchRanges =tsRanges;
	}
	/**
     * 替换时间冻结区间列表.
     * @param tsRanges
     */
	public void  addTimeFreeze(List tsRanges){
		this.timeFreezeRanges =tsRanges;
	}
	
	/**
     * 替换重复区间列表.
     * @param tsRanges
     */
	public void addTimeRepeat(List tsRanges){
		this.timeRepeatRanges =tsRanges;
	}

	/**
     * 添加音频文件到音轨中.
     * @param audioPath
     */
	public AudioLayer addAudioLayer(String audioPath){
		AudioLayer layer=null;
		// Returns null when the pad has been released; a non-null result set before run starts
		// keeps the pad alive.
		if(audioPad!=null){
			layer=audioPad.addAudioLayer(audioPath);
	        if(layer!=null){
	        	this.hasExtraAudio=true;
	        }
		}
        return layer;
	}
	/**
     * @param audioPath						需要插入的音频路径
     * @param insertToTimeBaseLineUs        插入到基线的时间点
     * @param fileStartTimeUs               音频文件的开始时间
     * @param fileDurationUs                从开始时间起使用的时长
     */
	public AudioLayer addAudioLayer(String audioPath,long insertToTimeBaseLineUs,long fileStartTimeUs,long fileDurationUs){
		AudioLayer layer=null;
		if(audioPad!=null){
			// The pad receives an end time rather than a length, e.g. file start 1 s and duration
			// 3 s give 4,000,000.
			layer=audioPad.addAudioLayer(audioPath, insertToTimeBaseLineUs, fileStartTimeUs, fileStartTimeUs+fileDurationUs);
	        if(layer!=null){
	        	this.hasExtraAudio=true;
	        }
		}
        return layer;
    }
	
	private boolean isFrameSkipped(){
		return isPaused() || isStopped();
	}
	private boolean hasTimeRanges(){
		return (timeStretchRanges!=null && !timeStretchRanges.isEmpty())
				|| (timeFreezeRanges!=null && !timeFreezeRanges.isEmpty())
				|| (timeRepeatRanges!=null && !timeRepeatRanges.isEmpty());
	}
	public boolean isRunning(){
		return this.running;
	}
	
	public AudioLayer addAudioLayer(String audioPath,long startTimeUs,long endTimeUs){
		AudioLayer layer=null;
		if(audioPad!=null){
			// The startTimeUs parameter shadows the field and is used as the insertion point on
			// the timeline; the file is read from 0 to endTimeUs.
			layer=audioPad.addAudioLayer(audioPath, startTimeUs, 0, endTimeUs);
	        if(layer!=null){
	        	this.hasExtraAudio=true;
	        }
		}
		return layer;
	}

}

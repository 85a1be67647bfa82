/*
 * Builds a composition of animated layers, bitmaps, MV clips and videos in a CompositionEngine,
 * gathers its audio, and on a worker thread either plays it on a Surface or encodes it to an MP4
 * file. Callers add layers and audio, then call startPreview or startExport, which start run() on
 * a new thread and block in waitForSignal until notifyExport sets the shared static exportReady
 * flag. run() reads the frame geometry, settles one audio path, loads the engine and starts helper
 * threads. It then runs the preview loop, which syncs frames to AudioPlayer's position. After that
 * it waits for the export flag, writes frames through VideoFrameWriter or, as a fallback,
 * VideoEncoder, and muxes audio into the result. Static accessors at the end let helper runnables
 * read and write this instance's fields.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;

import app.filter.FilterBase;
import ae.calvolor.CompositionHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs on its own thread; most fields are public and are read or written by the caller thread and
 * by helper runnables.
 */
public class AECompositionRunnable extends AbstractBoxTask implements Runnable
{
	public Context context;

	/**
	 * 合成引擎类.
	 */
	public CompositionEngine compositionEngine = null;

	public AudioPlayer player =null;
	
	public AudioLayerHolder audioLayerHolder = null;
	
	/**
	 * 是否init完成,初始化EGL SurfaceHolder结束
	 */
	public boolean ready = false;
	/**
	 * 是否在预览, 当预览完后, 会置为false
	 */
	public boolean previewing = false;
	/**
	 * 是否在导出
	 */
	public boolean exporting = false;
	
	/**
	 * Set by cancel() and polled by the preview loop and by run(), which are on other threads, so
	 * it is atomic.
	 */
	public AtomicBoolean cancelled = new AtomicBoolean(false);
	
	
	
	/**
	 * Zero until run() copies the engine's geometry; previewBuffer and export sizes depend on
	 * them.
	 */
	public int frameWidth = 0;
	public int frameHeight = 0;
	public int frameRate = 25;

	/**
	 * Placeholder until run() takes the engine's value; it turns microsecond times into frame
	 * indexes and steps export timestamps.
	 */
	public long frameDurationUs = 60 * 1000;

	
	/**
	 * Created only in runPreviewLoop, and released at its end or in run()'s catch block.
	 */
	public EglCore eglCore;
	public Surface surface = null;
	public WindowSurface eglSurface;
	
	/**
	 * 预览的buffer, 把每次读取的数据放入这里.
	 */
	public byte[] previewBuffer;
	
	public byte[] frameBuffer;
	
	/**
	 * Refreshed from the engine after each successful json, segment, MV or video layer; run()
	 * lowers it to cutDurationUs when the cut is shorter.
	 */
	public long durationUs = 0;
	
	public boolean previewLooping = false;
	
	/**
	 * Checked on every preview pass; while true the loop pauses the player and sleeps 1 ms instead
	 * of drawing.
	 */
	public AtomicBoolean paused = new AtomicBoolean(false);

	/**
	 * Set true in runPreviewLoop and runYuvExport. startPreview and startExport spawn a thread
	 * only while it is false, and cancel() spawns CancelRunnable only while it is true.
	 */
	public boolean running = false;
	/**
	 * Single audio source used when no extra audio layer is mixed; MV and video layers overwrite
	 * it with the engine's audio path.
	 */
	public String audioAssetPath = null;
	
	public boolean isSupport(){
		// Both the GPU check and the encoder check must pass.
		if(DeviceCapability.isGpuSupported() && DeviceCapability.isEncoderSupported()){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * When true, run() starts the holder's mix instead of using audioAssetPath directly.
	 */
	public boolean audioLayerAdded =false; //是否调用了添加额外的音频层.
	public int layerCount=0;  	//当前添加了几个AE层.多个文件需要进行融和.
	public int exportBitrate=0;
	
	
	/**
	 * 在需要多个原始文件时: 根据当前的分辨率和是否有音频等信息混合的最终文件.
	 * 
	 */
	public String finalPath=null; 
	
	/**
	 * Starts true; it is turned off when joining the prepare thread or the YUV export throws, and
	 * that selects runGlExport.
	 */
	public boolean yuvExport =true;
	
	public ExportInfo exportInfo = null;
	public long exportedTimeUs = 0;
	
	/**
	 * Player, audio holder and engine all exist from construction; later null checks cover run(),
	 * which nulls the holder, and the error path, which nulls the engine and player.
	 */
	public AECompositionRunnable(Context context){
		this.context = context;
		player = new AudioPlayer(context);
		audioLayerHolder = new AudioLayerHolder();
		compositionEngine = new CompositionEngine();
	}
	
	/**
	 * startPreview refuses to start unless this surface is non-null and valid.
	 */
	public void setSurface(Surface surface){
		this.surface = surface;
	}
	
	public float playerVolume =1.0f;
	
	
	/**
	 * Gives the holder a base track before an extra layer is added. If it has no main audio: with
	 * a cut set, the holder length becomes the cut and audioAssetPath is added as an ordinary
	 * track; otherwise audioAssetPath becomes the main audio; otherwise a track of durationUs is
	 * used; otherwise it fails. Example: cutDurationUs 5000000 gives setDuration(5.0f).
	 */
	private boolean prepareAudio(){
		if(audioLayerHolder!=null && !audioLayerHolder.hasMainAudio()){
			
			if(cutDurationUs>0){//当指定截取一段音频时.先clip音频,然后添加该段音频段.
				audioLayerHolder.setDuration( cutDurationUs/1000000.0f);
				if(audioAssetPath!=null){
					audioLayerHolder.addAudio(audioAssetPath);
				}
				return true;
			}
			
			if(audioAssetPath!=null){
				audioLayerHolder.setMainAudio(audioAssetPath);
				return true;
			}
			
			if(durationUs>0){
				audioLayerHolder.setDuration( durationUs/1000000.0f);
				return true;
			}
			LSOLog.e("addAudio Error please add AE export files first!!");
			return false;
		}else{
			// Returns true when the holder already has main audio, and false only when the holder
			// was released.
			return audioLayerHolder!=null; //默认是有了.
		}
	}
	/**
	 * 增加音频层, 和指定的视频进行合成.
	 * 
	 * @param audio
	 * @return 额外音频层
	 */
	public  AudioLayer addAudioLayer(LSOAudioAsset audio){
		if(audio!=null ){
			//如果要增加的音频,和当前的时长差别小于1秒,当成是一个
			if(MathUtil.abs(audio.getDurationUs()-durationUs)<1000000 && (audioLayerHolder==null && audioAssetPath==null) ){
				audioAssetPath = audio.getAudioPath();
				return null;
			}
		}
		if(prepareAudio()){
			ExtraAudioLayer layer =  audioLayerHolder.addAudioAsset(audio);
			// A non-null layer switches run() to the mixing branch.
			audioLayerAdded = layer!=null;
			return layer;
		}else{
			return null;
		}
	}
	/**
	 * 增加音频到AEModule对应的层中.
	 * @param path
	 */
	public void addAeModuleAudio(String path){
		// Only records the path; run() uses it when no extra audio layer was added.
		audioAssetPath = path;
	}
	public void addAeModuleAudio(LSOAudioAsset audio){
		if(audio!=null)
			audioAssetPath = audio.getAudioPath();
	}
	/**
	 * 增加音频层, 和指定的视频进行合成.
	 * 
	 * @param path
	 * @return 额外音频层
	 */
	public AudioLayer addAudioLayer(String path){
		// Same shortcut as the asset overload, without the duration check: the path is just stored
		// once the holder has been released.
		if(path!=null && audioLayerHolder==null && audioAssetPath==null){
			audioAssetPath = path;
			return null;
		}
		
		if(prepareAudio()){
			ExtraAudioLayer layer = audioLayerHolder.addAudio(path);
			audioLayerAdded = layer!=null;
			return layer;
		}else{
			return null;
		}
	}
	
	/**
	 * 增加音频层, 和指定的视频进行合成.
	 * 
	 * @param path
	 * @param audioBeginUs  音频开始时间
	 * @param audioEndUs     音频结束时间
	 * @param videoDurationUs  视频截取总时长
	 * @return
	 */
	public AudioLayer addAudioLayer(String path,long audioBeginUs,long audioEndUs,long videoDurationUs){
		// Always goes through prepareAudio, so the range is mixed over a base track.
		if(prepareAudio()){
			ExtraAudioLayer layer = audioLayerHolder.addAudioRange(path,audioBeginUs,audioEndUs,videoDurationUs);
			audioLayerAdded = layer!=null;
			return layer;
		}else{
			return null;
		}
	}
	/**
	 * 获取MV中的音频层
	 * @return
	 */
	public  AudioLayer getAEAudioLayer(){
		// Returns null when the holder was released or no main audio was set.
		if(audioLayerHolder!=null && audioLayerHolder.hasMainAudio()){
			return audioLayerHolder.mainAudioLayer;
		}else{
			return null;
		}
	}
	
	/**
	 * add ae module json file to this composition.
	 * 
	 * @param holder
	 * @return
	 */
	public AEJsonLayer addAeLayer(CompositionHolder holder){
		if(compositionEngine==null ||  holder==null){
			return null;
		}else{
			// Filled once, from the image-asset key count of the first holder added;
			// computeExportBitrate picks the high bitrate table when it is 6 or more.
			if(audioChannels==0){
				audioChannels = holder.getImageAssets()!=null ? holder.getImageAssets().keySet().size() : 0;
			}
			
			AEJsonLayer layer =compositionEngine.addJsonLayer(holder);
			if(layer!=null){
				durationUs =compositionEngine.getDurationUs();
				// Counts only successful adds; run() merges the layers when the count exceeds one.
				layerCount++;
			}
			return layer;
		}
	}

	public AESegmentLayer addAeLayer(List<CompositionHolder> holders){
		if(compositionEngine!=null){
			// Unlike the single-holder overload, this one leaves audioChannels unchanged.
			AESegmentLayer layer =compositionEngine.addSegmentLayer(holders);
			if(layer!=null){
				durationUs =compositionEngine.getDurationUs();
				layerCount++;
			}
			return layer;
		}else{
			return null;
		}
	}
	

	public BitmapLayer addBitmapLayer(Bitmap bitmap){
		// Bitmap layers change neither durationUs nor layerCount.
		if(compositionEngine!=null){
			return compositionEngine.addBitmapLayer(bitmap);
		}else{
			return null;
		}
	}
	/**
	 *  add bitmaps to this composition.
	 * 
	 * @param bitmaps bitmaps to convert to video layers.
	 * @param durationUs  each bitmap show time, unit microseconds 
	 * @param isFillEndGap after last bitmap show durationUs, the composition is still active. if true. the composition same to before show last bitmap.
	 * @return
	 */
	public BitmapLayer addBitmapLayer(ArrayList<Bitmap> bitmaps,long durationUs,boolean isFillEndGap){
		if(compositionEngine!=null){
			return compositionEngine.addBitmapsLayer(bitmaps, durationUs, isFillEndGap);
		}else{
			return null;
		}
	}
	
	/**
	 * 增加MV层, 用于AE局部合成导出.
	 * @param aePath ae mv path
	 * @param keypath ae mv key path
	 * @return
	 */
	public AEMVLayer addMVLayer(String aePath,String keypath){
		if(compositionEngine!=null){
			AEMVLayer layer =compositionEngine.addMVLayer(aePath,keypath);
			if(layer!=null){
				durationUs =compositionEngine.getDurationUs();
				// The MV's own audio replaces any earlier audioAssetPath.
				if(compositionEngine.getAudioPath()!=null){
					audioAssetPath = compositionEngine.getAudioPath();
				}
			}
			return layer;
		}else{
			return null;
		}
	}
	
	/**
	 *Add video layer to composition.
	 * 
	 * @param videoPath
	 * @return
	 * @throws IOException
	 */
	public AEVideoLayer addVideoLayer(String videoPath) throws IOException{
		if(compositionEngine!=null){
			AEVideoLayer layer = compositionEngine.addVideoLayer(videoPath);
			if(layer!=null){
				durationUs =compositionEngine.getDurationUs();
				// Same as MV layers: the engine's audio path, when present, becomes the single
				// audio source.
				if(compositionEngine.getAudioPath()!=null){
					audioAssetPath = compositionEngine.getAudioPath();
				}
			}
			return layer;
		}else{
			return null;
		}
	}
	
	/**
	 * 释放资源
	 */
	@Override
	public void release(){
		// Release and cancel do the same work.
		cancel();
	}
	/**
	 * cancel this composition run thread ,release resource.
	 *  取消合成, 清理数据.
	 */
	public void cancel(){
		cancelled.set(true);
		previewing =false;
		exporting=false;
		// CancelRunnable goes on the shared static cancelThread, and exportReady is cleared first.
		// The next startPreview or startExport joins that thread for at most 500 ms before
		// starting.
		if(running){//if cancel() and running status.
			exportReady=false;
			running=false;
			cancelThread= new Thread(new CancelRunnable());
			cancelThread.start();
		}
		if(compositionEngine!=null){
			compositionEngine.stop();
		}
	}
	@Override
	public void finalize()  {
		release();
	}
	
	/**
	 * Set when the preview loop begins; the buffering check waits for more than 2000 ms since this
	 * time.
	 */
	public long previewStartTime=0;
	/**
	 * The first frame is drawn without waiting on audio sync; renderPreviewFrame clears the flag.
	 */
	public boolean firstFrame=true;
	
	public boolean  frameReady=false; //当前帧是否准备好了.
	public long compositionTimeUs=0; //当前帧预览的时间.

	/**
	 * 用于预览,返回当前合成的时间 长度.
	 * @return
	 */
	public long getAeDurationUs(){
		return durationUs;
	}
	
	/**
	 * True only while the preview loop is blocked in waitForBuffer.
	 */
	public boolean isBuffering(){
		return buffering.get();
	}
	
	public boolean isExportMode(){
		return exporting;
	}
	
	public boolean isRunning(){
		return running;
	}
	
	@Override
	public void run()
	{
		
	
		try {
			frameWidth =compositionEngine.getWidth();
			frameHeight =compositionEngine.getHeight();
			
			frameDurationUs = compositionEngine.getFrameDurationUs();
			durationUs=compositionEngine.getDurationUs();
			frameRate =compositionEngine.getFrameRate();
			
			// With more than one JSON or segment layer, the engine merges them before loading.
			if(layerCount>1){
				/**
				 * 多个json时: 进行文件的合并.
				 */
				compositionEngine.mergeLayers();
			}
			
			// The task duration keeps the engine length, before the cut is applied.
			this.taskDurationUs = durationUs;  
			
			// Holds one YUV 4:2:0 frame: for 720x1280 that is 720*1280*3/2 = 1382400 bytes.
			previewBuffer = new byte[frameWidth * frameHeight * 3 / 2]; 
			
			if(cutDurationUs>0){
				if(cutDurationUs<durationUs){
					durationUs =cutDurationUs;
				}
			}
			
			// Three audio cases: extra layers were added, so the holder mixes; a single asset path
			// is used; or, with no audio at all, the holder produces a track of durationUs.
			if(audioLayerAdded){//current composition has audiolayer. direct call ExtraAudioLayer  add to composition.
				audioLayerHolder.startMix();
			}else{
				if(audioAssetPath!=null){
					this.audioPath=audioAssetPath;
					//裁剪音频结束位置.取小的时长
					if(cutDurationUs>0){
						if(cutDurationUs<durationUs){
							durationUs =cutDurationUs;
							long tempDuration = durationUs;
							ConvertedMediaInfo minfo=new ConvertedMediaInfo(audioAssetPath);
							//如果截取的时长小于音频的时长, 才进行截取音频.
							if(minfo.prepare() && tempDuration<minfo.aDuration*1000000){
								BoxVideoEditor cut =new AudioClipEditor();
								audioPath = makeAudioClipPcm(audioPath,tempDuration/1000000.0f,cut);
								tempFiles.add(audioPath);
								audioLayerAdded =true;
							}
						}
					}
					
					// With a single audio path the holder is not needed. Releasing and nulling it
					// skips the mixed-path step below, so audioPath stays the asset path.
					if(audioLayerHolder!=null){
						audioLayerHolder.release();
						audioLayerHolder=null;
					}
				}else{
					// Example: durationUs 8000000 sets a holder length of 8.0 seconds.
					audioLayerHolder.setDuration(durationUs/1000000.0f);
					audioLayerHolder.startMix();
					audioLayerAdded =true;
				}
			}
			
			compositionEngine.setListener(new CompositionEngineListener(this));
			
			/**
			 * 加载json文件到内部.
			 */
			compositionEngine.load();
			
			// Takes the holder's mixed track after load and records it in tempFiles for later
			// cleanup.
			if(audioLayerHolder!=null){
				audioPath= audioLayerHolder.getMixedPath(); //如果有音轨文件混合，则返回混合后的音轨文件路径.
				audioLayerHolder.release();
				audioLayerHolder=null;
				tempFiles.add(audioPath);
			}
			// Starting value for the audio to mux; AudioPrepareRunnable can replace it through
			// setMergedPath.
			mergedPath=audioPath;
			
			audioThread = new Thread(new AudioPrepareRunnable(this));
			audioThread.start();
			
			buffering.set(false);
			
			// Engine progress is forwarded only when a listener is set.
			if(progressListener!=null){//如果有侦听,则设置侦听.
				compositionEngine.setProgressListener(progressHandler, new ProgressForwarder(this));
			}
			boolean needCallQuit=false;
			// Preview runs on this thread until it ends. In export mode ready is set, and
			// notifyExport releases the startExport caller at once.
			if(previewing){//如果是预览模式
				runPreviewLoop();
				previewing=  false;
				needCallQuit =true;
			}else{
				ready=true;
				notifyExport();
			}
			buffering.set(false);
			// A null completion is posted only for a preview that ended with neither export nor
			// cancel.
			if(needCallQuit && !exporting && !cancelled.get()){
				postCompleted((String)null);
			}
		
			//开始导出代码.
			while(!exporting && running){
				MathUtil.sleep(1); 
			}
			
			exportRan=exporting;
			try{
				// The background prepare thread may have produced outputPath or finalPath; if the
				// join throws, the GL path is chosen.
				joinPrepareThread();//等待prepare线程结束
			}catch(Exception e){
				LSOLog.d("export video use yuv error.");
				yuvExport =false;
			}
			
			/**
			 * 如果启动了导出, 否则就是用户调用了canel
			 */
			if(exporting && !cancelled.get()){
				// YUV export runs when yuvExport is already off or no outputPath exists yet. A
				// throw turns yuvExport off so the GL export runs next.
				if(!yuvExport || outputPath==null){
					try{
						runYuvExport();
					}catch(Exception e){
						LSOLog.d("export video use yuv error.");
						yuvExport =false;
					}
				}
				
				if(!yuvExport){//不使用yuv导出
					runGlExport();
				}
				
				// A final file made by a helper thread is delivered as it is, without muxing.
				if(finalReady.get() && FileHelper.fileExist(finalPath)){//如果准备好了
					running =false;
					postCompleted(finalPath);
				}else{
					// Joining the audio thread fixes mergedPath before muxing.
					if(audioThread!=null){
						audioThread.join();
					}
					// 最后合并音频文件到视频中.
					if(!cancelled.get()){
						// If muxing fails, the video without audio is delivered; on success the
						// intermediate video is deleted.
						String dstPath = mergeAudioTrack(outputPath,mergedPath);
						if(dstPath==null){
							dstPath=outputPath;
						}else{
							FileHelper.delete(outputPath);
						}
						running =false;
						postCompleted(dstPath);
					}
				}
			}
			running =false;
			finishTask();
			
			// On cancel, both output candidates are deleted and outputPath is cleared.
			if(cancelled.get()){
				FileHelper.delete(finalPath);
				FileHelper.delete(outputPath);
				outputPath=null;
			}
			
			if(secondaryThread!=null){
				try {
					// Waits at most 300 ms for the preview-finished thread.
					secondaryThread.join(300);
					secondaryThread=null;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Releases any caller still blocked in waitForSignal.
			notifyExport();
		} catch (Exception e) {
			LSOLog.e("AEComposition run is error!!!"+e);
			postError(-101);
			// Tears down EGL, engine and player, and joins the prepare thread. notifyExport then
			// keeps startPreview and startExport from blocking forever.
			if (eglSurface != null) {
				eglSurface.release();
				eglSurface = null;
			}
			if (eglCore != null) {
				eglCore.release();
				eglCore = null;
			}
			
			if(compositionEngine!=null){
				compositionEngine.stop();
				compositionEngine =null;
			}
			
			releasePlayer();
			
			joinPrepareThread();
			finishTask();
			previewing = false;
			notifyExport();
			e.printStackTrace();
		}
	
	}
	
	/*
	 * 释放播放器, 如果音频是wav临时文件则删除.
	 */
	private void releasePlayer(){
		synchronized  (this) { 
			if(player!=null){
				player.stop();
				player.release();
				player = null;
				// Only an audioPath whose suffix is "wav" is deleted; the synchronized block keeps
				// calls from different threads from releasing the player twice.
				if(audioPath!=null && FileHelper.getSuffix(audioPath).equals("wav")){
					FileHelper.delete(audioPath);
				}
				
			}
		}
	}
	
	
	//------------------------------以下为预览区域-------------------------------------------
	
	public boolean disablePreviewBuffering =false;
	/**
	 * Atomic because isBuffering reads it from another thread.
	 */
	public AtomicBoolean buffering=new AtomicBoolean(false); //是否正在Buffer缓冲.
	/**
	 * Renders preview frames to the window surface, syncing each frame to the audio player's
	 * position. It ends when audio finishes, the composition ends without looping, previewing is
	 * cleared or the run is cancelled, and it starts PreviewFinishedRunnable on the way out.
	 */
	private boolean runPreviewLoop() throws Exception
	{
		boolean ret = false;
		
		eglCore = new EglCore(1);
		// The window surface is built only when a surface is set. An init failure releases the
		// core and throws, which lands in run()'s catch block.
		if (surface != null) {
			eglSurface = new WindowSurface(eglCore, surface);
			ready = eglSurface.init();
			if (ready == false) {
				if (eglCore != null) {
					eglCore.release();
					eglCore = null;
				}
				LSOLog.e("AeComposition build window surface error.");
				throw new Exception("AeComposition build window surface error.");
			}
		}
		
		player.setAudioSource(audioPath, "ae audio play path error .");
		player.start();
		player.setLooping(previewLooping);
		eglSurface.makeCurrent();
		
		// Called with the pad size before the DrawPad3 is built.
		LayerShader.gxo2(padWidth, padHeight);	
		LayerShader.gxo1();
		
		// Scales frames of frameWidth x frameHeight to the pad size set by updateDrawPadSize.
		drawPad =new DrawPad3(frameWidth,frameHeight,padWidth,padHeight,DrawPadUpdateMode.AUTO_FLUSH);
		drawPad.setDrawEnabled(true);
		drawPad.setScaledToPadSize();
		
		// Applies a filter stored by switchFilterTo (type 1) or switchFilterList (type 2) while no
		// drawPad existed.
		if(pendingSwitchType==1){
			if(pendingFilter!=null){
				drawPad.switchFilterTo(pendingFilter);
				pendingSwitchType=0;
				pendingFilter=null;
				pendingFilterList=null;
			}
		}else if(pendingSwitchType==2){
			if(pendingFilterList!=null)
			{
				drawPad.switchFilterList(pendingFilterList);
				pendingSwitchType=0;
				pendingFilterList=null;
				pendingFilter=null;				
			}
		}

		previewing = true;
		ready = true;
		running=true;
		previewing=true;
		// Releases the startPreview caller, which then reads ready as true.
		notifyExport();
		
		// Reads one frame ahead, so the first pass has something to draw.
		this.frameReady=compositionEngine.readFrame(previewBuffer); //取出第一帧.
		compositionTimeUs = compositionEngine.getCurrentTimeUs();
		
		try{
			// The background file generation starts once and works while the preview plays.
			if(prepareThread==null){
				prepareThread= new Thread(new PrepareExportRunnable(this));
				prepareThread.start(); //启动另一个线程来后台生成文件; 
			}
		}catch(Exception e){
			e.printStackTrace();
			prepareThread=null;
			FileHelper.delete(outputPath);
			outputPath=null;
		}
		previewStartTime = System.currentTimeMillis();
		
		while (previewing && !cancelled.get())
		{
			boolean playFinished =false;
			// In looping mode the composition rewinds when the player reports a completed loop.
			if(previewLooping){
				if(player.loopCompleted){ //如果播放完成,比如结束时间指定了, 或者文件自然播放完毕.
					compositionEngine.reset(); //重置合成
					player.loopCompleted=false;
					maxFrameIndex=0;
				}
			}else{
				playFinished=player.finished;
			}
			
			boolean isQuit=false;
			if(playFinished){ // 如果音频播放完毕,就结束预览
				isQuit=true;
				break;
			}
		
			// In seek mode the loop only draws the frame at the pending seek time. Example:
			// pendingSeekUs 2000000 with 40000 us frames reads index 50. An unchanged pending seek
			// just sleeps 10 ms.
			if(seekMode.get()){ 
				if(lastSeekUs==pendingSeekUs){ //seek时间没有变化
					MathUtil.sleep(10);
					continue;
				}else{
					lastSeekUs=pendingSeekUs;
					int index=(int)(pendingSeekUs/frameDurationUs);
					frameReady=compositionEngine.readFrameAt(previewBuffer,index); //取第index帧场景;
					compositionTimeUs = compositionEngine.getCurrentTimeUs();
					if(frameReady){
						renderPreviewFrame();
					}
					continue;
				}
			}
			
			// A frame is read only after the previous one was consumed.
			if(!frameReady){//如果当前没有准备好
				frameReady = compositionEngine.readFrame(previewBuffer); //取出一帧.
				compositionTimeUs = compositionEngine.getCurrentTimeUs();
			}
			/**
			 * 如果预览并不在暂停状态,即播放状态,我们才取到数据去显示.
			 */
			if(paused.get()==false){
				if(!frameReady ){  //如果这一帧没有渲染
					// With no frame and the engine finished, looping rewinds both the composition
					// and the player to 0, and otherwise the preview quits.
					if(compositionEngine.isFinished()){  //如果结束了
						if (previewLooping) {
							compositionEngine.reset();
							player.loopCompleted=false;
							maxFrameIndex=0;
							if(player.mediaPlayer!=null){
								player.mediaPlayer.seekTo(0);
							}
							
						}else{
							isQuit=true;
							break;
						}
					}else{//没有结束, 就判断是否需要缓冲.
						// More than 2000 ms after preview start, a missing frame pauses audio and
						// blocks until the engine has buffered, with buffering callbacks around
						// the wait.
						if(disablePreviewBuffering==false){
							long bufferTime =System.currentTimeMillis() - previewStartTime;
							if(bufferTime>2000){ //如果等待超过2秒, 
								player.pause();
								postBuffering(true);
								buffering.set(true);
								compositionEngine.waitForBuffer();
								buffering.set(false);
								player.start();
								postBuffering(false);
							}
						}
					}
				}	
				
				//音频和渲染同步.
				boolean audioReady=false;
				// Sync rule: with player time P and frame time C, P > C + frame duration drops the
				// frame, C < P ≤ C + frame duration draws it, and P ≤ C waits 1 ms. Example with
				// 40000 us frames and C = 1000000: P = 1050000 drops, P = 1020000 draws, P =
				// 990000 waits.
				if(firstFrame==false){ //非第一帧,判断下一帧是否是一个有效帧, 是否比当前视频时间长.
					long compositionUs = compositionTimeUs;
					// On the first sync pass lastAudioUs is still -1, so the frame is accepted
					// without checking the player.
					if(lastAudioUs==-1){ //第一帧的时候, 只最近更新当前音频时间,
						lastAudioUs=0;
						audioReady=true;
					}else{
						long playerUs= player.getCurrentPosition() *1000 ;
						if(playerUs>compositionUs+frameDurationUs){ // 音频的时长大于渲染的时长, 说明渲染的太慢导致的.
							audioSkip=true;
							audioReady=true;
						}else if(playerUs>compositionUs){ //音频时间大于渲染时间, 符合要求. 渲染下一帧
							lastAudioUs=playerUs;
							audioReady=true;
							
							// Example: P = 1020000 with 40000 us frames gives framePlay 25;
							// maxFrameIndex keeps the highest value reached.
							int framePlay =(int)(playerUs/frameDurationUs); //播放了多少帧.
							if(playerUs<=0){
								maxFrameIndex=0;
							}
							if(framePlay>maxFrameIndex){
								maxFrameIndex=framePlay;
							}
							audioSkip=false;
						}
					}
				}else{ //是第一帧,直接显示第一帧.
					audioReady=true;
				}
				
				if (!audioReady) {
					MathUtil.sleep(1);
				}else{ //音频准备好了, 直接渲染或者是丢帧
					if(frameReady ){
						// Clearing the flag makes the next pass read a new frame; dropped frames
						// are never pushed to the pad.
						frameReady=false;//把当前帧标致为false, 如果音频时长是当前帧,不再取.
						if(audioSkip){//丢帧
						}else{//渲染
							renderPreviewFrame();
						}
					}else{
						if(compositionEngine!=null && !compositionEngine.isFinished() && maxFrameIndex>10){
							player.getCurrentPosition();
						}
					}
				}
			}else{
				// The player is paused again on each paused pass, so audio stays stopped until
				// resumePreview.
				player.pause(); //如果暂停
				MathUtil.sleep(1);
			}
			
			if(isQuit){
				break;
			}
		}
		// After the loop the pad is released, the finishing thread is started once, and the EGL
		// objects are freed.
		drawPad.release();
		drawPad =null;
		previewing = false;
		
		/**
		 * 预览结束, 则继续生成导出文件.
		 */
		if(secondaryThread==null){
			secondaryThread = new Thread(new PreviewFinishedRunnable(this));
			secondaryThread.start();
		}
		if (eglSurface != null) {
			eglSurface.release();
			eglSurface = null;
		}
		if (eglCore != null) {
			eglCore.release();
			eglCore = null;
		}

		previewing = false;
		ret = true;
		return ret;
	
	}
	
	private void renderPreviewFrame(){
		// Pushes previewBuffer into the pad and draws it. The presentation time is given in
		// nanoseconds (us * 1000), then the buffers are swapped and progress is posted. When
		// prepareDraw fails, error -105 is posted and the frame is not shown.
		firstFrame =false;
		frameReady=false;
		
		drawPad.pushFrame(previewBuffer,0,true);
		if (LayerShader.prepareDraw(0.0f, 0.0f, 0.0f, 0.0f,3) == false) {
			postError(-105);
			return;
		}
		drawPad.prepareLayers();
		drawPad.drawLayers();
		drawPad.finishLayers();
		LayerShader.layers2();
		eglSurface.setPresentationTime(compositionTimeUs*1000);
		eglSurface.swapBuffers();
		
		postProgress(compositionTimeUs);
	}
	
	/**
	 * Reset to 0 whenever the composition rewinds.
	 */
	public int maxFrameIndex=0; //最大的视频帧前进的index.
	public boolean audioSkip=false;
	/**
	 * -1 marks that no sync pass has happened yet.
	 */
	public long lastAudioUs=-1;
	
	public String audioPath;
	public String mergedPath;
	
	public Thread audioThread=null;
	public Thread secondaryThread=null;
	
	public Thread prepareThread =null;

	/**
	 * Blocks until the prepare thread ends and then clears it, so later calls do nothing.
	 */
	private void joinPrepareThread(){
		if(prepareThread!=null){
			try {
				prepareThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			prepareThread=null;
		}
	}
	//------------------------------以上为预览区域-------------------------------------------
	
	//------------------------------以下为导出代码区域-------------------------------------------
	
    public boolean exportRan=false;

	/**
	 * Set by a helper thread; together with an existing finalPath it skips export and mux.
	 */
	public AtomicBoolean finalReady=new AtomicBoolean(false);
	
    public VideoEncoder glExporter;

	/**
	 * Writes engine YUV frames straight to VideoFrameWriter. Timestamps start at 0 and step by
	 * frameDurationUs, so at 40000 us the third frame is at 80000. On little-endian devices that
	 * need it, U and V are swapped into frameout first.
	 */
	private void runYuvExport() throws Exception{
		boolean bigEndian =DeviceCapability.isBigEndian();
		boolean needSwapUV =DeviceCapability.needSwapUV();
		VideoFrameWriter writeOut=new VideoFrameWriter();

		// A fresh MP4 path is recorded in tempFiles.
		outputPath =FileHelper.createMp4Path();
		tempFiles.add(outputPath);
		
		writeOut.setup(frameWidth, frameHeight, frameRate, computeExportBitrate(), outputPath);
	    writeOut.start();
	    running=true;
	    exporting=true;

	    // Releases any waiter now that the export has started.
	    notifyExport();
		long currentTimeUs=0; 
		byte[] frameout =MathUtil.allocBytes(frameWidth*frameHeight*3/2);//临时使用一下.
		byte[] frame_temp =previewBuffer;
		byte[] swapFrame=null;
		
		if(frameout==null){
			throw new Exception("gpu render after frame is error. frame size is :"+frameWidth+" x "+frameHeight);
		}
		
		/**
		 * 对进行初始化;
		 */
		compositionEngine.resetExport();
		boolean frameRenderReady=false; //一帧是否渲染成功.
		// A frame is held until the writer can accept it, sleeping 1 ms between checks; clearing
		// exporting stops the loop early.
		while (exporting && !compositionEngine.isExportFinished()) //如果要求退出，或者已经导出完毕
		{
			if(!frameRenderReady){
				frameRenderReady=compositionEngine.readExportFrame(previewBuffer); //取出这一帧
				frame_temp = previewBuffer;
				if(bigEndian==false && needSwapUV){ //部分Android设备需要UV反转
					swapFrame=frameout;
					LayerShader.slice120(frame_temp, frameWidth, swapFrame,frameWidth,frameWidth,frameHeight);
					frame_temp = swapFrame;
				}
			}
			if(frameRenderReady && writeOut.canWrite()){
				writeOut.prepareWrite();
				yuvExport=true;
				postExportProgress(currentTimeUs);//输出进度.
				writeOut.writeFrame(frame_temp, currentTimeUs);//写出这一帧,
				currentTimeUs = currentTimeUs +frameDurationUs; //累加到下一帧
				frameRenderReady=false;
				continue;
			}
			MathUtil.sleep(1);
		}
		writeOut.stop(); //quit 
		writeOut.join(); //join
	}
	
	/**
	 * Fallback export: renders each frame through a DrawPad3 at frame size into VideoEncoder's GL
	 * surface. The engine is rewound first, and awaitFrameDone runs before each encode. A failed
	 * prepareDraw releases everything and throws.
	 */
	private void runGlExport() throws Exception{
		GLUtil.init();
		LSOLog.d("AEComposition use OpenGL Export frame ...");

		outputPath =FileHelper.createMp4Path();
		glExporter=new VideoEncoder();
		
		glExporter.init();
		glExporter.setup(frameWidth, frameHeight, computeExportBitrate(), frameRate,outputPath);
		glExporter.start();
		glExporter.makeCurrent();
		
		LayerShader.gxo2(frameWidth, frameHeight);
		LayerShader.gxo1();
		DrawPad3 drawPad=new DrawPad3(frameWidth,frameHeight,frameWidth,frameHeight,DrawPadUpdateMode.AUTO_FLUSH);
		drawPad.setDrawEnabled(true);
		compositionEngine.reset();

		long currentTimeUs=0;
		while (exporting &&  !compositionEngine.isFinished() ){
			boolean frameRenderReady=false; //一帧是否渲染成功.
			// Spins on readFrame until a frame arrives, the export stops or the engine finishes.
			while(!frameRenderReady && exporting && !compositionEngine.isFinished()){
				frameRenderReady=compositionEngine.readFrame(previewBuffer); //取出这一帧
			}
			if(frameRenderReady){
				drawPad.pushFrame(previewBuffer,0, true);
				if(LayerShader.prepareDraw(0.0f, 0.0f, 0.0f, 0.0f,3) ){
					drawPad.prepareLayers();
					drawPad.drawLayers();
					drawPad.finishLayers();
					LayerShader.layers2();
					glExporter.awaitFrameDone();//先等待上一次渲染结束.
					postExportProgress(currentTimeUs);//输出进度.
					glExporter.encodeFrame(currentTimeUs);
					currentTimeUs =currentTimeUs + frameDurationUs; //累加到下一帧
				}else{
					drawPad.release();
					glExporter.stop();
					glExporter.release();
					glExporter=null;
					throw new Exception("AeComposition no key.");
				}
			}
		}
		drawPad.release();
		glExporter.stop();
		glExporter.release();
		glExporter=null;
	}
	
	/**
	 * 把音频和视频合并成一个文件.
	 * 
	 * @return 合并后的文件路径, 失败返回null
	 */
	private String mergeAudioTrack(String videoPath,String audioFilePath){
		// Builds an ffmpeg-style argument list that takes audio from the first input and video
		// from the second with stream copy. aac_adtstoasc repackages ADTS AAC for MP4. With a cut
		// set, the output is limited to that many seconds, e.g. 5000000 us gives "-t 5.0". It
		// returns null when either path is null or the editor exits with a nonzero code.
		if(videoPath!=null && audioFilePath!=null){
			String dstPath=FileHelper.createMp4Path();
			List<String> chain =new ArrayList<String>();
			chain.add("-i");
			chain.add(audioFilePath);
			chain.add("-i");
			chain.add(videoPath);
			chain.add("-map");
			chain.add("0:a");
			chain.add("-map");
			chain.add("1:v");
			if(cutDurationUs>0){
				chain.add("-t");
				chain.add(String.valueOf(cutDurationUs/1E06F));
			}
			chain.add("-acodec");
			chain.add("copy");
			chain.add("-vcodec");
			chain.add("copy");
			chain.add("-absf");
			chain.add("aac_adtstoasc");
			chain.add("-y");
			chain.add(dstPath);
			String[] cmds=new String[chain.size()];  
			for(int i=0;i<chain.size();i++){
				cmds[i]=(String)chain.get(i);
			}
			if(new BoxVideoEditor().executeVideoEditor(cmds)!=0){
				LSOLog.e("AeCompositionRunnable merge audio Error.");
				FileHelper.delete(dstPath);
				return null;
			}
			return dstPath;
		}
		return null;
	}
	
	//------------------------------以上为导出代码区域-------------------------------------------
	public static Thread cancelThread=null;
	
	
	/**
	 * Waits until notifyExport sets the flag. The caller clears it before it starts or stops the
	 * thread, so a notify that comes before this call is not lost.
	 */
	public static void waitForSignal(){
		synchronized (lock){
			// The loop re-checks the flag after spurious wakeups, and interrupts are swallowed so
			// the wait continues.
			while(!exportReady){
				try {
					lock.wait();
				} catch (InterruptedException e) {
				}
           }
		}
	}
	/**
	 * Lock and flag are static and shared by every instance; startPreview, startExport and cancel
	 * clear the flag.
	 */
	public static   Object lock=new Object();
	public static volatile boolean exportReady = false;
	
	public static void notifyExport(){
		synchronized (lock) {
			exportReady = true;
            // notify wakes only one waiter.
            lock.notify();
		}
	}
	
	/**
	 * Size of the preview output; zero until updateDrawPadSize, so it should be set before
	 * startPreview.
	 */
	public  int padWidth;
	public  int padHeight;
	public  void updateDrawPadSize(int w ,int h){
		padWidth=w;
		padHeight=h;
	}
	
	public void setCutDurationUS(long us){
		// Accepted only while the holder exists without main audio; once run() has released the
		// holder the call is rejected.
		if(audioLayerHolder!=null && !audioLayerHolder.hasMainAudio()){
			this.cutDurationUs=us;
			compositionEngine.setCutDurationUs(us);
		}else{
			LSOLog.e("AECompisition setCutDurationUS error. must call before addAudioLayer(增加声音前调用)");
		}
	}
	/**
	 * 输出视频的码率,是bps单位, 默认是0,由引擎自动调节码率.
	 * @param bps
	 */
	public void setExportBitrate(int bps){
		this.exportBitrate=bps;
	}

	public boolean isPlaying(){
		// False once the player has been released.
		if(player!=null &&  player.isPlaying()){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * 暂停预览
	 * 注意：只是预览的暂停和播放.如果在导出模式无效.
	 */
	public void pausePreview(){
		// With no player, nothing happens and the paused flag stays as it was.
		if(player!=null){
			paused.set(true);
			player.pause();
		}
	}
	/**
	 * Resume preview.
	 * 恢复预览
	 */
	public void resumePreview(){
		if(player!=null){
			player.resume();
		}
		// Cleared even when the player is gone.
		paused.set(false);
	}
	
	/**
	 * 在seek模式下, 定位到指定的时间.
	 * 
	 * @param seektUs 定位的位置， 在0和总时长之间。 单位是微秒。
	 */
	public void seekToTimeUs(long seektUs){
		// Times from 0 to the engine's maximum seek time are accepted, and seek mode turns on by
		// itself. The player is moved in milliseconds, and the preview loop draws the matching
		// frame.
		if(seektUs>=0 && compositionEngine!=null && seektUs<=compositionEngine.getMaxSeekUs()){
			if(!seekMode.get()){
				seekMode.set(true);
			}
			if(player!=null && player.mediaPlayer!=null){
				player.mediaPlayer.seekTo((int)seektUs/1000);
			}
			pendingSeekUs = seektUs;
		}
	}
	
	public AtomicBoolean seekMode=new AtomicBoolean(false);      //in  seekTo() function is true
	/**
	 * Starts at -1 so the first pending seek counts as a change.
	 */
	public long  lastSeekUs=-1;  ///last seek to the timestamp, unit us
	public long  pendingSeekUs=0;  ///the seek to the key time us
	
	
	/**
	 * 是否进入精确seek模式。
	 * 
	 * 如果设置为true， 使用seekToTimeUs才有效。  
	 * 
	 * @param seek
	 */
	public void setSeekMode(boolean seek){
		// Entering seek mode pauses audio. Leaving it seeks the player to the last pending time,
		// resets both seek times to -1 and resumes.
		seekMode.set(seek);
		if(player!=null){
			if(seek){
				player.pause();
			}else{
				if(player!=null){
					long timeUs=pendingSeekUs;
					if(player!=null && player.mediaPlayer!=null){
						player.mediaPlayer.seekTo((int)timeUs/1000);
					}
					pendingSeekUs = -1;
					lastSeekUs = -1;
					player.resume();
				}
			}
		}
	}
	/**
	 * 设置预览循环播放
	 * 注意：设置为循环播放后,预览只能手动停止.
	 * @param loop
	 */
	public void setPreviewLooping(boolean loop){
		// With looping on, player completion no longer ends the preview; only stop or cancel does.
		this.previewLooping =loop;
	}
	public void setPlayerVolume(float v){
		// The volume is remembered only while a player exists.
		if(player!=null){
			player.setVolume(v);
			playerVolume=v;
		}
	}
	
	public void setDisablePreviewBuffering(boolean b){
		disablePreviewBuffering=b;
	}
	
	/**
	 * 0 means no pending filter, 1 a single filter and 2 a filter list; runPreviewLoop applies it
	 * and resets it.
	 */
	public int pendingSwitchType=0;
	public List pendingFilterList=null;
	public  FilterBase pendingFilter=null;
	public DrawPad3 drawPad=null;
	
	/**
	 * 在MV合成预览时, 切换滤镜到指定滤镜
	 * @param filter
	 */
	public void switchFilterTo(FilterBase filter){
		// Applied at once while the preview pad exists, otherwise stored for the next preview.
		if(drawPad!=null){
			drawPad.switchFilterTo(filter);
		}else{
			pendingSwitchType=1;
			pendingFilter = filter;
		}
	}
	
	public void switchFilterList(List factorys){
		// Same deferral as switchFilterTo, for a list.
		if(drawPad!=null){
			drawPad.switchFilterList(factorys);
		}else{
			pendingSwitchType=2;
			pendingFilterList = factorys;
		}
	}
	
	/**
	 * 开始预览. 最好在预览前把预览所需要的资源设置好,比如音乐和其他AE合成对象等.
	 * 
	 * @return 如果成功返回true, 失败返回false
	 */
	public boolean startPreview(){
		// Needs a valid surface and a prepared engine. A worker is spawned only when none is
		// running, and the call blocks until run() signals; it returns ready.
		boolean ret=false;
		joinCancelThread(); //比如上一次的释放没有完成.
		if(surface!=null && surface.isValid() && compositionEngine!=null && compositionEngine.isPrepared()){ //如果已经被准备好了.
			previewing = true;
			exporting=false;
			if(running==false){
				exportReady=false;
				new Thread(this).start();
				waitForSignal();
			}
			ret = ready;
		}
		
		return ret;
	}

	
	public boolean startExport(){
		// No surface is needed. On a running worker it clears previewing, which ends the preview
		// loop, and sets exporting, so run() goes on to export.
		boolean ret=false;
		joinCancelThread(); //比如上一次的释放没有完成.
		if(compositionEngine!=null && compositionEngine.isPrepared()){ //如果已经被准备好了.
			previewing = false;
			exporting = true; 
			if(running==false){
				exportReady=false;
				new Thread(this).start();
				waitForSignal();
			}
			ret = ready;
		}
		
		return ret;
	}
	
	public int audioChannels=0;
	
	
	/**
	 * 根据设置的码率, 分辨率来决定码率;
	 * @return
	 */
	private int computeExportBitrate(){
		// A positive exportBitrate wins; otherwise the bitrate follows the pixel count, e.g.
		// 720*1280 = 921600, using the high table when audioChannels is 6 or more.
		int bitrate=exportBitrate;
		if (exportBitrate <= 0) {// 没有自定义码率,则自动选择;
			if (audioChannels >= 6) {
				bitrate = MathUtil.getHighBitrate(frameWidth*frameHeight);
			}else{
				bitrate = MathUtil.getBitrate(frameWidth*frameHeight);
			}
		}
		return bitrate;
	}
	
	public long 	 cutDurationUs=0;
	/**
	 * 等待取消线程结束.
	 */
	public static void  joinCancelThread(){
		if(cancelThread!=null){
			try {
				cancelThread.join(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			} 
			cancelThread=null;
		}
	}

	
	/**
	 * Set by the YUV or GL export, or by a helper through setOutputPath; muxing reads it.
	 */
	public String outputPath = null;
	
	/**
	 * 把音频截取为指定时长的pcm文件.
	 * 
	 * @return 截取后的文件; 参数无效时返回原文件; 截取失败返回null
	 */
	private static String makeAudioClipPcm(String srcPath,float durationS,final BoxVideoEditor cut){
		List<String> chain =new ArrayList<String>();
		String dstPath =null;
		if(FileHelper.fileExist(srcPath) && durationS>0){
			dstPath = FileHelper.createAudioPath();
			
			chain.add("-i");
			chain.add(srcPath);
			chain.add("-ss");
			chain.add("0.0");
			chain.add("-t");
			chain.add(String.valueOf(durationS));
			chain.add("-vn");
			chain.add("-acodec");
			chain.add("pcm_s16le");
			chain.add("-y");
			chain.add(dstPath);
		}else{
			LSOLog.e("audio process error,return original media.  durationS:"+durationS);
			return srcPath;
		}
		String[] cmds=new String[chain.size()];  
		for(int i=0;i<chain.size();i++){
			cmds[i]=(String)chain.get(i);
		}
		int ret = cut.executeVideoEditor(cmds);
		
		if(ret==0){
			return dstPath;
		}else{
			FileHelper.delete(dstPath);
			return null;
		}
	}
	
	//------------------------------供辅助线程访问-------------------------------------------
	
	public static long setExportedTimeUs(AECompositionRunnable runnable, long timeUs){
		runnable.exportedTimeUs = timeUs;
		return timeUs;
	}
	
	public static ExportInfo setExportInfo(AECompositionRunnable runnable, ExportInfo info){
		runnable.exportInfo = info;
		return info;
	}
	
	public static String getAudioPath(AECompositionRunnable runnable){
		return runnable.audioPath;
	}
	
	public static String setMergedPath(AECompositionRunnable runnable, String path){
		runnable.mergedPath = path;
		return path;
	}
	
	/**
	 * Lets a helper thread mux with this instance's cut duration.
	 */
	public static String doMergeAudioTrack(AECompositionRunnable runnable, String videoPath, String audioFilePath){
		return runnable.mergeAudioTrack(videoPath, audioFilePath);
	}
	
	public static void doWaitForSignal(){
		waitForSignal();
	}
	
	public static float getPlayerVolume(AECompositionRunnable runnable){
		return runnable.playerVolume;
	}
	
	public static String setOutputPath(AECompositionRunnable runnable, String path){
		runnable.outputPath = path;
		return path;
	}
	
	/**
	 * Always returns null after clearing the shared cancel thread.
	 */
	public static Thread clearCancelThread(){
		cancelThread = null;
		return null;
	}
	
	public static ExportInfo getExportInfo(AECompositionRunnable runnable){
		return runnable.exportInfo;
	}
	
	public static String setFinalPath(AECompositionRunnable runnable, String path){
		runnable.finalPath = path;
		return path;
	}
	
	public static void doNotifyExport(){
		notifyExport();
	}
	
	public static String getMergedPath(AECompositionRunnable runnable){
		return runnable.mergedPath;
	}
	
	public static Thread clearAudioThread(AECompositionRunnable runnable){
		runnable.audioThread = null;
		return null;
	}
	
	/**
	 * Goes through the same synchronized release as run().
	 */
	public static void doReleasePlayer(AECompositionRunnable runnable){
		runnable.releasePlayer();
	}
	
	public static Thread clearSecondaryThread(AECompositionRunnable runnable){
		runnable.secondaryThread = null;
		return null;
	}
	
	public static int getFrameWidth(AECompositionRunnable runnable){
		return runnable.frameWidth;
	}
	
	public static int getFrameHeight(AECompositionRunnable runnable){
		return runnable.frameHeight;
	}
	
	public static int getFrameRate(AECompositionRunnable runnable){
		return runnable.frameRate;
	}
	
	/**
	 * Gives helper threads the same bitrate choice the export paths use.
	 */
	public static int doComputeExportBitrate(AECompositionRunnable runnable){
		return runnable.computeExportBitrate();
	}
	
	public static String getOutputPath(AECompositionRunnable runnable){
		return runnable.outputPath;
	}
	
	public static Thread clearPrepareThread(AECompositionRunnable runnable){
		runnable.prepareThread = null;
		return null;
	}
	
	public static byte[] getPreviewBuffer(AECompositionRunnable runnable){
		return runnable.previewBuffer;
	}
	
	public static CompositionEngine getCompositionEngine(AECompositionRunnable runnable){
		return runnable.compositionEngine;
	}
	
	public static AtomicBoolean getCancelled(AECompositionRunnable runnable){
		return runnable.cancelled;
	}
	
	public static long getDurationUs(AECompositionRunnable runnable){
		return runnable.durationUs;
	}
	
	public static long getExportedTimeUs(AECompositionRunnable runnable){
		return runnable.exportedTimeUs;
	}
	
	public static long getFrameDurationUs(AECompositionRunnable runnable){
		return runnable.frameDurationUs;
	}
	
	public static Thread getAudioThread(AECompositionRunnable runnable){
		return runnable.audioThread;
	}
	
	public static String getFinalPath(AECompositionRunnable runnable){
		return runnable.finalPath;
	}
	
	public static AtomicBoolean getFinalReady(AECompositionRunnable runnable){
		return runnable.finalReady;
	}
	
}

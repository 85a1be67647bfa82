/*
 * Joins a list of LSOVideoBody clips end to end into one video at the first clip's size, drawing
 * an optional background and overlay bitmap with every frame. startDrawPad starts run on another
 * thread and blocks until the encoder is set up. run mixes the clips' audio at cumulative offsets,
 * then decodes each clip in turn through a VideoLayer. In renderVideoLoop, every frame is encoded
 * at the clip's pts plus timeOffsetUs. At the end, the mixed audio is muxed with the temp video
 * into outputPath unless audio is ignored. Layer and update-mode overrides from DrawPad are
 * no-ops, so extra layers can only be set before starting.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES31;
import android.os.Build;

import app.text.StringUtils;
import app.filter.FilterBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个类,功能是按照给定的顺序,把放入的视频按照顺序进行拼接合成为一个视频; <br>
 * 注意;各个视频的尺寸可以是任意大小,合成后按照指定的尺寸输出;<br>
 */
public class DrawPadConcatVideoRunnable extends DrawPad implements Runnable {

	/**
	 * Drawn after the video on every frame; run resizes it to the aligned pad size.
	 */
	public BitmapLayer overlayLayer;
	/**
	 * Drawn before the video on every frame and scaled to the pad size in run.
	 */
	public BitmapLayer backgroundLayer;

	public VideoLayer currentVideoLayer;
	
	public VideoEncoder encoder;

	public final Object lock = new Object();
	public FrameTimer sourceHolder = new FrameTimer("");
	
	/**
	 * The encoder writes here directly when ignoreAudio is set; otherwise this is the mux target.
	 */
	public final String outputPath;
    public String tempPath=null; //需要合成音频时,视频先编码到这个临时文件;
	
	public volatile boolean signaled = false;
	public int encodeBitrate=0; //编码码率,单位:bit,为0时自动计算

	public boolean encoderReady = false;

	public boolean ignoreAudio=false; //合成时,是否直接忽略掉音频;
	public AudioMixer audioMixer=null;

	
	public boolean running = false;
	public boolean cancelled = false;
	
	/**
	 * Set once a frame pts has been read and cleared after each encoded frame, so every frame
	 * reads a fresh pts.
	 */
	public boolean videoStarted = false; 
	
	public Thread renderThread;
	
	public DrawPadUpdateMode updateMode = DrawPadUpdateMode.ALL_VIDEO_READY; //渲染模式,默认是所有视频准备完成之后;;
	
	public List<LSOVideoBody> videos=new ArrayList<LSOVideoBody>();
	/**
	 * Added to each clip's frame pts so that later clips follow earlier ones on the output
	 * timeline.
	 */
	public long timeOffsetUs = 0;
	/**
	 * Integer average of the clips' frame rates, raised to at least 15 in run.
	 */
	public int frameRate=0;
	public int frameCount=0;
	public int encodedFrames=0;
	public long totalDurationUs=0;

	/**
	 * Takes the output size from the first clip. Durations are summed in microseconds; for
	 * example, clips of 2.5 s and 4 s give 6,500,000.
	 */
	public DrawPadConcatVideoRunnable(Context ctx,List<LSOVideoBody> vlist, String videoPath){
		super(ctx, 0,0);
        outputPath=videoPath;
		if(vlist!=null && vlist.size()>0){
			this.width=vlist.get(0).width;
			this.height=vlist.get(0).height;
			this.videos=vlist;
		}
		for(LSOVideoBody video: vlist){
			this.totalDurationUs+=(long)(video.getDurationS()*1000000);
		}
	}

    public DrawPadConcatVideoRunnable(Context ctx, int w, int h, String videoPath){
		super(ctx, w, h);
        this.outputPath=videoPath;
	}

	/**
	 * Layers cannot be removed; the set is fixed once run starts.
	 */
	@Override
	public void removeLayer(Layer layer) {
		// Pass
	}

	@Override
	public void removeAllLayer() {
	}
	
	public boolean isRunning() {
		return running;
	}
	
	public long getTotalDurationUs(){
		return this.totalDurationUs;
	}
	
	/**
	 * 设置编码时的码率。线程未开启时设置有效
	 * @param bitrateBps
	 */
	public void setEncoderBitrate(int bitrateBps){
		this.encodeBitrate=bitrateBps;
	}
	
	/**
	 * 忽略音频,即不合成音频数据;
	 */
	public void setIngoreAudio(){
		this.ignoreAudio=true;
	}
	
	/**
	 * Ignored, so updateMode stays ALL_VIDEO_READY.
	 */
	@Override
	public void setUpdateMode(DrawPadUpdateMode mode, int fps) {
		synchronized (this) {
			return;
		}
	}

	@Override
	public   boolean startDrawPad() {
		// An empty list is refused here, which keeps run's average frame rate from dividing by
		// zero.
		if(this.videos.size()==0){
			LSOLog.e("no video added.concat video error.");
			return false;
		}
		// If already running, no new thread is started and the current encoderReady is returned.
		if(!running){			
			encoderReady=false;
			signaled=false;
			StringUtils.runAsync(this);
			waitForSignal();
		}
		return encoderReady;
	}
	
	/**
	 * Clearing running stops the clip loop and renderVideoLoop; the caller then waits for run's
	 * final signalReady.
	 */
	public  void cancelDrawPad() {
		if(running){
           signaled=false;
           running=false;
			cancelled =true;
		    waitForSignal();
		}
		
        DrawPad.drawPadRunning=false;
		this.running=false;  //主要是防止被调用多次。

	}

	@Override
    public void releaseDrawPad() {

	}

	/**
	 * Only accepted before start; the size given here is replaced by the aligned pad size in run.
	 */
	public BitmapLayer addBackGroundBitmapLayer(Bitmap bitmap){
		if(!running){
			backgroundLayer=new BitmapLayer(bitmap, this.width, this.height, null, updateMode);
			return backgroundLayer;
		}
		LSOLog.e("setBackGroundBitmapLayer   pad is running.");
		return null;
	}

	public BitmapLayer addBitmapLayer(Bitmap bitmap){
		if(!running){
			overlayLayer=new BitmapLayer(bitmap, this.width, this.height, null, updateMode);
			return overlayLayer;
		}
		LSOLog.e("addBitmapLayer   pad is running.");
		return null;
	}

	@Override
	public BitmapLayer addBitmapLayer(Bitmap bitmap, FilterBase filter){
		return null;
	}

	/**
	 * Ignored while running, because run iterates the list.
	 */
	public void addVideo(LSOVideoBody video){
		if(!running){
			this.videos.add(video);
			this.totalDurationUs+=(long)(video.getDurationS()*1000000);
			return;
		}
		LSOLog.e("add video ERROR   pad is running.");
	}

	@Override
	public final void drawPadLoop(){
	}
	
	/**
	 * Unlike signalReady's other users, the flag is not cleared here; each caller resets signaled
	 * before waiting.
	 */
	private void waitForSignal() {
		synchronized (lock) {
			while (!this.signaled) {
				try {
					lock.wait();
				} catch (InterruptedException e) {
					// ignore
				}
			}
		}
	}

	private void signalReady() {
		synchronized (lock) {
			this.signaled = true;
			lock.notify();
		}
	}
	
	
	@Override
	public void release() {		
		if(isRunning()){
			this.signaled=false;
			this.running=false;
			waitForSignal();
		}
		running=false;
	}


	/**
     * 逐帧渲染当前视频并送入编码器;
     * 每段视频结束后,时间偏移加上该段最后一帧的时间戳,再加30ms.
     */
    private void renderVideoLoop() {
    	long videoPtsUs = 0;
    	long hasVideoPtsUs = 0;  
    	boolean hasVFrame=false;
    	videoStarted=false;
    	while(!currentVideoLayer.isEnd()  && this.running){
    		
    		   // Spins until the layer has finished its current work.
    		   while(this.currentVideoLayer.isBusy()){
    			   //空转一段时间;
    		   }
    		
    		    if (!videoStarted){
    		    	// A negative pts means no frame is available yet, so the loop retries on its
    		    	// next pass.
    		    	videoPtsUs = this.currentVideoLayer.readFramePts();
    		    	if(videoPtsUs>=0){
    		    		videoStarted=true;
    		    		// Remembers the latest frame pts, which decides how far timeOffsetUs
    		    		// advances after this clip.
    		    		hasVideoPtsUs = videoPtsUs;
    		    	}
    		    }
    		    if (videoStarted) {
    		    	hasVFrame=false;
    		    	if(currentVideoLayer!=null){
    		    		hasVFrame=this.currentVideoLayer.hasNewFrame();
    		    		this.currentVideoLayer.consumeFrame();
    		    	}
    		    	if(hasVFrame){
    		    		 checkEncoderStatus();
    		    		 
    		    		 // For example, an offset of 5,030,000 and a pts of 40,000 give an output
    		    		 // pts of 5,070,000.
    		    		 long encodePtsUs =timeOffsetUs+videoPtsUs;
    		    		 currentVideoLayer.setFrameTimeUs(encodePtsUs);
    		    		 postProgress(encodePtsUs);
						// If preparation fails, an error is posted but the frame is still
						// submitted to the encoder below.
						if(!LayerShader.prepare(viewportX,viewportY,viewportWidth, viewportHeight,2)){
							postError(-105);
						}else{
							synchronized (this) {
								if(backgroundLayer!=null){
									this.backgroundLayer.prepareFrame();
									this.backgroundLayer.drawFrame();
								}
								if(encoder!=null){
									currentVideoLayer.prepareFrame();
									currentVideoLayer.drawFrame();
								}
								if(overlayLayer!=null){
									this.overlayLayer.prepareFrame();
									this.overlayLayer.drawFrame();
								}
								
							}
							LayerShader.layers2();
						}
						
						frameCount++;
						long ret=encoder.encodeFrame(encodePtsUs);	
						// A -1 result means the frame was not written, so it is not counted.
						if(ret==-1){//说明未能写入
							frameCount--;
						}
						
						videoStarted=false;
						continue;
    		    	}
    		    }
    		    checkEncoderStatus();
    	}
    	
     
    	
        // For example, a last pts of 3,960,000 advances the offset by 3,990,000. A clip whose last
        // pts is 0 or never read leaves the offset unchanged.
        if(hasVideoPtsUs>0){
        	this.timeOffsetUs+=hasVideoPtsUs+ 30000L; //重叠时间... 
        }
    }
    
	@Override
	public void run() {

		int avgFps=0;
		float totalSeconds=0;
		// The audio length totals each clip's audio duration when it has audio, and its video
		// duration otherwise.
		for(LSOVideoBody video: videos){
			avgFps+=video.frameRate;
			if(video.hasAudio){
				 totalSeconds+=video.aDurationS;
			}else{
			     totalSeconds+=video.vDurationS;
			}
		}
		
		// Clips with audio are added at the running offset totalUs. Clips without audio only
		// advance it; for example, 3.0 s with audio followed by 2.0 s without places the third
		// clip's audio at 5,000,000 us.
		if(!this.ignoreAudio){
		    this.audioMixer=new AudioMixer();
		    
		    this.audioMixer.init(totalSeconds, 44100);
			long totalUs=0;
			for(LSOVideoBody video: videos){
				if(video.hasAudio){
					this.audioMixer.addAudio(video.videoPath, totalUs, 0,Long.MAX_VALUE);
					totalUs+=(long)(video.aDurationS*1000*1000);
				}else{
					totalUs+=(long)(video.vDurationS*1000*1000);
				}
			}
		}
		// For example, rates of 24, 30 and 25 give 79/3 = 26.
		this.frameRate=(int)(avgFps/videos.size());
		if(this.frameRate<15){
			this.frameRate=15;
		}
		
		try {
			if(checkDrawPadSize){
				this.width=MathUtil.alignTo16(this.width);
				this.height=MathUtil.alignTo16(this.height);
			}
			
			
			/**
			 *  如果叠加图层已经设置上之后,要在画面合成前设置好尺寸
			 */
			if(this.overlayLayer!=null){
				this.overlayLayer.setPadSize(this.width, this.height);
			}

            if(this.backgroundLayer!=null){
            	this.backgroundLayer.setPadSize(this.width, this.height);
            }
            
			renderThread = Thread.currentThread();

			if (encodeBitrate == 0) {
				encodeBitrate =  MathUtil.suggestBitrate(this.width* this.height, this.encodeBitrate);
			}
			
			this.encoder=new VideoEncoder();
			this.encoder.init();
			
			// With audio, the encoder writes to a temp file that is recorded in tempFileList.
			if(ignoreAudio){
				encoderReady=encoder.setup(this.width, this.height,encodeBitrate, frameRate,
				outputPath);
			}else{
				this.tempPath=KanVideoUtil.createMp4Path();
				this.tempFileList.add(tempPath);
				encoderReady=encoder.setup(this.width, this.height,encodeBitrate, frameRate,
						tempPath);
			}
			// On failure, resources are released and startDrawPad is woken; it returns false
			// because encoderReady is still false.
			if (!encoderReady) {
				LSOLog.e( "startPreview setup yuvEncoder error.XDrawPadConcatVideo.");
				encoder.release();
				encoder = null;
				if(audioMixer!=null){
					audioMixer.release();
					audioMixer=null;
				}
				signalReady(); // 通知startDrawPad编码器初始化失败
				return;
			}
			
			if(audioMixer!=null){
				this.audioMixer.start();
			}
			
			encoder.makeCurrent();
			/**
			 * 首先设置背景为黑色, 然后再执行相应的操作
			 */
			GLUtil.glViewport(viewportX, viewportY, viewportWidth, viewportHeight);
			GLUtil.glClear(GLES31.GL_COLOR_BUFFER_BIT);
			
            encoder.start();
			
			
			// running becomes true only here, after the encoder starts, so cancelDrawPad called
			// before this point has no effect.
			this.running=true;
			encoderReady = true;
			this.cancelled=false;
			signalReady();
			
			LayerShader.gxo2(this.width, this.height); // 重置特效shader中的尺寸;
			GLUtil.glViewport(viewportX, viewportY, viewportWidth, viewportHeight);
			GLUtil.glClear(GLES31.GL_COLOR_BUFFER_BIT);

			this.timeOffsetUs = 0;
			if (overlayLayer != null) {
				overlayLayer.initOnRenderThread();
			}
            if(backgroundLayer!=null){
            	backgroundLayer.initOnRenderThread();
            	backgroundLayer.setScaledValue(this.width, this.height);
            }

			for (LSOVideoBody zItem : videos) {
				// Once running is cleared, the remaining clips are skipped without creating
				// layers.
				if (!this.running) continue;
				
				// The previous clip's layer is released on this thread before the next one is
				// created.
				if(this.currentVideoLayer!=null){
					this.currentVideoLayer.releaseOnRender();
					this.currentVideoLayer=null;
				}
				this.currentVideoLayer = new VideoLayer(mContext,zItem, this.width, this.height,updateMode);
				this.currentVideoLayer.initOnRenderThread();
			
				float rotation = zItem.rotateAngle;
				
				if(rotation == 90 || rotation== 270){
					int sdkInt = Build.VERSION.SDK_INT;
				}
				
				
				// Scales to the pad only when the aspect ratios differ by 0.35 or less. For
				// example, 1920x1080 on a 1280x720 pad differs by 0 and is scaled, while 1280x720
				// on a 720x1280 pad differs by about 1.22 and is only logged.
				float layRatio= (float)this.currentVideoLayer.videoWidth/this.currentVideoLayer.videoHeight;
				float padRatio= (float)this.currentVideoLayer.padWidth/this.currentVideoLayer.padHeight;
				float ratioSub=layRatio-padRatio;
				if (MathUtil.abs(ratioSub) <= 0.35) { // 比例相差不大时,缩放到容器大小
					this.currentVideoLayer.setScaledValue( this.currentVideoLayer.padWidth,this.currentVideoLayer.padHeight);
				}else{
					LSOLog.e("layRatio: "+layRatio+" padRatio:"+padRatio);
				}
				
				renderVideoLoop();
			}
			if(this.currentVideoLayer!=null){
				this.currentVideoLayer.releaseOnRender();
				this.currentVideoLayer=null;
			}
			
			
			if (overlayLayer != null) {
				overlayLayer.releaseOnRender();
				overlayLayer = null;
			}

            if(backgroundLayer!=null){
            	backgroundLayer.releaseOnRender();
            	backgroundLayer=null;
            }
            if (encoder != null) {
            	// A positive value returned by stopEncoding replaces timeOffsetUs.
            	long videoStartUs=encoder.stopEncoding();
				if(videoStartUs>0){
					this.timeOffsetUs=videoStartUs;
				}
			}
            
			if (encoder != null) {
				encoder.release();
				encoder = null;
			}
			
			if(this.audioMixer!=null){
				// A cancelled job discards the mixed audio. Otherwise the mixed m4a is muxed with
				// the temp video into outputPath and then deleted.
				if(cancelled){
					this.audioMixer.release();
					this.audioMixer=null;
				}else{
					
					String aout=this.audioMixer.stopAndGetPath();
					/**
					 * 先把所有图层画好保存到本地文件,再用absf和音频合并
					 */
					
					muxAudioVideo(this.tempPath,aout,this.outputPath);
					KanVideoUtil.deleteFile(aout);
				}
			}
			
			// Releases the mixer after a completed mux; the cancelled branch has already set it to
			// null.
			if(this.audioMixer!=null){
				this.audioMixer.release();
				this.audioMixer=null;
			}
			
			running=false;
			onStopped();
			// Completion is reported only when not cancelled; the flag is then reset and any
			// waiter in cancelDrawPad or release is woken.
			if(!cancelled){
                postCompleted();
			}
			cancelled=false;
			signalReady();
			
		} catch (Exception e) {
			// Releases every GL and encoder resource still held, then reports the error and wakes
			// any waiting thread.
			LSOLog.e( "DrawPadConcatVideoRunnable run is error!!!"+e);
			try {
				if (audioMixer != null) {
					audioMixer.release();
					audioMixer = null;
				}
				if (currentVideoLayer != null) {
					currentVideoLayer.releaseOnRender();
					currentVideoLayer = null;
				}
				if (overlayLayer != null) {
					overlayLayer.releaseOnRender();
					overlayLayer = null;
				}
				if (backgroundLayer != null) {
					backgroundLayer.releaseOnRender();
					backgroundLayer = null;
				}
				if (encoder != null) {
					encoder.release();
					encoder = null;
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}

			onStopped();
			
			running = false;
            e.printStackTrace();
            
            encoderReady=false;
            postError(-101);
			signalReady();
		}
	}

	/**
	 * 检测编码器的线程运行状态;
	 */
	private void checkEncoderStatus(){
	    // -2 posts an error and clears running, which ends renderVideoLoop and skips remaining
	    // clips. A value of 0 or more counts as one more encoded frame.
	    long prePts=encoder.pollEncodedPts();
	    
		if (prePts == -2) {
			postError(-104);
			this.running=false;
		}
		
		if(prePts>=0){
			encodedFrames+=1;
		}
	}

	@Override
	public void stopDrawPad() {
		
	}

    /*
    * 音视频合成.
    *
    * @param mp4VideoPath
    * @param m4aAudioPath
    * @param outMp4FilePath
    * @return
    */
   public static int muxAudioVideo(String mp4VideoPath,String m4aAudioPath,String outMp4FilePath){

       // Input 0 is the audio and input 1 the video; both streams are copied, and ffmpeg's
       // aac_adtstoasc bitstream filter adapts ADTS AAC for the MP4 container. Returns the
       // editor's exit code, where 0 is treated as success elsewhere.
       List<String> cmdList= StringUtils.listOf("-i",m4aAudioPath,"-i",mp4VideoPath,"-map");
       StringUtils.addAll(cmdList,"0:a","-map","1:v","-acodec");
       StringUtils.addAll(cmdList,"copy","-vcodec","copy","-absf");
       cmdList.add("aac_adtstoasc");
       cmdList.add("-y");
       cmdList.add(outMp4FilePath);

       String[] cmdStr=new String[cmdList.size()];

       for(int i=0;i<cmdList.size();i++){
           cmdStr[i]=cmdList.get(i);
       }
       BoxVideoEditor lsEditor=new BoxVideoEditor();
       return lsEditor.executeVideoEditor(cmdStr);

   }
}

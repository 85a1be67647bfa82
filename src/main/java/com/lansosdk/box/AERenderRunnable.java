/*
 * Renders a video file frame by frame on a worker thread from AE compositions, a background video,
 * MV video pairs and bitmaps, then adds audio to produce outputPath. Callers add sources, layers
 * and audio first. start() then works out the canvas size, aligns it, gives every layer that size,
 * launches run() and blocks on lock until run() signals that setup succeeded or failed. Each pass
 * of run()'s loop checks an end-of-stream source, then renders and draws every layer with the logo
 * on top. It reads the pixels back, splits them into a Y plane followed by a half-size UV plane,
 * and writes them to the encoder with a growing timestamp. Progress, completion and error go to
 * progressCallback, or as messages to handler when it is null; the static accessors and notify*
 * methods read the same shared fields.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Looper;
import android.os.Message;

import ae.calvolor.CompositionHolder;
import ae.calroto.ImageUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

public class AERenderRunnable implements Runnable {
	/**
	 * lock and signaled form the handshake between start/stop/cancel and run(): the waiter clears
	 * signaled, then blocks in waitForSignal until signalWaiter sets it.
	 */
	public final Object lock = new Object();
	public volatile boolean signaled = false;
    
    public Context context;
	public String tempVideoPath ;
	public String tempOutputPath;
	public String audioPath = null; 
	public String outputPath;
	
	public boolean started=false;
	/**
	 * Volatile so the render loop sees stop() or cancel() clear it from another thread; the loop
	 * exits at its next check.
	 */
	public volatile boolean running=false;
	public FrameReader frameReader=null;
	public int width = 0;
	public int height = 0;
	/**
	 * Set by the first source added: addBgVideoLayer always overwrites it, while addAeLayer and
	 * addMVLayer only set it while it is still 0. It is the divisor for percentage progress.
	 */
	public long durationUS;

	public ArrayList<Layer> layers = new ArrayList<Layer>();
	public LSOLayerPosition currentPosition=LSOLayerPosition.LeftTop;

	public IntBuffer pixelBuffer;
	public int encodeBitrate = 0;
	/**
	 * Advanced by frameIntervalUS just before each frame is written, so the first written frame is
	 * stamped one interval, not zero.
	 */
	public long presentationTimeUS = 0;
	/**
	 * 40000 µs (25 fps) by default; a source's frame rate replaces it, e.g. 30 fps gives 33333.
	 */
	public long frameIntervalUS = 1000000/25; 
	public GlFilter glSession ;
	public VideoFrameWriter encoder;
	/**
	 * True only once an addAudioLayer call got a layer back; run() drops an AudioPad without it.
	 */
	public boolean audioAdded;
	public AudioLayer mainAudioLayer=null; 
	public AudioPad audioPad = null;
	public boolean canceled=false;
	/**
	 * Allocated in run() once the size is final: rawFrame holds one readback with 4 bytes per
	 * pixel, yPlane width*height bytes, uvPlane half that, and outputFrame the two planes joined.
	 */
	public byte[] rawFrame=null;
	public byte[] uvPlane=null;
	public byte[] yPlane=null;
	public byte[] outputFrame=null;
	public long  recordedDurationUS=0;

	public ILSOHandleInterface progressCallback=null;
	public float bgRed=0.0f,bgGreen=0.0f,bgBlue=0.0f;
	public RenderHandler handler;
	public OnAERenderProgressListener progressListener=null;
	public OnAERenderCompletedListener mCompletedListener=null;
	public OnAERenderErrorListener mErrorListener=null;
	
	public OnDrawPadCancelAsyncListener cancelAsyncListener;

	public AEVideoLayer videoLayer;
	public BitmapLayer logoLayer;
	/**
	 * Counts failed asynchronous reads in renderFrame; reset to 0 when run() finishes setup.
	 */
	public int errorCount=0;
	
	/** 渲染时的  监听消息: 正在渲染过程*/
	public final int MSG_PROGRESS = 2;
	/** 渲染时的  监听消息: 渲染完成*/
	public final int MSG_COMPLETED = 3;
	/** 渲染时的  监听消息: 渲染错误*/
	public final int MSG_ERROR = 4;

	/**
	 * The handler is bound to the calling thread's looper, or else the main looper, so MSG_
	 * messages arrive on that thread and not on the render thread. With no looper at all, handler
	 * stays null and only progressCallback can report.
	 */
	public AERenderRunnable(Context context) {
		this.running = false;
		this.context = context;
		Looper looper = Looper.myLooper();
		if (looper != null) {
			handler = new RenderHandler(this, this, looper);
		} else {
			Looper mainLooper = Looper.getMainLooper();
			if (mainLooper == null) {
				handler = null;
				return;
			}
			handler = new RenderHandler(this, this, mainLooper);
		}
	}

	/**
	 * 增加一个AE json图层; 正在运行或参数无效时返回null.
	 */
	public AEJsonLayer addAeLayer(CompositionHolder ch){
		// Refused while running, because run() iterates layers. The composition's duration in ms
		// and its frame rate set the timing only if no earlier source did, e.g. 5000 ms at 25 fps
		// gives durationUS 5,000,000 and frameIntervalUS 40000.
		if(running==false && ch!=null && ch.composition.getComposition() != null){
			if(durationUS == 0){
				this.durationUS = ch.composition.getDurationMs() * 1000L;
				this.frameIntervalUS = (long)(1000000f/ch.getFrameRate());
			}
			AEJsonLayer layer=new AEJsonLayer(ch.composition, ch.composition.getCompWidth(), ch.composition.getCompHeight());
			layers.add(layer);
			return layer;
		}
		return null;
	}
	
	/**
	 * 增加背景视频.
	 */
	public AEVideoLayer addBgVideoLayer(String videopath)
	{
		  // Unlike the other adders, a background video always overwrites width, height, duration
		  // and frame interval. Its layer becomes videoLayer, whose end stops the render loop.
		  // vDuration is in seconds: 8.5 gives 8,500,000 µs.
		  ConvertedMediaInfo  m_info = new ConvertedMediaInfo(videopath);
		  if(m_info.prepare()){
			  this.width =m_info.getWidth();
			  this.height=m_info.getHeight();
			 
			  this.durationUS=(long)(m_info.vDuration *1000000f);
			  this.frameIntervalUS = (long)(1000000f/m_info.vFrameRate); 
			  
			  videoLayer =new AEVideoLayer(m_info, width, height, null,DrawPadUpdateMode.AUTO_FLUSH);
			  layers.add(videoLayer);
		
			  // The video's own audio is used only if no audio source was chosen earlier.
			  if( m_info.hasAudio() && this.audioPath==null){
				  this.audioPath = videopath;
			  }
			  return videoLayer;
		  }else{
			 return null;  
		  }
	}
	/**
	 * 增加由两个视频组成的MV图层.
	 */
	public AEMVLayer addMVLayer(String mv1,String mv2)
	{
		// Both files must prepare and the runnable must be idle; the first file supplies the
		// duration and frame interval (if unset) and the fallback audio.
		if(mv1==null ||mv2==null ){
			return null;
		}
		BoxMediaInfo  minfo1 = new BoxMediaInfo(mv1);
		BoxMediaInfo  minfo2 = new BoxMediaInfo(mv2);
		if(minfo1.prepare() && minfo2.prepare() && running==false){
			
		    AEMVLayer   layer =new AEMVLayer(minfo1, minfo2);
			
			if(durationUS==0){
				this.durationUS = (long)(minfo1.vDuration * 1000000f);
				this.frameIntervalUS = (long)(1000000f/minfo1.vFrameRate); 
			}
 
			layers.add(layer);

			if( minfo1.hasAudio() && this.audioPath==null){
				this.audioPath = mv1;
			}
			return layer;
		}
		return null;
	}
	public BitmapLayer addBitmapLayer(Bitmap bmp)
	{
		// Centered on the pad; refused for null or zero-sized bitmaps but, unlike addLogo, not
		// while running.
		if(bmp!=null && bmp.getWidth() >0 && bmp.getHeight()>0){
			BitmapLayer layer = new BitmapLayer(bmp);
			layer.center = true;
			layers.add(layer);
			return layer;
		}
		return null;
	}
	/**
	 * 增加一个图片序列到该Layer里
	 * 列表为空时返回null;
	 */
	public BitmapLayer addBitmapLayer(ArrayList<Bitmap> bmps,long frameDuration , boolean looping)
	{
		// frameDuration and looping are passed to BitmapLayer unchanged; an empty list gives null.
		if(bmps!=null && bmps.size() >0 ){
			BitmapLayer layer = new BitmapLayer(bmps,frameDuration,looping);
			layer.center = true;
			layers.add(layer);
			return layer;
		}
		return null;
	}
	public BitmapLayer addLogo(Bitmap bmp,LSOLayerPosition position)
	{
		// The logo is kept out of layers so run() can prepare it, place it at currentPosition and
		// draw it after every other layer, that is on top. A later call replaces the earlier logo.
		if(bmp!=null && bmp.getWidth() >0 && bmp.getHeight()>0 && running==false){
			logoLayer = new BitmapLayer(bmp);
			currentPosition=position;
			logoLayer.center = true;
			return logoLayer;
		}
		return null;
	}
	@Override
	public void run() {
		try {
			// The GL session is created and made current on this worker thread before anything
			// else; every later GL call in run() and renderFrame depends on it.
			glSession = new GlFilter(); 
		    glSession.setup(this.width, this.height);
		    glSession.makeCurrent();
		    
		  this.started = true;
	      this.running = true;
	  	
	  	   
		    LayerShader.gxo2(this.width, this.height);
	         
	        LayerShader.gxo1();
	        
	        frameReader = new FrameReader(this.width, this.height);
	        // One int per pixel for synchronous glReadPixels readback.
	        pixelBuffer = IntBuffer.allocate(this.width * this.height);
	        rawFrame = new byte[frameReader.getRowBytes()*this.height] ;
	
	        yPlane =new byte[this.width*this.height];
	        uvPlane =new byte[this.width*this.height/2];
	        outputFrame=new byte[this.width * this.height * 3 / 2]; 
		 
	        
	        // Layers are prepared only here, on the GL thread, after start() has given them the
	        // pad size.
	        for (Layer layer : layers) {
				layer.prepare();
			}
		    if(logoLayer !=null){
		    	logoLayer.prepare();
		    	logoLayer.setPosition(currentPosition);
		    }
		    
		 	encoder = new VideoFrameWriter();
		    
		    // An AudioPad created by addAudioLayer that holds no added layer is dropped, so the
		    // final step falls back to muxing audioPath.
		    if(audioAdded==false && audioPad!=null){
		    	 audioPad.release(); 
		    	 audioPad=null;
		    }
		
			// audioPad writes its mixed track to the file at tempVideoPath, which is merged with
			// the encoded video after the loop.
			if(audioPad!=null){
				tempVideoPath = TempFileUtil.createAudioPath();
				AudioFileSource  source = new AudioFileSource(tempVideoPath);
				audioPad.setOutput(source);
			}
			tempOutputPath = TempFileUtil.createVideoPath();
			
			 
			   // 25 is passed as the frame-rate argument; the per-frame timestamps still come from
			   // frameIntervalUS. The bitrate comes from the pixel count and encodeBitrate, which
			   // is 0 when unset.
			   encoder.setup(this.width, this.height,
							25, MathUtil.computeBitrate(this.width*this.height, this.encodeBitrate),tempOutputPath);
			 
			   encoder.start();
			
			   
			if(audioPad!=null){
				audioPad.start();
			}
	        
	        this.running = true;
	        this.started=true;
	        this.errorCount =0;
	        
	        // Wakes start() with started true. An exception before this point goes to the catch
	        // block, which signals with started false instead.
	        signalWaiter();
	        
	        // End of stream comes from the background video if there is one, else the first
	        // AEJsonLayer's animation end, else the first AEMVLayer's video end. With none of
	        // them, the loop runs until stop() or cancel() clears running.
	        while (this.running) {
	        	boolean videoEOF;
	        	  if(videoLayer ==null){
	        		  videoEOF =false;
	        		  
	        		  Layer  jlayer=null;
	        		  for(Layer layer:layers){
	        			  if(layer instanceof AEJsonLayer){
	        				  jlayer = layer;
	        				  break;
	        			  }
	        		  }
	        		  
	        		  if(jlayer !=null){
	        			 videoEOF = ((AEJsonLayer)jlayer).isAnimationEnd(); 
	        		  }else{
	        			  for(Layer layer:layers){
		        			   if(layer instanceof AEMVLayer){
		        				   videoEOF = ((AEMVLayer)layer).isVideoEnd();
		        				   break;
		        			   }
	        		      } 
	        		  }
	        	  }else{
	        		  videoEOF=videoLayer.isEnd() ; 
	        	  }
	        	  
	              if (videoEOF) { 
	                  break;
	              } else {
	            	  // When the encoder cannot take a frame, the loop sleeps 1 ms and retries
	            	  // without drawing, so presentationTimeUS does not advance.
	            	  if (encoder.canWrite()) {
	            		  
	                      // A failed beginDraw throws, so the catch block reports the error and
	                      // deletes the temp files.
	                      boolean status = LayerShader.beginDraw(this.bgRed, this.bgGreen, this.bgBlue, 0.0f, 3);
	                      if (status == false) {
	                          throw new IOException("AE build layer error. maybe not Permission");
	                      }
	            		  
	            		  // In two passes, every layer and then the logo first renders its
	            		  // content, and only then is each one attached, timed and drawn, so all
	            		  // textures are current before composition. MV layers decode their next
	            		  // frame just before rendering.
	            		  for(Layer layer :layers){
	            			  if(layer instanceof AEMVLayer){
	            				  ((AEMVLayer)layer).decodeFrame(); 
	            			  }
	            			  layer.onReset();
	            			  layer.render();
	            		  }
	            		  if(logoLayer !=null){ 
	            			  logoLayer.render(); 
	        			  }
	            		 
	            		  for(Layer layer :layers){
	            			  layer.onAttach();
	            			  // Layers get the timestamp before this frame's increment: the first
	            			  // frame is drawn at 0 but written at one interval.
	            			  layer.updateTime(this.presentationTimeUS);
	            			  layer.draw();
	            		  }
	            		 
	            		  if(logoLayer !=null){ 
	            			  logoLayer.onAttach();
	            			  logoLayer.draw();
	        			  }
	            		
		   		        LayerShader.layers2();
		   				
		   		        // The asynchronous path reads through frameReader; when no frame is ready,
		   		        // nothing is written in this pass and errorCount grows.
		   		        if (DeviceCapability.useAsyncRead()) {
		   					this.renderFrame();
		                  
		                }else{
		                	   pixelBuffer.position(0);
		                      // Synchronous readback of the whole frame, copied into a fresh byte
		                      // array of width*height*4 bytes each frame.
		                      GLES20.glReadPixels(0, 0, this.width, this.height, 6408, 5121, pixelBuffer);
		                      
				           		ByteBuffer byteBuf = ByteBuffer.allocate(this.width *this.height<<2);
				           		
				     	
				          		pixelBuffer.position(0);
				          		byteBuf.asIntBuffer().put(pixelBuffer); 
				          		
				        	    LayerShader.RN3(byteBuf.array(), this.width <<2, rawFrame,this.width <<2,this.width, this.height);
				                // The planes are joined with Y at offset 0 and UV at width*height,
				                // e.g. at 1280x720: 921600 + 460800 = 1382400 bytes.
				                ImageUtils.rotateSlice(rawFrame, this.width <<2, this.width, this.height,yPlane,uvPlane); 
				               
			                   System.arraycopy(yPlane, 0, outputFrame, 0,this.width*this.height);
			                   System.arraycopy(uvPlane, 0, outputFrame, this.width*this.height,this.width*this.height/2); 
		                	
									this.presentationTimeUS += this.frameIntervalUS;
					  	
			  	            		encoder.beginFrame(); 
			        	            
									LSOLog.w("AERender read data  will  very slow....");
		        	     
									 if(this.progressCallback!=null ){
							        		// Percentage of durationUS, e.g. 2,000,000 of
							        		// 8,000,000 gives 25.
							        		int progress= (int) (this.presentationTimeUS *100/durationUS);
							        		this.progressCallback.onLSOProgress(this.presentationTimeUS, progress);
			        				 }else if(handler!=null){ 
					        		     Message m = handler.obtainMessage(MSG_PROGRESS); 
					        		     // Message args are ints, so the 64-bit timestamp is split
					        		     // into its high 32 bits (arg1) and low 32 bits (arg2).
					        		     m.arg1 = (int) (this.presentationTimeUS>>32);
					        		     m.arg2= (int) this.presentationTimeUS;
					        		     handler.sendMessage(m); 
					        		 }
									
									encoder.writeFrame(outputFrame,this.presentationTimeUS);  
			   	        	     
			   	        	    
		                }
		                	
						
					}
	            	  else{
	            		 MathUtil.sleep(1);
	            	  }
	              }
	          }
	          

	        // One more asynchronous read after the loop, so a frame still held by frameReader can
	        // be written.
	        if(DeviceCapability.useAsyncRead() && encoder.canWrite()){ 
				renderFrame();
			}  
			  
	     	for(Layer layer:layers){
				layer.onDrawEnd();
			}
	     	
	       
	       // The encoder is stopped before muxing so the temp video is complete; passing true also
	       // records the written duration used by mergeAudioFile's -t.
	       releaseResources(true);
	       videoLayer=null;
	       // On cancel, both temp files are deleted and no completion is reported.
	       if(canceled) {
				if(audioPad!=null){
					audioPad.release(); 
					audioPad=null;
				}
				TempFileUtil.deleteFile(tempOutputPath);
				TempFileUtil.deleteFile(tempVideoPath);
			}
			else { 

				// The pad's track is ended before its file is merged; without a pad, the source's
				// own audio at audioPath is stream-copied in instead.
				if(audioPad!=null){
					audioPad.joinSampleEnd();
					outputPath  = mergeAudioFile(tempOutputPath, tempVideoPath);
				}
				else if(audioPath!=null){
					outputPath  = muxAudioFile(tempOutputPath, audioPath);
				}
				
				//删除中间文件.
				if(outputPath==null){
					outputPath =tempOutputPath; 
				}
				else{
					TempFileUtil.deleteFile(tempOutputPath);  
				}
				TempFileUtil.deleteFile(tempVideoPath); 
		
				if(this.progressCallback!=null ){
					this.progressCallback.onLSOCompleted(outputPath); 
				}
				else if(handler!=null ){
					 Message m = handler.obtainMessage(MSG_COMPLETED); 
	        		 handler.sendMessage(m);
				}
			}
	       // Clearing running and signaling releases a stop() or cancel() caller blocked in
	       // waitForSignal.
	       this.running = false;
	       signalWaiter();
	       return;
 
	}catch (Exception e) {
		// Any exception from setup or the loop ends here: resources are released without recording
		// duration, an error is reported, the temp files are removed, and started false tells a
		// blocked start() that it failed.
		try {
			releaseResources(false);
		} catch (Exception e1) {
			e1.printStackTrace();
		} 
		
		if (this.progressCallback != null) {
			this.progressCallback.onLSOError( MSG_ERROR); 
		}else if(handler!=null ){
			 Message m = handler.obtainMessage(MSG_ERROR); 
    		 handler.sendMessage(m);
		}
		if(audioPad!=null){
			audioPad.release(); 
			audioPad=null;
		}
		TempFileUtil.deleteFile(tempOutputPath);
		TempFileUtil.deleteFile(tempVideoPath);
		this.started = false;
		this.running = false;
		signalWaiter(); 
		 
		e.printStackTrace();
		LSOLog.e("AERenderRunnable run is error:",e); 
	}
	}
	
	 /**
	  * With ok true, the encoder's written duration is kept when positive. Both paths stop and
	  * release the encoder before the GL session and null each one, so a second call does nothing.
	  */
	 private void releaseResources(boolean ok) throws Exception {
		    if (this.encoder != null) {
		      if (ok) {
		        long recorded = this.encoder.getWrittenDurationUs();
		        if (recorded > 0L) {
		          this.recordedDurationUS = recorded;
		        }
		      }
		      this.encoder.stop();
		      this.encoder.release();
		      this.encoder = null;
		    }
		    if (this.glSession != null) {
		      this.glSession.release();
		      this.glSession = null; 
		    }
	}
	
	 /**
     * 给视频添加声音;
     * @param videoPath
     * @param audioPath
     */
    public static String muxAudioFile(String videoPath, String audioPath) { 
    	
    	 // The arguments are ffmpeg-style: audio from input 0 and video from input 1, both
    	 // stream-copied, with the aac_adtstoasc filter on audio, overwriting a new temp file. A
    	 // nonzero status deletes that file and returns null, and run() then keeps the silent
    	 // video.
    	 String  outputPath= TempFileUtil.createVideoPath();
   
         List<String> cmdList = new ArrayList<String>();    
         cmdList.add("-i");
         cmdList.add(audioPath); 
         cmdList.add("-i");
         cmdList.add(videoPath); 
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
         cmdList.add("-y");
         cmdList.add(outputPath);  
         
         String[] finalCmd = new String[cmdList.size()]; 
    	 for (int i = 0; i < cmdList.size(); i++)
    		    finalCmd[i] = (String)cmdList.get(i); 
         
    	 BoxVideoEditor videoEditor = new BoxVideoEditor();
    	 int status=videoEditor.executeVideoEditor(finalCmd);
    	 if(status !=0){
    		 LSOLog.e("AeRenderExecute add audio Error.");
    		 TempFileUtil.deleteFile(outputPath); 
    		 return null;
    	 }
         return  outputPath;
    }
    /**
     * 给产生的无音频视频和 一个无视频片段合并为最终视频;
     * @param videoPath
     * @param voicePath
     */
    private  String mergeAudioFile(String videoPath, String voicePath) {
    	// Input 0 is the encoded video and input 1 the mixed audio, both copied. When more than
    	// one second was recorded, -t cuts the output to that length, e.g. 7,960,000 µs gives -t
    	// 7.96; a shorter or unknown duration adds no limit.
    	String  outputPath= TempFileUtil.createVideoPath(); 
      	List<String> cmdList = new ArrayList<String>(); 
      	cmdList.add("-i");
      	cmdList.add(videoPath);
      	cmdList.add("-i");
      	cmdList.add(voicePath);
      	
      	if(recordedDurationUS>0){ 
      		float sec=(float)recordedDurationUS/1000000f;
      		if(sec>1){
      			cmdList.add("-t");  
      			cmdList.add(String.valueOf(sec));  
      		}
      	}
      	cmdList.add("-vcodec");
      	cmdList.add("copy");
      	cmdList.add("-acodec");
      	cmdList.add("copy");
      	cmdList.add("-y");
      	cmdList.add(outputPath);   
    	 String[] finalCmd = new String[cmdList.size()]; 
    	 for (int i = 0; i < cmdList.size(); i++)
    		    finalCmd[i] = (String)cmdList.get(i); 
         
    	 BoxVideoEditor videoEditor = new BoxVideoEditor();
    	 int status=videoEditor.executeVideoEditor(finalCmd);
    	 if(status !=0){
    		 LSOLog.e("AeRenderExecute add audio Error.");
    		 TempFileUtil.deleteFile(outputPath); 
    		 return null;
     	 }
        return outputPath;
    }  
	private void renderFrame() {
	
		// Only a completed read advances time and writes a frame, so failed reads leave no gaps in
		// the timestamps. Failures are logged from the fourth one on and reported as errors from
		// the eleventh on, but rendering goes on.
		boolean isReadComplete = frameReader.readFrame(rawFrame);
		if (isReadComplete == true) { 
			 this.presentationTimeUS += this.frameIntervalUS;

		    ImageUtils.rotateSlice(rawFrame, this.width <<2, this.width, this.height,yPlane,uvPlane); 
		    
	        MathUtil.copyInto(yPlane, outputFrame, 0,this.width*this.height);
	        MathUtil.copyInto(uvPlane, outputFrame, this.width*this.height,this.width*this.height/2); 
	        
			encoder.beginFrame(); 
			
			if (this.progressCallback != null) { 
				int progress= (int) (this.presentationTimeUS *100/durationUS);
				this.progressCallback.onLSOProgress(this.presentationTimeUS, progress);
			}
			else if(handler!=null){ 

				Message m = handler.obtainMessage(MSG_PROGRESS); 
				m.arg1 = (int) (this.presentationTimeUS>>32);
				m.arg2= (int) this.presentationTimeUS;
				handler.sendMessage(m); 
			}
			encoder.writeFrame(outputFrame,this.presentationTimeUS);  
			 
		} else {
		   if(errorCount > 2){
			   LSOLog.e("AERender read data error....");
		   }
		   errorCount++;
		   if (this.progressCallback != null) { 
			  if( errorCount >10){
					this.progressCallback.onLSOError(MSG_ERROR);
			  } 
	     }
	     else if(handler!=null && errorCount >10){ 
			    Message m = handler.obtainMessage(MSG_ERROR); 
	    		    handler.sendMessage(m); 
			}
		}
	}

	/**
	 * Static accessors over the shared fields; clearRunning always returns false and markCanceled
	 * always returns true.
	 */
	public static boolean clearRunning(AERenderRunnable runnable) {
		runnable.running = false;
		return false;
	}

	public static boolean markCanceled(AERenderRunnable runnable) {
		runnable.canceled = true;
		return true;
	}

	public static Object getLock(AERenderRunnable runnable) {
		return runnable.lock;
	}

	public static boolean isSignaled(AERenderRunnable runnable) {
		return runnable.signaled;
	}

	public static String getTempVideoPath(AERenderRunnable runnable) {
		return runnable.tempVideoPath;
	}

	public static OnDrawPadCancelAsyncListener getCancelAsyncListener(AERenderRunnable runnable) {
		return runnable.cancelAsyncListener;
	}

	/**
	 * Skipped while durationUS is 0. Multiplying before dividing keeps precision, e.g. pts
	 * 3,000,000 of 12,000,000 gives 25.
	 */
	public static void notifyProgress(AERenderRunnable runnable) {
		OnAERenderProgressListener listener = runnable.progressListener;
		if (listener != null) {
			long duration = runnable.durationUS;
			if (duration > 0L) {
				long pts = runnable.presentationTimeUS;
				listener.onProgress(pts, (int) (100L * pts / duration));
			}
		}
	}

	public static void notifyCompleted(AERenderRunnable runnable) {
		OnAERenderCompletedListener listener = runnable.mCompletedListener;
		if (listener != null) {
			listener.onCompleted(runnable.outputPath);
		}
	}

	public static void notifyError(AERenderRunnable runnable) {
		OnAERenderErrorListener listener = runnable.mErrorListener;
		if (listener != null) {
			listener.onError(null);
		}
	}

	/**
	 * Each overload creates the AudioPad on first use; audioAdded is set only if the pad accepted
	 * the file, and that decides whether run() keeps the pad.
	 */
	public AudioLayer addAudioLayer(String oneAudio) {
		initAudioPad(); 
		if(audioPad!=null){
			ExtraAudioLayer layer=audioPad.addAudioLayer(oneAudio);
			if(layer!=null){
				this.audioAdded=true;
			}
			return layer;
		}
		return null;
	}

	public AudioLayer addAudioLayer(String oneAudio, long stMs, long edMs) {
		initAudioPad(); 
		if(audioPad!=null){
			ExtraAudioLayer layer= audioPad.addAudioLayer(oneAudio, stMs,0L,edMs);
			if(layer!=null){
				this.audioAdded=true;
			}
			return  layer;
		}
		return null;
	}

	public AudioLayer addAudioLayer(String oneAudio, long insertPointMs,
			long stMs, long loadMs) {
		initAudioPad(); 
		if(audioPad!=null){
			// The fourth argument is an end point, stMs + loadMs, e.g. start 1000 and length 3000
			// give 4000.
			ExtraAudioLayer layer= audioPad.addAudioLayer(oneAudio,insertPointMs, stMs,stMs+loadMs);
			if(layer!=null){
				this.audioAdded=true;
			}
			return  layer;
		}
		return null;
	}
	
	/**
	 * Reads audioPath and durationUS on first use only, so sources should be added before audio
	 * layers; e.g. 8,000,000 µs gives a 8.0 s main track at 44100.
	 */
	private void initAudioPad() {
		if(audioPad==null){
			audioPad=new AudioPad(context); 
			if(audioPath!=null){
				mainAudioLayer=audioPad.addMainAudio(audioPath);
			}else{ 
				float duration=(float)getDurationUS()/1000000f;
				mainAudioLayer=audioPad.addMainAudio(duration,44100);
			}
		}
	}

	/**
	 * 设置绘制的背景色, RGB取值范围0.0--1.0f,默认是(0,0,0)黑色
	 */
	public void setbackgroundColor(float r, float g, float b) {
		this.bgRed = r;
		this.bgGreen = g;
		this.bgBlue = b;
	}
	 public boolean start() {  
	
	      if (this.layers.size() == 0) {
	        this.started = false;
	      return  this.started ;
	      }
	    
	      // Each loop has no break, so the last matching AEJsonLayer, then the last AEMVLayer,
	      // decides the size when no background video set it.
	      if(this.width ==0 || this.height==0 ){
	    	  for(Layer layer:layers){
	    		  if(layer instanceof AEJsonLayer) {
	    			 AEJsonLayer json = ((AEJsonLayer)layer);
	    			this.width =  json.aeWidth;
	    			this.height = json.aeHeight;
	    		  }
	    	  }
	      }
		     if(this.width ==0 || this.height==0 ){
				    for(Layer layer:layers){
		    		if(layer instanceof AEMVLayer){
		    			AEMVLayer mv = (AEMVLayer)layer;
		    			this.width = mv.mvInfo.getWidth();
		    			this.height = mv.mvInfo.getHeight();
		    		}
			      } 
		        }
		        
		      // Unless the area is exactly 518400 and the device needs no alignment, both sides
		      // pass through MathUtil.alignSize.
		      if(this.width*this.height !=518400 || DeviceCapability.alignSizeRequired||DeviceCapability.alignSizeForced){
		    	  this.width = MathUtil.alignSize(this.width);
		    	  this.height= MathUtil.alignSize(this.height);
		      }
		        
		     // Every layer and the logo get the final pad size here, before run() prepares them.
		     if(this.width >0 && this.height >0){
				for(Layer layer:layers){
					layer.setDrawPadSize(this.width, this.height);
				}
				if(this.logoLayer!=null){
					this.logoLayer.setDrawPadSize(this.width, this.height);
				}
			 }else{
			     this.started = false;
		    	LSOLog.e("AE add error. width or height is zero");
		    	return this.started;
		     }
	       
	      // Blocks until run() signals. It returns false if setup threw before the signal.
	      if(this.running==false){
			// Cleared before the thread starts so an old signal cannot end the wait early.
			this.signaled=false;
			new Thread(this).start();
		    this.waitForSignal();
	    } 
	      return this.started;
	  } 
	 
	 /**
	  * canceled is set before running is cleared so run() deletes the temp files and skips output
	  * once its loop exits; this blocks until run() signals. When not running, this only clears
	  * running.
	  */
	 public void cancel()
	 {
		 if(this.running){
			 this.signaled=false;
			 this.canceled=true;
			 this.running=false;
			 this.waitForSignal();  
		 }  
		 this.running=false;   
	 }
	 /**
	  * Returns at once; cancellation runs in a new thread through CancelTask, and the listener is
	  * exposed through getCancelAsyncListener.
	  */
	 public void cancelWithAsync(OnDrawPadCancelAsyncListener  l){
			cancelAsyncListener=l;
			if(this.running){
				this.signaled=false;
				 new Thread(new CancelTask(this)).start();
			}
	}

	 /**
	  * Loops on signaled so spurious wakeups are ignored; interrupts are swallowed, so only
	  * signalWaiter ends the wait.
	  */
	 private void waitForSignal() {
	      synchronized(lock) {
	        while (!signaled) {
	          try {
	            lock.wait();
	          } catch (InterruptedException interruptedexception) { 
	          }
	        }
	      }
	    }
	     private void signalWaiter() {
	      synchronized(lock) {
	        signaled = true;
	        // notify wakes a single waiter; each of start, stop and cancel waits one at a time.
	        lock.notify();
	      }
	    }

	    public boolean isRunning() {
		  return running;
	    }


		/**
		 * Like cancel() but without canceled, so run() still finishes and muxes the frames written
		 * so far.
		 */
		public void stop() {
			if(this.running){
				this.signaled=false;
				this.running=false;
				this.waitForSignal();
			}
			this.running=false; 
		}
		

		public int getWidth() { 
			return width;
		}

		public int getHeight() {
			return  height;
		} 
		
		public  AudioLayer getMainAudioLayer(){
			return mainAudioLayer;
		}
		public long getDurationUS() {
			return durationUS;
		} 

		public void setEncodeBitrate(int rate) {
			this.encodeBitrate=rate;
		}
		
		/**
		 * Only stops rendering; the temp files are handled by run().
		 */
		public void release(){ 
			this.stop();
		}
		public void  setILSOHandleInterface(ILSOHandleInterface  l)
		{
			this.progressCallback=l; 
		}
		public void setOnAERenderProgressListener(OnAERenderProgressListener l){
			this.progressListener=l;
		}
		
		public void setOnAERenderCompletedListener(OnAERenderCompletedListener l){
			this.mCompletedListener=l;
		}
		
		public void setOnAERenderErrorListener(OnAERenderErrorListener l){
			this.mErrorListener=l;
		}
}

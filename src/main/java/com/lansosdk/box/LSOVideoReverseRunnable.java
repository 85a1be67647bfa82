/*
 * Reverses a video's frames into a temporary file and, when audio is present, muxes reversed audio
 * back in. runEntry reads frames through a VideoFrameReader, stamps each one with the duration
 * minus its read pts, and writes it with a VideoFrameWriter. Meanwhile an AudioExtractRunnable
 * thread runs over this object. After that thread is joined, a non-null audioPath triggers
 * mergeAudio, which runs a stream-copy command through BoxVideoEditor. start launches run
 * asynchronously and cancel clears the shared mRunning flag and stops the reader. Results go out
 * through postProgress, postCompleted and postFinished, and a thrown exception through
 * postError(-102).
 */
package com.lansosdk.box;

import app.text.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LSOVideoReverseRunnable extends AbstractBoxTask  implements Runnable{
	public VideoFrameReader mReader;
	private VideoFrameWriter activeWriter;
	public String audioPath=null;
	
	public ReverseProgressListener mListener;
	/**
	 * Set true when runEntry begins and cleared by cancel or an exception; it is checked on every
	 * loop pass and again to decide whether to finish the file and report completion.
	 */
	public AtomicBoolean mRunning = new AtomicBoolean(false);
     public ConvertedMediaInfo mediaInfo;
	 
	 public boolean  hasAudio=false;
	 public Thread	audioThread=null;
	 
	public LSOVideoReverseRunnable(LSOVideoAsset lsoVideo){
		mediaInfo=lsoVideo.getMediaInfo();
		hasAudio=mediaInfo.hasAudio();
	}
	public static boolean isSupport() {
		return DeviceCapability.isSupportNV12();	
	}
	/**
	 * Acts only while running. Stopping the reader ends the read loop, and with the flag cleared
	 * the writer is released without finish and postCompleted is skipped, but postFinished still
	 * fires.
	 */
	public void cancel(){
	    if(mRunning.get()){
	    	mRunning.set(false);
			if(mReader!=null){
				mReader.stop();
			}
	    }
	}
	@Override
	public void release(){
		cancel();
	}
	/**
	 * Any exception from runEntry releases the writer and reports error -102; postFinished is not
	 * posted on this path.
	 */
	@Override
	public void run()
	{
		try {
			runEntry();
		}catch (Exception e){
			release();
			mRunning.set(false);
			if(activeWriter!=null){
				activeWriter.release();
				activeWriter=null;
			}
			e.printStackTrace();
			LSOLog.e("Reverse run is error:",e);
			postError(-102);
		}
	}

	public void runEntry() throws Exception {

		mRunning.set(true);
		mReader=new VideoFrameReader(mediaInfo);
		mReader.prepare();

         String outputName = BoxFileUtil.createTempPath();

		VideoFrameWriter mWriter=new VideoFrameWriter();
		activeWriter=mWriter;
		
		mWriter.setup(mediaInfo.vWidth,mediaInfo.vHeight,
				(int)mediaInfo.vFrameRate,
				MathUtil.getSuggestBitrate(mediaInfo.vWidth*mediaInfo.vHeight, 0),outputName);
		mWriter.setRotate((int)mediaInfo.vRotateAngle);
		
		long readPts = 0;
        long lastWritePts=-1;
        
        // One frame buffer is reused for every frame, so a frame must be written before the next
        // is read into it.
        byte[] buffer=new byte[StringUtils.bufferSize(mediaInfo.vWidth, mediaInfo.vHeight, 3, 2)];
        
        if(hasAudio){
        	audioThread=new Thread(new AudioExtractRunnable(this));
        	audioThread.start();
        }
       
        // a read frame stays pending until the writer is ready for it
        boolean bufferReady = false;
        while(!mReader.isEnd() && mRunning.get())
        {
          if (!bufferReady && mReader.isFrameReady()){
        	  readPts=mReader.readFrame(buffer);
              bufferReady=true;
          }
            
         if(bufferReady && mWriter.isReady() && mRunning.get()){
        	 
        	mWriter.beginFrame();
        	// durationUs is refreshed for each frame and is later used by mergeAudio to trim the
        	// output with -t.
        	durationUs=mReader.getDurationUs();
        	
        	// frames come from the end, so the output pts counts back from the duration
        	long writePts=durationUs-readPts;
        	// Output pts must strictly increase, so a frame whose computed pts does not exceed the
        	// last written one is logged and dropped.
        	if(writePts>lastWritePts){
        		postProgress(writePts);
        		mWriter.writeFrame(buffer, writePts);
        		lastWritePts=writePts;
        	}else{
        		LSOLog.e("-reverse----错误I镇--------------------------------: ");
        	}
        	bufferReady=false;
           
        }else{
        	// Nothing was ready on this pass, so the loop polls again after 100 ms.
        	MathUtil.sleepMs(100);
        }
        
      }

      if(mRunning.get()){
    	  mWriter.finish();
      }
      mWriter.release();
      activeWriter=null;
      mReader.release();

		// The audio thread is joined before audioPath is read, so it has ended by the time the
		// merge decision is made.
		if(audioThread!=null){
			try{
				audioThread.join();
			}catch(InterruptedException e){
				e.printStackTrace();
			}
			audioThread=null;
		}

		if(mRunning.get()){
			String targetFile=outputName;
			if(audioPath!=null){
				String out=mergeAudio(outputName, audioPath);
				// If the merge fails, the reversed video without audio is reported as the result.
				if(out!=null){
					BoxFileUtil.deleteFile(targetFile);
					targetFile=out;
				}				
			}
			postCompleted(targetFile);
		}
		postFinished();
}
	
	/**
	 * Builds a command with audio mapped from the first input and video from the second, both
	 * stream-copied. The aac_adtstoasc bitstream filter is applied to the audio. Returns the new
	 * temp path when the editor returns 0. On any other result it deletes the partial output and
	 * returns null, and it also returns null if either path is null.
	 */
	private String mergeAudio(String reverseVideo,String reverseAudio){
		 if(reverseVideo!=null && reverseAudio!=null){

			 String outputFile = BoxFileUtil.createTempPath();

			 List<String> commands = new ArrayList<String>();
			 commands.add("-i");
			 commands.add(reverseAudio);
			 commands.add("-i");
			 commands.add(reverseVideo);

			 commands.add("-map");
			 commands.add("0:a");
			 commands.add("-map");
			 commands.add("1:v");

			 if(durationUs>0){
				 commands.add("-t");
				 // Example: durationUs 5,500,000 becomes "-t 5.5", cutting the output to the
				 // video's length.
				 commands.add(String.valueOf((float)(durationUs/1000000.0f)));
			 }

			 commands.add("-acodec");
			 commands.add("copy");
			 commands.add("-vcodec");
			 commands.add("copy");
             commands.add("-absf");
			 commands.add("aac_adtstoasc");

		     commands.add("-y");

		     commands.add(outputFile);
			 String[] parmas=new String[commands.size()];
		     for(int i=0;i<commands.size();i++){
		    	 parmas[i]=commands.get(i);
		     }
		     int result=new BoxVideoEditor().executeVideoEditor(parmas);
		     if(result==0){
		    	 return outputFile;
		    	 }else
                   {
		    		 LSOLog.e("AeCompositionRunnable merge audio Error.");
		    		 BoxFileUtil.deleteFile(outputFile);
		    		 return null;
                   }
		     }
		 return null;
	}
	
	/**
	 * Returns the flag as read right after scheduling; it becomes true only once runEntry starts
	 * on the other thread.
	 */
	public boolean start() {
		if (!mRunning.get()) {
		 StringUtils.runAsync(this);
		}
		return mRunning.get();
	}
	
}

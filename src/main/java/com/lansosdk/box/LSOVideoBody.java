/*
 * Reads a video's media info once at construction and copies its size, rotation, durations and
 * frame rate into fields. A file that fails to prepare or has no video stream raises an
 * IOException.
 */
package com.lansosdk.box;

import java.io.IOException;

public class LSOVideoBody {
	public float rotateAngle;
	public String videoPath;
	public boolean hasAudio;
	public int frameRate;
	public float vDurationS;
	public float aDurationS;
	public int width,height;
	public long startUs=0;

	public BoxMediaInfo info;
	
	public LSOVideoBody(String path) throws IOException {
		info = new BoxMediaInfo(path);
		if (!info.prepare() || !info.hasVideo()) {
			throw new IOException("video path error. "+path);
		}
		videoPath = path;
		width = info.getWidth();
		height = info.getHeight();
		rotateAngle = info.vRotateAngle;
		vDurationS = info.vDuration;
		hasAudio=info.hasAudio();
		// Rounded to the nearest integer, so 29.97 gives 30; getFrameRate returns the unrounded
		// value.
		frameRate=(int)(info.vFrameRate+0.5f);
		
		if(hasAudio) {
			aDurationS=info.aDuration;
		}
	}

	public float getDurationS() {  
		return  vDurationS;
	}
	
	public float getFrameRate() {
		return info.vFrameRate;	
	}
	
	public void loading() {
	} 
	
	

}

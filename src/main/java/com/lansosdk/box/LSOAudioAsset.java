/*
 * Describes an audio file checked by ConvertedMediaInfo, with a time range and a path to decoded
 * PCM data. Both constructors throw FileNotFoundException when the file cannot be prepared or has
 * no audio. getAudioPath prefers the decoded file once it exists. finalize deletes that file only
 * when needsCleanup is set, so a pcm_s16le source, which serves as its own decoded file, is never
 * deleted.
 */
package com.lansosdk.box;

import java.io.FileNotFoundException;

 public class LSOAudioAsset {
	public long startUs;
	public long endUs;
	public long durationUs;
	public ConvertedMediaInfo mediaInfo=null;

	public String sourcePath;	   // Original input file
	public String decodedPath;  //解码出来的pcm文件, 单独一个文件
    public boolean needsCleanup;

	public Thread decodeThread=null;
	

	
	/**
	 * 构造一个音频资源, 并指定开始和结束时间.
	 *
	 * @param path        音频文件的路径
	 * @param st_useconds 开始位置
	 * @param end_useconds 结束位置
	 * @throws Exception
	 */
	public LSOAudioAsset(String path,long st_useconds,long end_useconds)throws Exception {
		mediaInfo=new ConvertedMediaInfo(path);
		if(mediaInfo.prepare() && mediaInfo.hasAudio()){
			this.sourcePath=path;
			// The range is kept only if end is after start and start lies inside the audio;
			// otherwise the whole file is used. For example, in a 10 s file a range of 2 s to 5 s
			// is kept, while a start of 12 s falls back to 0 through the maximum value.
			if(end_useconds>st_useconds && st_useconds<(long)(mediaInfo.aDuration*1000*1000)){
				this.startUs=st_useconds;
				this.endUs=end_useconds;
			}else{
				this.startUs=0;
				this.endUs=MathUtil.getMaxValue();
			}
		}else{
			throw new FileNotFoundException("LSOAudioAsset input path is error.mediaInfo is:"+mediaInfo.toString());
		}
	}

	/**
	 * 构造一个音频资源.
	 *
	 * @param path 本地音频文件路径
	 * @throws Exception 如果音频文件路径不存在，或者不是音频文件
	 */
	public LSOAudioAsset(String path)throws Exception {
	    mediaInfo=new ConvertedMediaInfo(path);
	    if(mediaInfo.prepare() && mediaInfo.hasAudio()){
	    	this.sourcePath=path;
	    	startUs=0;
	    	durationUs=(long)(mediaInfo.aDuration*1000*1000);
	    	endUs=MathUtil.getMaxValue();
	    	
	    	if("pcm_s16le".equals(mediaInfo.aCodecName)){
	    	    this.decodedPath=this.sourcePath;
	    	    needsCleanup=false;
	    	}else{
	    		needsCleanup = true;
	    	}
	    }else{
	    	throw new FileNotFoundException("LSOAudioAsset input path is error.mediaInfo is:"+mediaInfo.toString());
	    }
	}
	/**
	 * @return 返回一个可用的音频路径，优先返回解码后的音频文件路径。
	 */
	public String getAudioPath() {
		if(FileUtil.fileExist(decodedPath)) {
			return decodedPath;
		}else {
			return this.sourcePath;
		}
		
	 }

	public final String getDecodedPath() {
	 	return this.decodedPath;
	}
	
	public long getDurationUs(){
		return this.durationUs;
	}
	@Override
	public void finalize() throws Throwable {
        super.finalize();
        if (needsCleanup) {
            FileUtil.deleteFile(decodedPath);
        }
    }

	/**
	 * 获取当前音频资源的相关信息，路径，长度等等。
	 * @return 返回格式化的相关信息
	 */
	@Override
	public String toString(){
		String info=null;
		if(this.mediaInfo!=null){
			info="LSOAudioAsset : "+mediaInfo.toString();
		}else{
			info="LSOAudioAsset : "+this.sourcePath;
		}
		return info;
	}
}

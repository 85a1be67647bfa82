/*
 * Static helpers for device capability, temporary files, edit-mode switches and permission probes,
 * all kept in static fields shared by every caller. init fills cpuLevel, which getCPULevel and
 * getBoxInfo report and which stays 0 until init runs. The CPU hardware line is read from
 * /proc/cpuinfo once and cached, and the qiLinSoC flag is set as a side effect of that read. The
 * camera probe runs once and is cached through cameraChecked and cameraUsable. The microphone
 * check resets micPermissionFlags, runs a MicPermissionChecker thread and reads back one bit.
 */
package com.lansosdk.box;

import android.content.Context;
import android.hardware.Camera;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

public class LanSoEditorBox {
	static public String VERSION_BOX = SdkVersion.VERSION_NAME;
	/**
	 * Bit field; only NO_AUDIO_PERMISSION is tested, and it is set through
	 * addNoAudioPermissionFlag.
	 */
	static public byte micPermissionFlags = 0x00;
	static public AtomicBoolean cameraChecked = new AtomicBoolean(false);
	static public boolean cameraUsable = false;
	static public final byte NO_AUDIO_PERMISSION = 0x02;
	public static void init(Context context) {
		cpuLevel=DeviceCapability.getCpuLevel(context);
	}
	
	public static void unInit() {
		
	}
	
	public static void setTempFileDir(String path){
		BoxFileUtil.tempDir=path;
	}
	public static void setTempFileDir(String path,String prefix,String suffix){
		BoxFileUtil.setTempFileDir(path, prefix,suffix);
	}
	public static String getTempFileDir(){
		return BoxFileUtil.getTempDir();
	}
	
	public static void deleteDefaultDirFiles(){
		BoxFileUtil.deleteDefaultDirFiles();
	}
	
	public static void setEditMode(){
		LayerShader.enableEditMode();
	}
	
	public static void setNoLimiteAESize(boolean assertResult){
		MathUtil.noLimitAESize=assertResult;
	}
	public static int getEditModeValue(){
		return LayerShader.getAo10();
	}
	

	/**
	 * Reports the CPU level from init along with pixel-read mode, free sdcard memory and the
	 * memory-size check.
	 */
	public static String getBoxInfo() {
		String outStr = "LanSoEditorBox version:" + VERSION_BOX
				+ "<--pixelRead:" + DeviceCapability.getPixelReadMode() + " getCPULevel:"
				+ cpuLevel+"; sdcardFreeMemory is:"+DeviceCapability.getSdcardFreeMemory()+" ; big than Fifth Memory="+DeviceCapability.isBigMemory();
		return outStr;
	}
	
	static public String cpuName=null;
	static public int  cpuLevel=0;
	
	public static boolean qiLinSoC = false;
	public static boolean isSupportNV21() {
		return DeviceCapability.isSupportNV12();
	}
	public static String getColorFormat() {
		return "color format.NV12:" + DeviceCapability.isSupportNV12()
				+ " yuv420p" + DeviceCapability.isSupportYUV420P();
	}
	/**
	 * Lazily reads /proc/cpuinfo on the first call and returns the cached string afterwards.
	 */
	public static String getCpuName(){
		if(cpuName==null){
			cpuName=readCpuHardware();
		}
		return cpuName;
	}
	public static int getCPULevel(){
		return cpuLevel;
	}
	    
	/**
	 * Returns the whole first line containing "Hardware" and sets qiLinSoC when that line contains
	 * the string tested below. If no such line exists, it sets qiLinSoC and returns "unknown". An
	 * IOException yields a bracketed error string instead of throwing.
	 */
	public static String readCpuHardware(){
		try{
			FileReader localFileReader = new FileReader("/proc/cpuinfo");
			BufferedReader localBufferedReader = new BufferedReader(	    					
			localFileReader, 8192);
			
			String cpuInfoStr=null; 
			while ((cpuInfoStr= localBufferedReader.readLine()) != null) 
			{
				if (cpuInfoStr.contains("Hardware")) {
					String outstr=cpuInfoStr;
					if(cpuInfoStr.contains("Hisilicon Kirin")){
						qiLinSoC=true;
					}
					localBufferedReader.close();
					return outstr;
				}
			}
			qiLinSoC=true;
			localBufferedReader.close();
			return "unknown"; 
		}catch(IOException e) {
			e.printStackTrace();
			return " [get /proc/cpuinfo error]";
		}
	}
	public static boolean isQiLinSoC(){
		return qiLinSoC;
	}
	
	/**
	 * Opens camera 0 and writes back its own parameters, so any exception marks it unusable.
	 * Otherwise it reads the hidden mHasPermission field by reflection and treats a reflection
	 * failure as usable. The result is cached, so later calls return it without opening the
	 * camera.
	 */
	public static boolean cameraIsCanUse() {   
        if (!cameraChecked.get()) {
            Camera mCamera = null;
            boolean canUse = true;
            try{
                mCamera = CameraHelper.openCamera(0);
                if(mCamera!=null){
                	mCamera.setParameters(mCamera.getParameters());
                }
            }catch (Exception e) {
                canUse = false;
            }
            if(canUse){
                canUse = true;
                try {
                    Class cls = mCamera.getClass();
                    Field  field = cls.getDeclaredField("mHasPermission");
                    field.setAccessible(true);
                    canUse = field.getBoolean(mCamera);
                } catch (Exception e) {
                    canUse=true;
                }
            }

            if (mCamera != null) {
            	try {
					CameraHelper.releaseCamera();
				} catch (Exception e) {
					e.printStackTrace();
					// Returning here skips the cache update, so the next call probes the camera
					// again.
					return canUse;
				}
            }
            cameraChecked.set(true);
            cameraUsable = canUse;
        }
        return cameraUsable;
    }
	
	/**
	 * Waits for the checker thread, then returns false only if the NO_AUDIO_PERMISSION bit was set
	 * during the run. For example, flags 0x02 gives false and 0x00 gives true.
	 */
	public static boolean checkMicPermission(Context context) {
		micPermissionFlags = 0x00;
        Thread mThread=new Thread(new MicPermissionChecker());
        mThread.start();
		try {
			mThread.join();
		} catch (Exception e) {}
		
		return (micPermissionFlags & NO_AUDIO_PERMISSION) != NO_AUDIO_PERMISSION;

	}

    public static byte addNoAudioPermissionFlag(){
      return   micPermissionFlags|=NO_AUDIO_PERMISSION;
    }

	/**
	 * True only for an existing file longer than zero bytes; an empty file counts as absent.
	 */
	public static boolean fileExist(String filepath){
		if(filepath==null){
			return false;
		}
		File mFile=new File(filepath);
		if(mFile!=null && mFile.exists() && mFile.length()>0){
			return true;
		}
		return false;
	}
	
}

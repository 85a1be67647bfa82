/*
 * Blends colors in linear light and slices frame byte buffers. blendColors runs each color channel
 * through toSrgb, mixes the channels, and runs the result back through toLinear.
 * copyRawResourceToTempFile copies a raw resource once into the temp directory and reuses that
 * copy on later calls. The fixed-rotation slice helpers fill in sizes, strides and a rotation for
 * sliceVideoFrame, which checks them and hands the buffers to LayerShader. sliceFrame and
 * rotateSlice call LayerShader directly.
 */
package ae.calroto;

import android.content.Context;
import android.graphics.PointF;

import com.lansosdk.box.LSOLog;
import com.lansosdk.box.LanSoEditorBox;
import com.lansosdk.box.LayerShader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 *功能: 颜色的gamma插值, 以及调用 LayerShader 对帧数据进行裁剪和旋转.
 */

public final class ImageUtils {

    /**
     * The no-argument constructor makes three fresh zeroed points; the other constructor keeps the
     * caller's own PointF objects, so later changes to those objects show here.
     */
    public final PointF pointA ,pointB,pointC;
    public ImageUtils(){
        pointA = new PointF();
        pointB = new PointF();
        pointC = new PointF();
    }
    public ImageUtils(PointF A,PointF B,PointF c){
        pointA = A;
        pointB = B;
        pointC = c;
    }

    /**
     * Applies the sRGB decoding curve, mapping a 0..1 sRGB value to linear light: at or below
     * 0.04045 it divides by 12.92, and above that it uses the 2.4 power.
     */
    public static float toSrgb(float linear) {
        return linear <= 0.04045f ? linear / 12.92f : (float) Math.pow((linear + 0.055f) / 1.055f, 2.4f);
    }

    /**
     * Inverse of toSrgb: up to 0.0031308 the value is scaled by 12.92; above that it is raised to
     * 1/2.4, scaled by 1.055 and offset by 0.055.
     */
    public static float toLinear(float srgb) {
        return (float) (srgb <= 0.0031308f ? srgb * 12.92f : (Math.pow(srgb, 1 / 2.4f) * 1.055f) - 0.055f);
    }

    /**
     * Mixes two ARGB colors, and ratio is not clamped, so 0 gives start and 1 gives end. Example:
     * 0.5 between 0xFF000000 and 0xFFFFFFFF mixes red 0 and 1 to 0.5; toLinear(0.5) is about
     * 0.735, and times 255 that rounds to 188, giving 0xFFBCBCBC.
     */
    public static int blendColors(float ratio, int start, int end) {
        // Masking with 0xff after the shift drops the sign bits that >> copies in when alpha is
        // 128 or more.
        float startA = ((start >> 24) & 0xff) / 255.0f;
        float startR = toSrgb(((start >> 16) & 0xff) / 255.0f);
        float startG = toSrgb(((start >> 8) & 0xff) / 255.0f);
        float startB = toSrgb((start & 0xff) / 255.0f);

        // Alpha stays on its plain 0..1 scale and is mixed without a transfer curve.
        float endA = ((end >> 24) & 0xff) / 255.0f;
        float endR = toSrgb(((end >> 16) & 0xff) / 255.0f);
        float endG = toSrgb(((end >> 8) & 0xff) / 255.0f);
        float endB = toSrgb((end & 0xff) / 255.0f);

        // linear interpolation
        float a = (endA - startA) * ratio + startA;
        float r = (endR - startR) * ratio + startR;
        float g = (endG - startG) * ratio + startG;
        float b = (endB - startB) * ratio + startB;

        // convert back to rgb
        int argb =
                Math.round(255 * a) << 24 |
                        Math.round(255 * toLinear(r)) << 16 |
                        Math.round(255 * toLinear(g)) << 8 |
                        Math.round(255 * toLinear(b));
        return argb;
    }

    /**
     * Returns the path of a copy of the raw resource in the temp directory, or null on any
     * failure. The file name is the text after the last '/' of the resource's string value,
     * appended to the temp directory with no separator added.
     */
    public static  String copyRawResourceToTempFile(Context con,int resourceId){

        String resourcename = con.getResources().getString(resourceId);
          //取资源路径中最后一个/之后的文件名
        resourcename  = resourcename.substring(resourcename.lastIndexOf("/")+1);

        String backmaskName = LanSoEditorBox.getTempFileDir()+resourcename;

        try {
               // A file already present under the final name is returned as is, without copying.
               if(!new File(backmaskName).exists()){

                   // Writing to a .tmp name and renaming at the end means the final name appears
                   // only once the copy is complete, so an interrupted copy is retried on the next
                   // call.
                   File tmpFile = new File(backmaskName + ".tmp");
                   InputStream is = con.getResources().openRawResource(resourceId);
                   FileOutputStream fos = null;
                   try {
                       fos = new FileOutputStream(tmpFile);
                       byte[] buffer = new byte[7168];
                       int count = 0;
                       // read returns -1 at end of stream, which ends the loop.
                       while ((count = is.read(buffer)) > 0) {
                           fos.write(buffer, 0, count);
                       }
                       fos.close();
                       // Clearing fos tells the finally block that the stream is already closed.
                       fos = null;
                       if (!tmpFile.renameTo(new File(backmaskName))) {
                           throw new IOException("rename failed: " + backmaskName);
                       }
                   } finally {
                       if (fos != null) {
                           try { fos.close(); } catch (IOException ignored) { }
                       }
                       try { is.close(); } catch (IOException ignored) { }
                       // After a successful rename the .tmp file no longer exists; after a failure
                       // this removes the partial copy.
                       tmpFile.delete();
                   }
               }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return backmaskName;
      }

    /**
     * Forwards to LayerShader.RN1 only for a non-null source with a positive size; otherwise dst
     * is left untouched.
     */
    public static void rotateSlice(byte[] src,int src_size, int width, int height,byte[] dst,byte[] dst_size){

         if(src!=null && src_size>0){
             LayerShader.RN1(src,src_size,width,height,dst,dst_size);
         }
    }

    /**
     * 校验尺寸后调用 LayerShader.slice1 裁剪/旋转帧数据.
     */
    public static  void sliceVideoFrame(byte []src, int src_size, byte[] dst, int dst_size,
                                        int pos_x, int pos_y, int width, int height, int stride, int dst_height, int rotate){

        // width*height*3/2 is the size of a frame at 1.5 bytes per pixel, so 640x480 gives 460800.
        // A mismatch only logs a warning, and slicing continues.
        if(src_size != width * height * 3 / 2 ){
            LSOLog.w("slice1 video common editor  maybe error.");
        }

        // For 90 and 270 the call is skipped unless dst_height equals dst_size; other rotations
        // are passed straight through.
        if( (rotate==90 || rotate==270) && (dst_height!=dst_size) ){
            LSOLog.e("slice1 video common editor ERROR. ERROR  stride is not equal...");
        } else {
            LayerShader.slice1(src,src_size,dst,dst_size,pos_x,pos_y,width,height,stride,dst_height,rotate);
        }

    }

    public static void sliceFrame90(byte[] src,byte[] dst,int width, int height){

        // Passes height as both dst_size and dst_height, so the 90-degree check in sliceVideoFrame
        // always passes; the stride is the source width.
        sliceVideoFrame(src,width * height * 3 / 2,dst,height,
                0,0,width,height,width,height,90);
    }
    public static void sliceFrame(byte[] src, byte[] dst, int src_width, int src_height, int dst_width, int dst_height){

         // The source and destination widths double as their strides.
         LayerShader.slice2(src,src_width , dst, dst_width , src_width, src_height, dst_width,dst_height,3);
     }


    /**
     *  以左上角为原点, 指定偏移,
     *  将源图片裁剪到目标图片.
     *  偏移值需能被2整除.
     */
    public static void sliceFrameOffset(byte[] src,byte[] dst, int src_width, int src_height,int offset_left,int offset_top, int dst_width, int dst_height){

        // An odd offset only logs a warning; the slice still runs.
        if(offset_left%2 !=0 || offset_top%2 !=0 || offset_left%2 !=0 || offset_left%2 !=0 ){
            LSOLog.w(" slice1 input value must be 2X....");
        }

        // dst_width is passed as both dst_size and stride, with no rotation.
        sliceVideoFrame(src,src_width * src_height * 3 / 2,dst,dst_width,
                offset_left,offset_top,src_width,src_height,dst_width,dst_height,0);
    }
    public static void sliceFrame180(byte[] src,byte[] dst,int width, int height){

        // sliceVideoFrame does not check 180, so dst_size here is simply the width.
        sliceVideoFrame(src,width * height * 3 / 2,dst,width,
                0,0,width,height,width,height,180);
    }
    public static void sliceFrame270(byte[] src,byte[] dst,int width, int height){

        // As in sliceFrame90, height fills both dst_size and dst_height, so the check passes.
        sliceVideoFrame(src,width * height * 3 / 2,dst,height,
                0,0,width,height,width,height,270);
    }

}

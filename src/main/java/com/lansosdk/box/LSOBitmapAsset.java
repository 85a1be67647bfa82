/*
 * Describes one image, either wrapping a Bitmap the caller already holds or pointing at a file
 * whose size is read up front without decoding its pixels. For a file, the constructor fixes
 * width, height and the EXIF rotation. getBitmap later decodes the file on demand and rotates it
 * to match that size. setReclcyeBitmap frees a file-backed bitmap, so the next getBitmap decodes
 * it again; both methods lock on the instance, so a decode and a recycle never overlap.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class LSOBitmapAsset {
    public String filePath;
    public Bitmap bitmap;

    public int width;
    public int height;
    public int rotation = 0;
    public int exifWidth;
    public int exifHeight;
    /**
     * True only for file-backed assets: a caller-supplied Bitmap stays the caller's and is never
     * recycled here, while a decoded one can be dropped and rebuilt from filePath.
     */
    public final boolean recyclable;  //记录是否自动回收.

    public LSOBitmapAsset(Bitmap bmp) throws Exception{

        if(bmp==null ||bmp.isRecycled()){
            throw new Exception("LSOBitmapAsset ERROR. input bmp error :");
        }
        this.filePath=null;
        this.recyclable=false;
        this.bitmap=bmp ;
        this.width=bitmap.getWidth();
        this.height=bitmap.getHeight();
    }
    /**
     * Only logs the EXIF size and rotation of the file at path; no field is set, and an
     * IOException from ExifInterface is printed and swallowed.
     */
    public static void getImageInfo(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);

            int exifWidth = Integer.parseInt(exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH));
            int exifHeight = Integer.parseInt(exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH));
            int exifRotationAngle = 0;
            int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    exifRotationAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    exifRotationAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    exifRotationAngle = 270;
                    break;
                default:
                    break;
            }

            LSOLog.i(" image Path info . size: "+exifWidth+" x " +exifHeight+" degree:"+exifRotationAngle);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public LSOBitmapAsset(String path) throws Exception{
        if (!FileUtil.fileExist(path)) {
            LSOLog.e("LSOBitmapAsset ERROR. File not exist. file path is :" + path);
            throw new Exception("LSOBitmapAsset ERROR. File not exist. file path is :" + path);
        }
        this.filePath = path;
        this.recyclable=true;
        // The extension is everything after the last dot, so "photo.JPG" gives "JPG", which
        // matches case-insensitively. A path with no dot leaves ext null and takes the non-JPEG
        // branch.
        String ext = null;
        if (path != null) {
            int i = path.lastIndexOf('.');
            if (i >= 0) {
                ext = path.substring(i + 1);
            }
        }

        if (("jpg".equalsIgnoreCase(ext)) || "JPEG".equalsIgnoreCase(ext)) {
            ExifInterface exif = null;
            try {
                exif = new ExifInterface(path);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (exif !=null) {
                exifWidth = Integer.parseInt(exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH));
                exifHeight = Integer.parseInt(exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH));

                switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        break;
                    default:
                        break;
                }
            }

            // width and height hold the size after rotation, matching what getBitmap returns: an
            // EXIF size of 4000 x 3000 with rotation 90 gives width 3000 and height 4000.
            if (rotation == 90 || rotation == 270) {
                //旋转90或270度后宽高互换
                width =exifHeight;
                height=exifWidth;
            }  else {
                width=exifWidth;
                height=exifHeight;
            }
        }else{
            //非jpg格式, 比如webp和png等
            width = LayerShader.gg2(filePath);
            height = LayerShader.gg3(filePath);
        }
        // Both branches end here. If the EXIF data could not be opened, or the LayerShader calls
        // for other formats gave 0, the file is rejected. Non-JPEG files keep rotation 0.
        if(width==0 ||height==0){
            LSOLog.e("LSOBitmapAsset ERROR.width or height is zero");
            throw new Exception("LSOBitmapAsset ERROR.width or height is zero");
        }
    }
    public Bitmap getBitmap() {
        synchronized (this){
            // Decodes only when there is no live bitmap and the asset is file-backed; an asset
            // built from a Bitmap returns its stored bitmap as is. If decodeFile returns null,
            // bitmap stays null and the next call tries again.
            if (bitmap == null || bitmap.isRecycled()) {
                if (filePath != null) {
                    Bitmap mBitmap = BitmapFactory.decodeFile(filePath);
                    // The rotated copy replaces the decoded bitmap, which is recycled at once; a
                    // 4000 x 3000 decode with rotation 90 becomes 3000 x 4000.
                    if (rotation != 0 && mBitmap != null) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotation);
                        Bitmap newBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
                        mBitmap.recycle();
                        mBitmap=newBitmap;
                    }
                    bitmap=mBitmap;
                }
            }
            return bitmap;
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Acts only on file-backed bitmaps and nulls the field, so a later getBitmap decodes again;
     * for caller-supplied bitmaps it does nothing.
     */
    public void setReclcyeBitmap(){
        synchronized (this){
            if(recyclable && bitmap!=null && !bitmap.isRecycled()){
                bitmap.recycle();
                bitmap=null;
            }
        }
    }
}

/*
 * Decodes, rotates, scales and writes Android bitmaps, turning failures, OutOfMemoryError
 * included, into null or false results, mostly after logging through UiLog. decodeSampledBitmap
 * reads the image size first and picks a sample factor before the real decode, and
 * readExifRotation yields an angle a caller can pass to it as degree. saveJpeg and savePng are
 * thin wrappers over saveBitmap with fixed quality and no recycling.
 */
package app.image2;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.text.TextUtils;

import app.common.CommonUtil;
import app.log.UiLog;

import java.io.File;
import java.io.FileOutputStream;

public class ImgToolKit {

	public static boolean saveJpeg(Bitmap image, String dst) {
		if (image == null || TextUtils.isEmpty(dst)) {
			return false;
		}
		return saveBitmap(CompressFormat.JPEG, image, dst, 95, false);
	}

	public static boolean savePng(Bitmap image, String dst) {
		if (image == null || TextUtils.isEmpty(dst)) {
			return false;
		}
		return saveBitmap(CompressFormat.PNG, image, dst, 100, false);
	}

	/**
	 * Returns null when decoding fails, including when the half-size retry also runs out of memory
	 * or throws.
	 */
	public static Bitmap decodeFileSafely(String path) {
		Bitmap target = null;
		try {
			target = BitmapFactory.decodeFile(path);
		} catch (OutOfMemoryError e) {
			// Retry at half resolution when the full image does not fit in memory
			try {
				BitmapFactory.Options option = new BitmapFactory.Options();
				option.inSampleSize = 2;
				target = BitmapFactory.decodeFile(path, option);
			} catch (Exception | OutOfMemoryError e2) {
			}
		}
		return target;
	}

	public static int readExifRotation(String path) {
		// Only the three pure rotation orientations map to an angle; normal, flipped or transposed
		// tags, a missing tag and any read error all give 0.
		int angle = 0;
		try {
			File f = new File(path);
			ExifInterface exif = new ExifInterface(f.getAbsolutePath());
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					angle = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					angle = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					angle = 270;
					break;
			}
		} catch (Exception e) {
			UiLog.error("ImgToolKit",e.getMessage());
			e.printStackTrace();
		}
		return angle;
	}

	public static boolean saveBitmap(CompressFormat format, Bitmap image,
	        String dst, int quality, boolean recycle) {
		if (image == null || TextUtils.isEmpty(dst)) {
			return false;
		}
		File file = new File(dst);
		file = CommonUtil.prepareFile(file, false, false);
		if (file.exists()) {
			file.delete();
		}

		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			image.compress(format, quality, out);
			out.flush();
		} catch (OutOfMemoryError e) {
			UiLog.error("ImgToolKit", e.getMessage());
			return false;
		} catch (Throwable t) {
			UiLog.error("ImgToolKit",t.toString());
			return false;
		} finally {
			CommonUtil.close(out);
			// Recycling sits in finally, so with recycle true the bitmap is released even when
			// compression fails.
			if (recycle) {
				image.recycle();
			}
		}
		// Success is judged by the written file being non-empty; the boolean returned by compress
		// is not consulted.
		return CommonUtil.getFileSize(dst) != 0;
	}

	/**
	 * Stretches src onto a new ARGB_8888 bitmap of exactly reqWidth by reqHeight without keeping
	 * the aspect ratio; returns null if that bitmap cannot be allocated, or the blank bitmap if
	 * drawing fails after allocation.
	 */
	public static Bitmap reduceBitmap(Bitmap src, int reqWidth, int reqHeight) {
		Bitmap target = null;
		try {
			target = Bitmap.createBitmap(reqWidth, reqHeight,
					Bitmap.Config.ARGB_8888);
			Canvas finalCanvas = new Canvas(target);
			finalCanvas.drawBitmap(src, null,
					new Rect(0, 0, reqWidth, reqHeight), null);
		} catch (Exception e) {
			UiLog.error("ImgToolKit", "reduceBitmap_msg:" + e.getMessage());
		} catch (OutOfMemoryError e) {
			UiLog.error("ImgToolKit", "reduceBitmap_msg:" + e.getMessage());
		}
		return target;
	}

	/**
	 * Decode and sample down a photo, rotating it by degree when non-zero.
	 * 
	 * @param pathName must exist on the file system.
	 */
	public static Bitmap decodeSampledBitmap(String pathName, int reqWidth,
	        int reqHeight,int degree) {
		Bitmap decodeSample = null;
		try {
			// First decode with inJustDecodeBounds=true to check dimensions
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			options.inTempStorage = new byte[16 * 1024 * 2];
			BitmapFactory.decodeFile(pathName, options);

			// Calculate inSampleSize
			options.inJustDecodeBounds = false;
			int srcHeight = options.outHeight;
			int srcWidth = options.outWidth;
			int inSampleSize = 1;
			// The smaller of the two rounded ratios is used so neither side drops far below its
			// requested size; a 4000x3000 photo asked for 1000x1000 gives widthRatio 4 and
			// heightRatio 3, so inSampleSize is 3.
			if (srcHeight > reqHeight || srcWidth > reqWidth) {
				int heightRatio = Math.round((float) srcHeight
				        / (float) reqHeight);
				int widthRatio = Math
				        .round((float) srcWidth / (float) reqWidth);
				inSampleSize = heightRatio < widthRatio ? heightRatio
				        : widthRatio;
			}
			options.inSampleSize = inSampleSize;

			decodeSample = BitmapFactory.decodeFile(pathName, options);
			if(degree != 0) {
				Bitmap rotated = null;
				if (decodeSample != null) {
					Matrix matrix = new Matrix();
					matrix.postRotate(degree);
					rotated = Bitmap.createBitmap(decodeSample, 0, 0,
							decodeSample.getWidth(), decodeSample.getHeight(), matrix, true);
				}
				// createBitmap may return the source itself when the matrix changes nothing, so
				// the source is recycled only when a new bitmap came back; with a null decode both
				// are null and nothing is recycled.
				if (decodeSample != rotated) {
					decodeSample.recycle();
				}
				decodeSample = rotated;
			}
			return decodeSample;
		} catch (Throwable t) {
			UiLog.error("ImgToolKit",t.getMessage());
			return null;
		}
	}

}

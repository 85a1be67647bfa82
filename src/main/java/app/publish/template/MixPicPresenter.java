/*
 * Composites two image files into PNGs in the template temp directory. The image at
 * picForegroundPath is drawn under the transform its ImageView shows, then the image at
 * picBackgroundPath is cut out of it with DST_OUT to make the result. That image is then drawn on
 * top to make the preview. mixPic runs compose, catches any failure, and always posts both paths
 * to the view on the UI thread. The path fields are shared between compose and that callback.
 */
package app.publish.template;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.widget.ImageView;

import bolts.Task;

import com.rendatia.android.livephoto.ui.publish.presenter.IMixPicPresenter;

import app.billing.VideoFileUtils;
import app.image2.ImgToolKit;
import app.presenter.ModulePresenter;

import java.io.File;
import java.io.IOException;

public class MixPicPresenter extends ModulePresenter implements IMixPicPresenter {
    public IMixPicPresenter.View mView;

    public MixPicPresenter(IMixPicPresenter.View mView) {
        this.mView = mView;
    }

    /**
     * Returns the factor that fits the decoded bounds inside the view without cropping, so the
     * relatively longer side sets the scale. Example: a 1000x2000 image in a 500x500 view has
     * ratioImg 2 > ratioView 1, so the scale is 500/2000 = 0.25.
     */
    public final float getScale(android.view.View imageView, BitmapFactory.Options opts) {
        int imgWidth = opts.outWidth;
        int imgHeight = opts.outHeight;
        int vWidth = imageView.getWidth();
        int vHeight = imageView.getHeight();

        float scale;
        float ratioView = (float) vHeight / (float) vWidth;
        float ratioImg = (float) imgHeight / (float) imgWidth;
        if (ratioImg > ratioView) {
            scale = (float) vHeight / (float) imgHeight;
        } else {
            scale = (float) vWidth / (float) imgWidth;
        }
        return scale;
    }

    public String resultPath, previewPath;
    public String resultPrefix, previewPrefix;

    @Override
    public void mixPic(final String picBackgroundPath, final String picForegroundPath, final int mixDefaultScale, final ImageView mixForegroundImageView, final ImageView mixBackgroundImageView) {
        // Cleared first, so a compose that throws before saving reports empty paths rather than
        // those of an earlier mix.
        resultPath = "";
        previewPath = "";
        try {
            this.compose(picBackgroundPath, picForegroundPath, mixDefaultScale, mixForegroundImageView, mixBackgroundImageView);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so the view hears back even when compose throws; UI_THREAD_EXECUTOR
            // puts the callback on the main thread.
            Task.call(() -> {
                mView.onMixFinish(previewPath, resultPath);
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    public final void compose(String picBackgroundPath, String picForegroundPath, int mixDefaultScale, ImageView mixForegroundImageView, ImageView mixBackgroundImageView) {

        // The prefixes carry the scale, so the cleanup below deletes only stale files made with
        // the same scale.
        resultPrefix = "mix_pic_result_temp_" + mixDefaultScale + "_";
        previewPrefix = "mix_pic_result_preview_temp_" + mixDefaultScale + "_";

        // 解析前景图、背景图文件
        BitmapFactory.Options opFore = new BitmapFactory.Options();
        // inJustDecodeBounds fills only the width and height, without loading pixels. opFore
        // receives the bounds of picBackgroundPath and opBack those of picForegroundPath.
        opFore.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picBackgroundPath, opFore);
        BitmapFactory.Options opBack = new BitmapFactory.Options();
        opBack.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picForegroundPath, opBack);

        float scaleFore = getScale(mixForegroundImageView, opFore);
        float scaleBack = getScale(mixBackgroundImageView, opBack);

        // The output has the pixel size of the image at picBackgroundPath.
        Bitmap resMix = Bitmap.createBitmap(opFore.outWidth, opFore.outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resMix);

        // Matched by the restore before the second draw, so the translation below affects only the
        // first bitmap.
        canvas.save();

        // draw back ground pic
        Matrix matrixBack = new Matrix(mixBackgroundImageView.getImageMatrix());
        // Only a factor below 1 is applied before the view matrix; an image that fits without
        // shrinking keeps the matrix unchanged.
        if (scaleBack < 1) {
            matrixBack.preScale(scaleBack, scaleBack);
        }
        // Inverse fit factor that maps view-space offsets back to full pixels; a scale of 0.25
        // gives 4, so an offset of 10 view pixels becomes 40 canvas pixels.
        float imgBackScale = 1.0f / scaleFore;
        RectF rectFBack = new RectF(0f, 0f, opFore.outWidth, opFore.outHeight);
        Matrix matrixFore = new Matrix(mixForegroundImageView.getImageMatrix());
        float dyFore = 0f, dxFore = 0f;
        if (scaleFore < 1) {
            matrixFore.preScale(scaleFore, scaleFore);
        }
        // Mapping the full bounds gives where the picBackgroundPath image sits in its view. Its
        // scaled-up top-left becomes the canvas shift, so that corner lands at the canvas origin.
        matrixFore.mapRect(rectFBack);
        dxFore = rectFBack.left * imgBackScale;
        dyFore = rectFBack.top * imgBackScale;
        canvas.translate(-dxFore, -dyFore);
        // postScale acts after the view matrix, taking the picForegroundPath image from view space
        // into full-resolution canvas space.
        matrixBack.postScale(imgBackScale, imgBackScale);

        // get translate info
        RectF rectFForeUseless = new RectF(0f, 0f, opBack.outWidth, opBack.outHeight);
        matrixBack.mapRect(rectFForeUseless);
        try {
            ExifInterface exif = new ExifInterface(picForegroundPath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_UNDEFINED);
            // Each rotation about the origin swings the image off the canvas, and the
            // postTranslate moves it back by the mapped extent. Other orientation values, or an
            // IOException, leave the matrix unrotated.
            switch(orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrixBack.preRotate(90);
                    matrixBack.postTranslate(rectFForeUseless.height(), 0);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrixBack.preRotate(180);
                    matrixBack.postTranslate(rectFForeUseless.width(), rectFForeUseless.height());
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrixBack.preRotate(270);
                    matrixBack.postTranslate(0, rectFForeUseless.width());
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Full-resolution decode: resBack holds picForegroundPath and resFore holds
        // picBackgroundPath.
        Bitmap resBack = BitmapFactory.decodeFile(picForegroundPath);
        Bitmap resFore = BitmapFactory.decodeFile(picBackgroundPath);

        Paint paint = new Paint();
        // DST_OUT keeps the canvas only where the drawn bitmap is transparent, so drawing resFore
        // with this paint removes its opaque area from what is already drawn.
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        paint.setXfermode(porterDuffXfermode);

        // back ---------------------
        canvas.drawBitmap(resBack, matrixBack, null);

        canvas.restore();

        // front -------------------
        canvas.drawBitmap(resFore, 0, 0, paint);

        // Old files with this scale's prefixes are deleted before new ones are written. A missing
        // directory makes listFiles return null, which skips the loop.
        File file = new File(VideoFileUtils.getTemplateTempDir());
        File[] listFile = file.listFiles();
        if (listFile != null) {
            for (File ff : listFile) {
                if (ff.getName().startsWith(resultPrefix) || ff.getName().startsWith(previewPrefix)) {
                    ff.delete();
                }
            }
        }
        // One timestamp names both outputs so a result and its preview pair up.
        long currentMillis = System.currentTimeMillis();
        resultPath = VideoFileUtils.getTemplateTempDir() + resultPrefix + currentMillis + ".png";
        ImgToolKit.savePng(resMix, resultPath);
        // Drawing resFore again without the xfermode refills the cut-out area. The preview shows
        // both images, while the result already saved keeps the hole.
        canvas.drawBitmap(resFore, 0, 0, null);
        previewPath = VideoFileUtils.getTemplateTempDir() + previewPrefix + currentMillis + ".png";
        ImgToolKit.savePng(resMix, previewPath);

        resBack.recycle();
        resFore.recycle();
        resMix.recycle();
    }
}

package app.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

/**
 * A filter whose fragment shader looks colours up in count extra pictures, bound as
 * inputImageTexture2, inputImageTexture3 ... in the order of bitmaps; the pictures are uploaded at
 * the first draw.
 */
public class LookupFilterBase extends FilterBase {

    public final Bitmap[] bitmaps;
    public final int[] textureUnits;
    public final int[] textureIds;
    public final int[] textureLocations;

    public LookupFilterBase(String fragmentShader, int count) {
        super(NO_FILTER_VERTEX_SHADER, fragmentShader);
        bitmaps = new Bitmap[count];
        textureUnits = new int[count];
        textureIds = new int[count];
        textureLocations = new int[count];
        for (int i = 0; i < count; i++) {
            textureUnits[i] = GLES20.GL_TEXTURE3 + i;
            textureIds[i] = -1;
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        for (int i = 0; i < bitmaps.length; i++) {
            textureLocations[i] = GLES20.glGetUniformLocation(mGLProgId, "inputImageTexture" + (i + 2));
            runOnDraw(new BitmapTextureUploadTask(this, bitmaps[i], i));
        }
    }

    @Override
    public void onDrawArraysPre() {
        for (int i = 0; i < textureIds.length; i++) {
            if (textureIds[i] != -1) {
                GLES20.glActiveTexture(textureUnits[i]);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[i]);
                GLES20.glUniform1i(textureLocations[i], 3 + i);
            }
        }
    }
}

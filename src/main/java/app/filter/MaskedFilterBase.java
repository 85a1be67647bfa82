/*
 * Gives a filter a second texture, the mask. The vertex shader passes a second set of texture
 * coordinates through to the fragment shader. onInit looks up inputImageTexture2 and queues one of
 * two tasks, chosen by recycleBitmap, for the next draw. Before each draw after that,
 * onDrawArraysPre binds the mask on texture unit 6 once maskTexture holds a texture id.
 */
package app.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

/**
 * A two-input filter whose second input, inputImageTexture2, is a mask picture (maskBitmap),
 * uploaded at the first draw and recycled then when recycleBitmap is set.
 */
public class MaskedFilterBase extends FilterBase {

    public static final String TWO_INPUT_VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "attribute vec4 inputTextureCoordinate2;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 textureCoordinate2;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "    textureCoordinate2 = inputTextureCoordinate2.xy;\n"
            + "}";

    public Bitmap maskBitmap;
    /**
     * -1 means no mask texture exists yet, and the draw then skips binding it.
     */
    public int maskTexture = -1;
    public boolean recycleBitmap;
    public int maskLocation;

    public MaskedFilterBase(String fragmentShader) {
        super(TWO_INPUT_VERTEX_SHADER, fragmentShader);
    }

    @Override
    public void onInit() {
        super.onInit();
        maskLocation = GLES20.glGetUniformLocation(mGLProgId, "inputImageTexture2");
        // recycleBitmap is read only here, so it must be set before init to have any effect.
        runOnDraw(recycleBitmap ? new TextureRebindWithFlagTask(this) : new TextureRebindTask(this));
    }

    @Override
    public void onDrawArraysPre() {
        if (maskTexture != -1) {
            // The unit chosen with glActiveTexture and the integer given to the sampler must name
            // the same unit, 6 here.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE6);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTexture);
            GLES20.glUniform1i(maskLocation, 6);
        }
    }
}

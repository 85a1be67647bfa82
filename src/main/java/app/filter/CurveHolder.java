/*
 * Applies a per-channel tone curve on the GPU. curve() turns control points into 256 offsets from
 * the identity ramp, which are kept in four lists for a lookup texture that the fragment shader
 * samples. onInit must run first: it creates that texture and queues its upload. After that,
 * onDrawArraysPre binds the texture on unit 3 before each draw.
 */
package app.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A tone-curve filter: for each of red, green, blue and all three, 256 offsets from the identity
 * ramp, made from control points (x and y in 0..1) by straight lines between them, and uploaded as
 * a 256 x 1 lookup texture.
 */
public class CurveHolder extends FilterBase {

    public static final String TONE_CURVE_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D toneCurveTexture;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp float r = texture2D(toneCurveTexture, vec2(c.r, 0.0)).r;\n"
            + "    lowp float g = texture2D(toneCurveTexture, vec2(c.g, 0.0)).g;\n"
            + "    lowp float b = texture2D(toneCurveTexture, vec2(c.b, 0.0)).b;\n"
            + "    gl_FragColor = vec4(r, g, b, c.a);\n"
            + "}";

    /**
     * This is a one-element array because glGenTextures writes its id into an array, and -1 means
     * no texture has been generated yet.
     */
    public final int[] mCurveLookupTexture = {-1};
    public int curveLocation;
    /**
     * Each curve starts as the identity, with all offsets 0.
     */
    public ArrayList<Float> mRgbCurve = curve(null);
    public ArrayList<Float> mRedCurve = curve(null);
    public ArrayList<Float> mGreenCurve = curve(null);
    public ArrayList<Float> mBlueCurve = curve(null);

    public CurveHolder() {
        super(NO_FILTER_VERTEX_SHADER, TONE_CURVE_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        GLES20.glGenTextures(1, mCurveLookupTexture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mCurveLookupTexture[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        curveLocation = GLES20.glGetUniformLocation(mGLProgId, "toneCurveTexture");
        // The upload is queued, so curves set before init are still sent.
        runOnDraw(new CurveLookupUploadTask(this));
    }

    @Override
    public void onDrawArraysPre() {
        // Binding is skipped until onInit has generated the texture.
        if (mCurveLookupTexture[0] != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mCurveLookupTexture[0]);
            GLES20.glUniform1i(curveLocation, 3);
        }
    }

    /** Sets the curve of all three channels. */
    public void setRgbCompositeControlPoints(PointF[] points) {
        mRgbCurve = curve(points);
        // Before init only the list changes, and the upload queued by onInit picks it up later.
        if (mIsInitialized) {
            runOnDraw(new CurveLookupUploadTask(this));
        }
    }

    /**
     * The 256 offsets of the line through the points, sorted by x; no points give the identity
     * (all offsets 0).
     */
    public ArrayList<Float> curve(PointF[] points) {
        ArrayList<Float> offsets = new ArrayList<>(256);
        // Sorting a copy leaves the caller's array in its own order.
        PointF[] sorted = points == null ? new PointF[0] : points.clone();
        Arrays.sort(sorted, new PointXComparator(this));
        for (int i = 0; i < 256; i++) {
            float x = i / 255f;
            // If fewer than two points are given, or x lies outside every segment, y keeps the
            // identity value.
            float y = x;
            for (int k = 0; k + 1 < sorted.length; k++) {
                PointF a = sorted[k];
                PointF b = sorted[k + 1];
                if (x >= a.x && x <= b.x) {
                    // Two points at the same x give a step to the second point's y instead of a
                    // division by zero.
                    y = b.x == a.x ? b.y : a.y + (b.y - a.y) * (x - a.x) / (b.x - a.x);
                    break;
                }
            }
            // For example, the points (0,0) and (1,0.5) at i=255 give y=0.5, so the offset is
            // 127.5-255 = -127.5.
            offsets.add(Math.max(0f, Math.min(1f, y)) * 255f - i);
        }
        return offsets;
    }
}

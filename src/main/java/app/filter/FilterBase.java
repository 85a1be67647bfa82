/*
 * Compiles a vertex and a fragment shader into one GL program and looks up the attribute and
 * uniform locations. Callers on any thread can then change uniforms by queueing runnables, which
 * the draw loop runs through runPendingOnDrawTasks on the GL thread. init must run on the GL
 * thread first: it calls onInit, which subclasses extend to fetch more locations, then sets
 * mIsInitialized and calls onInitialized. The adjust fields map a 0 to 100 position onto the min
 * to max range of one float uniform. onInit re-sends the stored value, so a value chosen before
 * init still takes effect.
 */
package app.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

import java.util.LinkedList;

/**
 * A GPU filter of the renderer: a vertex and a fragment shader, the program made from them, the
 * output size, and the uniform changes queued with runOnDraw until the next draw (the *Call and
 * *UniformTask runnables of this package). A filter with an adjustable value (set with
 * setAdjustable) moves it from a 0 to 100 position through adjust.
 */
public class FilterBase {

    public static final String NO_FILTER_VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";

    public static final String NO_FILTER_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    /**
     * Shared between the threads that set uniforms and the GL thread; every access locks on the
     * list itself.
     */
    public final LinkedList<Runnable> mRunOnDraw = new LinkedList<>();
    public String vertexShader;
    public String fragmentShader;
    public int mGLProgId;
    public int mGLAttribPosition;
    public int mGLUniformTexture;
    public int mGLAttribTextureCoordinate;
    public int mOutputWidth;
    public int mOutputHeight;
    public boolean mIsInitialized;
    public String filterName;

    public String adjustUniform;
    public float adjustMin;
    public float adjustMax;
    public float adjustValue;
    /**
     * Stays -1 until onInit finds the uniform; GL ignores uniform calls made with location -1.
     */
    public int adjustLocation = -1;

    public FilterBase() {
        this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public FilterBase(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String name) {
        filterName = name;
    }

    public String getFragmentShader() {
        return fragmentShader;
    }

    /** Builds the program on the GL thread. */
    public final void init() {
        onInit();
        // Set only after onInit has built the program, so adjust calls made earlier just store
        // their value instead of queueing an upload.
        mIsInitialized = true;
        onInitialized();
    }

    public void onInit() {
        mGLProgId = loadProgram(vertexShader, getFragmentShader());
        mGLAttribPosition = GLES20.glGetAttribLocation(mGLProgId, "position");
        mGLUniformTexture = GLES20.glGetUniformLocation(mGLProgId, "inputImageTexture");
        mGLAttribTextureCoordinate = GLES20.glGetAttribLocation(mGLProgId, "inputTextureCoordinate");
        // Uploads the value stored before init, such as the default from setAdjustable, because
        // adjust and setVolume queue nothing while mIsInitialized is false.
        if (adjustUniform != null) {
            adjustLocation = GLES20.glGetUniformLocation(mGLProgId, adjustUniform);
            setFloat(adjustLocation, adjustValue);
        }
    }

    /** Takes over a program made elsewhere. */
    public void onInit(int programHandle) {
        // Unlike onInit(), this only stores the handle; locations and mIsInitialized are left
        // untouched.
        mGLProgId = programHandle;
    }

    public void onInitialized() {
    }

    /** Deletes the program on the GL thread. */
    public final void destroy() {
        // Cleared first, so later adjust calls stop queueing uniform changes for the deleted
        // program.
        mIsInitialized = false;
        GLES20.glDeleteProgram(mGLProgId);
    }

    public void onDestroy() {
        destroy();
    }

    public void onOutputSizeChanged(int width, int height) {
        mOutputWidth = width;
        mOutputHeight = height;
    }

    /** Runs the queued uniform changes, just before the draw call. */
    public void runPendingOnDrawTasks() {
        synchronized (mRunOnDraw) {
            // Runs the tasks in the order they were queued. Another thread calling runOnDraw
            // meanwhile waits for the lock, so its task runs at the following draw.
            while (!mRunOnDraw.isEmpty()) {
                mRunOnDraw.removeFirst().run();
            }
        }
    }

    /**
     * Hook that subclasses use to bind their extra textures just before drawing; the base draws
     * with its one input texture only.
     */
    public void onDrawArraysPre() {
    }

    public void runOnDraw(Runnable runnable) {
        synchronized (mRunOnDraw) {
            mRunOnDraw.addLast(runnable);
        }
    }

    /**
     * Each setter only queues a task holding the location and the value; nothing reaches GL until
     * the next runPendingOnDrawTasks on the GL thread.
     */
    public void setInteger(int location, int value) {
        runOnDraw(new IntIntCall(this, location, value));
    }

    public void setFloat(int location, float value) {
        runOnDraw(new IntFloatCall(this, location, value));
    }

    public void setFloatVec2(int location, float[] values) {
        runOnDraw(new Vec2UniformTask(this, location, values));
    }

    public void setFloatVec3(int location, float[] values) {
        runOnDraw(new Vec3UniformTask(this, location, values));
    }

    public void setFloatVec4(int location, float[] values) {
        runOnDraw(new Vec4UniformTask(this, location, values));
    }

    public void setFloatArray(int location, float[] values) {
        runOnDraw(new FloatArrayUniformTask(this, location, values));
    }

    public void setPoint(int location, PointF point) {
        runOnDraw(new PointUniformTask(this, point, location));
    }

    public void setUniformMatrix3f(int location, float[] matrix) {
        runOnDraw(new FloatArrayCall(this, location, matrix));
    }

    public void setUniformMatrix4f(int location, float[] matrix) {
        runOnDraw(new IntFloatArrayCall(this, location, matrix));
    }

    /** Makes value of the uniform adjustable from min (position 0) to max (position 100). */
    public void setAdjustable(String uniform, float min, float max, float value) {
        adjustUniform = uniform;
        adjustMin = min;
        adjustMax = max;
        adjustValue = value;
    }

    public boolean canAdjust() {
        return adjustUniform != null;
    }

    public void adjust(int percent) {
        // Clamps percent to 0..100 before scaling. For example, ExposureFilter's range of -10 to
        // 10 at percent 75 gives -10 + 20 × 0.75 = 5, and percent 150 is treated as 100, giving
        // 10.
        adjustValue = adjustMin + (adjustMax - adjustMin) * Math.max(0, Math.min(100, percent)) / 100f;
        if (mIsInitialized) {
            setFloat(adjustLocation, adjustValue);
        }
    }

    public static int loadProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        // Deleting the shaders right after linking is allowed, because GL keeps attached shader
        // objects until the program itself is deleted.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}

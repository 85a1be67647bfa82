/*
 * Darkens the picture by multiplying the red, green and blue of each pixel by the volume uniform,
 * leaving alpha untouched. The value reaches the shader only through the queued setFloat of
 * FilterBase, from either setVolume or the inherited adjust.
 */
package app.filter;

/**
 * The pulse filter of the video effects: it scales the picture's colour by volume (1 keeps it).
 */
public class DefaultFilter extends FilterBase {

    public static final String VOLUME_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp float volume;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    gl_FragColor = vec4(c.rgb * volume, c.a);\n"
            + "}";

    public DefaultFilter() {
        super(NO_FILTER_VERTEX_SHADER, VOLUME_FRAGMENT_SHADER);
        // With the range 0 to 1, adjust position 100 gives 1 (picture unchanged) and position 50
        // gives 0.5 (half brightness).
        setAdjustable("volume", 0f, 1f, 1f);
    }

    public void setVolume(float volume) {
        adjustValue = volume;
        // Before init, adjustLocation is still -1, so only adjustValue is stored; onInit sends it
        // once the program exists.
        if (mIsInitialized) {
            setFloat(adjustLocation, volume);
        }
    }
}

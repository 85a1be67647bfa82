package app.filter;

/**
 * The "Brightness" filter of the video editor: its value (the uniform brightness) moves from -1 to 1 with the
 * filter seek bar.
 */
public class BrightnessFilter extends FilterBase {

    public static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp float brightness;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    gl_FragColor = vec4(c.rgb + vec3(brightness), c.a);\n"
            + "}";

    public BrightnessFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        setAdjustable("brightness", -1.0f, 1.0f, 0.0f);
    }
}

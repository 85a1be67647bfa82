package app.filter;

/**
 * The "Exposure" filter of the video editor: its value (the uniform exposure) moves from -10 to 10 with the
 * filter seek bar.
 */
public class ExposureFilter extends FilterBase {

    public static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform mediump float exposure;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    gl_FragColor = vec4(c.rgb * pow(2.0, exposure), c.a);\n"
            + "}";

    public ExposureFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        setAdjustable("exposure", -10.0f, 10.0f, 0.0f);
    }
}

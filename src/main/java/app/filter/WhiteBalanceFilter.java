package app.filter;

/**
 * The "White balance" filter of the video editor: its value (the uniform temperature) moves from -0.5 to 0.5 with the
 * filter seek bar.
 */
public class WhiteBalanceFilter extends FilterBase {

    public static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp float temperature;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    gl_FragColor = vec4(c.r * (1.0 + temperature), c.g, c.b * (1.0 - temperature), c.a);\n"
            + "}";

    public WhiteBalanceFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        setAdjustable("temperature", -0.5f, 0.5f, 0.0f);
    }
}

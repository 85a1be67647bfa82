package app.filter;

/**
 * The "Contrast" filter of the video editor: its value (the uniform contrast) moves from 0 to 4 with the
 * filter seek bar.
 */
public class ContrastFilter extends FilterBase {

    public static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform mediump float contrast;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    gl_FragColor = vec4((c.rgb - vec3(0.5)) * contrast + vec3(0.5), c.a);\n"
            + "}";

    public ContrastFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        setAdjustable("contrast", 0.0f, 4.0f, 1.0f);
    }
}

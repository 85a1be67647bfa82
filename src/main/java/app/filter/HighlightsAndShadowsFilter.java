package app.filter;

/**
 * The "Highlights and shadows" filter of the video editor: its value (the uniform shadows) moves from 0 to 1 with the
 * filter seek bar.
 */
public class HighlightsAndShadowsFilter extends FilterBase {

    public static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp float shadows;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp float l = dot(c.rgb, vec3(0.3, 0.59, 0.11));\n"
            + "    gl_FragColor = vec4(c.rgb + vec3(shadows * (1.0 - l) * 0.5), c.a);\n"
            + "}";

    public HighlightsAndShadowsFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        setAdjustable("shadows", 0.0f, 1.0f, 0.0f);
    }
}

package app.filter;

/**
 * The "Haze" filter of the video editor: its value (the uniform distance) moves from -0.3 to 0.3 with the
 * filter seek bar.
 */
public class HazeFilter extends FilterBase {

    public static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp float distance;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    gl_FragColor = vec4((c.rgb - vec3(distance)) / (1.0 - distance), c.a);\n"
            + "}";

    public HazeFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        setAdjustable("distance", -0.3f, 0.3f, 0.0f);
    }
}

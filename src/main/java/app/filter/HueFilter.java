package app.filter;

/**
 * The "Hue" filter of the video editor: its value (the uniform hue) moves from 0 to 360 with the
 * filter seek bar.
 */
public class HueFilter extends FilterBase {

    public static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform mediump float hue;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    mediump float a = radians(hue);\n"
            + "    lowp vec3 k = vec3(0.57735);\n"
            + "    lowp float cs = cos(a);\n"
            + "    gl_FragColor = vec4(c.rgb * cs + cross(k, c.rgb) * sin(a) + k * dot(k, c.rgb) * (1.0 - cs), c.a);\n"
            + "}";

    public HueFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        setAdjustable("hue", 0.0f, 360.0f, 0.0f);
    }
}

package app.filter;

/**
 * The "Saturation" filter of the video editor: its value (the uniform saturation) moves from 0 to 2 with the
 * filter seek bar.
 */
public class SaturationFilter extends FilterBase {

    public static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp float saturation;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp float l = dot(c.rgb, vec3(0.2125, 0.7154, 0.0721));\n"
            + "    gl_FragColor = vec4(mix(vec3(l), c.rgb, saturation), c.a);\n"
            + "}";

    public SaturationFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        setAdjustable("saturation", 0.0f, 2.0f, 1.0f);
    }
}

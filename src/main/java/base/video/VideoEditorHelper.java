package base.video;

import com.lansosdk.box.BitmapLayer;
import com.lansosdk.box.Layer;
import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;

import app.filter.FilterBase;

/**
 * Video editor helpers: the canvases (frame ratios the video is fitted into, with their list
 * icons), the "disc" effect and the distortion effect filters, the chosen colour filter, the
 * and the watermark logo's place.
 */
public class VideoEditorHelper {

    /** Width and height ratio of canvases 0..7. */
    public static final int[][] CANVAS_RATIOS = {{9, 16}, {1, 1}, {3, 4}, {4, 3}, {16, 9}, {2, 3}, {3, 2}, {1, 2}};

    public static final int[] CANVAS_ICONS = {R.drawable.ic_canvas_0, R.drawable.ic_canvas_1,
            R.drawable.ic_canvas_2, R.drawable.ic_canvas_3, R.drawable.ic_canvas_4, R.drawable.ic_canvas_5,
            R.drawable.ic_canvas_6, R.drawable.ic_canvas_7};

    public static final int[] CANVAS_ICONS_SELECTED = {R.drawable.ic_canvas_0_selected,
            R.drawable.ic_canvas_1_selected, R.drawable.ic_canvas_2_selected, R.drawable.ic_canvas_3_selected,
            R.drawable.ic_canvas_4_selected, R.drawable.ic_canvas_5_selected, R.drawable.ic_canvas_6_selected,
            R.drawable.ic_canvas_7_selected};

    /** Fragment shaders of effects 4..7: mirror, stretch, pinch, bulge. */
    public static final String[] EFFECT_SHADERS = {
            "varying highp vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nvoid main() {\n"
                    + "    highp vec2 p = textureCoordinate;\n    if (p.x > 0.5) p.x = 1.0 - p.x;\n"
                    + "    gl_FragColor = texture2D(inputImageTexture, p);\n}",
            "varying highp vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nvoid main() {\n"
                    + "    highp vec2 p = textureCoordinate * 2.0 - 1.0;\n    p = p * (1.0 - 0.5 * p * p);\n"
                    + "    gl_FragColor = texture2D(inputImageTexture, p * 0.5 + 0.5);\n}",
            "varying highp vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nvoid main() {\n"
                    + "    highp vec2 d = textureCoordinate - 0.5;\n    highp float r = length(d);\n"
                    + "    if (r < 0.5) d = d * pow(r * 2.0, 0.5) / max(r * 2.0, 0.0001);\n"
                    + "    gl_FragColor = texture2D(inputImageTexture, d + 0.5);\n}",
            "varying highp vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nvoid main() {\n"
                    + "    highp vec2 d = textureCoordinate - 0.5;\n    highp float r = length(d);\n"
                    + "    if (r < 0.5) d = d * (r * 2.0) * (r * 2.0) / max(r * 2.0, 0.0001);\n"
                    + "    gl_FragColor = texture2D(inputImageTexture, d + 0.5);\n}"};

    public static final String[] EFFECT_NAMES = {"Mirror", "Stretch", "Pinch", "Bulge"};

    /** The canvas list icon of canvas index, in its selected or plain state. */
    public static int canvasIcon(int index, boolean selected) {
        return selected ? CANVAS_ICONS_SELECTED[index] : CANVAS_ICONS[index];
    }

    /**
     * Fits the layer, at its video's aspect, into the canvas's ratio box centred on the pad, and
     * keeps the chosen filter on it. Example: a 1080x1920 pad and canvas 1 (1:1) give a 1080x1080
     * box, into which a 1080x1920 video is fitted as 607x1080.
     */
    public static void applyCanvas(int canvasPosition, Layer layer, int padWidth, int padHeight, FilterBase filter) {
        if (layer == null || padWidth <= 0 || padHeight <= 0) {
            return;
        }
        int[] ratio = CANVAS_RATIOS[Math.max(0, Math.min(canvasPosition, CANVAS_RATIOS.length - 1))];
        float boxWidth = padWidth;
        float boxHeight = padWidth * ratio[1] / (float) ratio[0];
        if (boxHeight > padHeight) {
            boxHeight = padHeight;
            boxWidth = padHeight * ratio[0] / (float) ratio[1];
        }
        float videoWidth = layer.getWidth() > 0 ? layer.getWidth() : padWidth;
        float videoHeight = layer.getHeight() > 0 ? layer.getHeight() : padHeight;
        float scale = Math.min(boxWidth / videoWidth, boxHeight / videoHeight);
        layer.setScaledValue(videoWidth * scale, videoHeight * scale);
        layer.setPosition(padWidth / 2f, padHeight / 2f);
        if (filter != null) {
            layer.switchFilterTo(filter);
        }
    }

    /** The layer back over the whole pad. */
    public static void resetLayer(Layer layer, int padWidth, int padHeight) {
        if (layer == null) {
            return;
        }
        layer.setScaledValue(padWidth, padHeight);
        layer.setPosition(padWidth / 2f, padHeight / 2f);
    }

    /** Effect 3 ("disc"): the video shrunk into a centred square of the pad's shorter side. */
    public static void applyEffect(int position, Layer layer) {
        if (layer == null || position != 3) {
            return;
        }
        int side = Math.min(layer.getPadWidth(), layer.getPadHeight());
        layer.setScaledValue(side, side);
        layer.setPosition(layer.getPadWidth() / 2f, layer.getPadHeight() / 2f);
    }

    /** The colour filter at the position of the editor's filter list. */
    public static FilterBase getFilter(CreateVideoActivity activity, int position) {
        return activity.filterGroups.get(position).filter;
    }

    /** A new filter of effect 4..7; null for other effects. */
    public static FilterBase getEffectFilter(int position) {
        if (position < 4 || position > 7) {
            return null;
        }
        FilterBase filter = new FilterBase(FilterBase.NO_FILTER_VERTEX_SHADER, EFFECT_SHADERS[position - 4]);
        filter.setFilterName(EFFECT_NAMES[position - 4]);
        return filter;
    }

    /**
     * Puts the scaled watermark logo in the lower right corner of the video, a margin of a tenth
     * of its scaled width in, for the whole video.
     */
    public static void animateLogo(BitmapLayer logoLayer, float scale, int videoWidth, int videoHeight,
                                   int logoWidth, int logoHeight, long durationUs) {
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        float width = logoWidth * scale;
        float height = logoHeight * scale;
        float margin = width / 10f;
        logoLayer.setPosition(videoWidth - width / 2f - margin, videoHeight - height / 2f - margin);
        logoLayer.setDisplayTimeRange(0L, durationUs);
    }
}

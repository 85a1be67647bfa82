package ae.calroto;

/**
 * The data of one layer of an AE (Bodymovin) composition, as JsonParser reads it. type is the
 * layer kind: 0 precomposition, 1 solid, 2 image, 3 null, 4 shape, 5 text.
 */
public class LayerData {

    public String name;
    public long layerId = -1;
    public int type = -1;
    public long parentId = -1;
    public String refId;
    public float inFrame;
    public float outFrame;
    public float startFrame;
    public int width;
    public int height;
    public String solidColor;

    public String text;
    public String fontFamily;
    public double fontSize;
    public double tracking;
    public double lineHeight;
    public int justify;
    public int[] fillColor;
}

package ae.calroto.model;

import ae.calroto.LayerData;
import ae.calvolor.AeComposition;

/**
 * A layer of a composition: its data and the composition it belongs to, which resolves its parent
 * layers.
 */
public class Layer extends LayerData {

    public final AeComposition composition;

    public Layer(AeComposition composition) {
        this.composition = composition;
    }

    /**
     * One line per layer: the name, then the names of its parents, then the frame range.
     */
    public String toString(String prefix) {
        StringBuilder sb = new StringBuilder(prefix).append(name);
        Layer parent = parentId < 0 ? null : composition.getLayerById(parentId);
        while (parent != null) {
            sb.append("->").append(parent.name);
            parent = parent.parentId < 0 ? null : composition.getLayerById(parent.parentId);
        }
        sb.append(" type:").append(type).append(" frames:").append(inFrame).append('-').append(outFrame).append('\n');
        return sb.toString();
    }

    @Override
    public String toString() {
        return toString("");
    }
}

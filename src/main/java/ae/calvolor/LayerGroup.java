/*
 * Groups LayerData items and collects their names in the same order.
 */
package ae.calvolor;

import ae.calroto.LayerData;

import java.util.ArrayList;
import java.util.List;

public class LayerGroup  {
    public List layers;
    public List layerNames = null;

    public LayerGroup(String refId, List layers) {

      this.layers = layers ;
        // With a null list, layerNames stays null rather than empty.
        if(this.layers!=null) {
            layerNames = new ArrayList();
            for(LayerData data: (List<LayerData>) this.layers){
               layerNames.add(data.name);
            }
        }
    }

}

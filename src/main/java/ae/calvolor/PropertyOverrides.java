/*
 * Keeps name-to-value string overrides tied to the drawable of a CompositionHolder, or to no
 * drawable when the holder is null.
 */
package ae.calvolor;

import com.lansosdk.LanSongAe.AeDrawable;

import java.util.HashMap;
import java.util.Map;

public class PropertyOverrides {

    public Map values = new HashMap();

    public final AeDrawable composition;
    public boolean enabled = true;


    public PropertyOverrides(CompositionHolder Comp){
       if(Comp!=null){
          composition = Comp.composition;
       }else{
          composition =null;
       }
    }

    /**
     * A repeated name replaces its earlier value, and the drawable is then invalidated so it
     * redraws.
     */
    public void setValue(String name,String value){
         values.put(name,value);

         if(composition!=null){
           composition.invalidateSelf();
         }
    }
}

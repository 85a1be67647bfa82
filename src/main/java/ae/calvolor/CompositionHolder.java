/*
 * Null-tolerant wrapper around an AeDrawable: each getter forwards to the drawable when one is set
 * and otherwise returns a fixed fallback.
 */
package ae.calvolor;

import android.graphics.Bitmap;

import com.lansosdk.LanSongAe.AeDrawable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CompositionHolder {

    public AeDrawable composition ;

    public CompositionHolder(AeDrawable c){
        composition = c;
    }
    /**
     * When there is no drawable, the lists come back null, not empty.
     */
    public ArrayList getLayers() {
        if(composition!=null){
          return  composition.getLayers();
        }else{
          return null;
        }
    }

    /**
     * Without a drawable the rate falls back to 15.
     */
    public  float getFrameRate() {
        if(composition!=null){
            return composition.getFrameRate();
        }else{
            return 15;
        }
    }

    public Map getImageAssets() {
        if(composition!=null){
          return  composition.getImageAssets();
        }else{
            return null;
        }
    }
    public List getFontList(){
        if(composition!=null){
            return composition.getFontList();
        }else{
            return null;
        }
    }
    /**
     * Without a drawable the repeat count falls back to 1.
     */
    public int getRepeatCount(){
        if(composition!=null){
            return composition.getRepeatCount();
        }else{
            return 1;
        }
    }

    /**
     * Returns false when there is no drawable; otherwise returns what the drawable reports for
     * storing the bitmap under key.
     */
    public boolean addImage(String key,Bitmap bitmap){
        boolean ret =false;
        if(composition!=null){
            ret=  composition.addImage(key,bitmap);
        }
        return ret;
    }

    @Override
    public String toString() {
          return super.toString();
    }
}

/*
 * Works like TextureRebindTask, except that the owner's recycleBitmap flag is passed to
 * DisposableUtil.loadTexture in place of false. Without a usable maskBitmap the task does nothing
 * and maskTexture keeps its value.
 */
package app.filter;

import com.lansosdk.box.bk;
import app.util.DisposableUtil;

    public final class TextureRebindWithFlagTask implements Runnable {

 	   public MaskedFilterBase owner;
        
        public TextureRebindWithFlagTask(MaskedFilterBase withOwner) {
     	   owner = withOwner;
        }
        
        
        @Override
        public final void run() {
     	   if(owner.maskBitmap!=null && !owner.maskBitmap.isRecycled())
     	   {
     		  bk.b(33990);
     		  owner.maskTexture =  DisposableUtil.loadTexture(owner.maskBitmap, owner.maskTexture, owner.recycleBitmap);
     	   }
        }
    }

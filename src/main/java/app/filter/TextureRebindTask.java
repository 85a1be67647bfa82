/*
 * Runnable that does nothing unless the owner's maskBitmap is present and not recycled. In that
 * case it calls bk.b(33990), then reloads the bitmap through DisposableUtil.loadTexture with the
 * current maskTexture and false, and stores the returned id.
 */
package app.filter;

import com.lansosdk.box.bk;
import app.util.DisposableUtil;

    public final class TextureRebindTask implements Runnable {

 	   public MaskedFilterBase owner;
        
        public TextureRebindTask(MaskedFilterBase withOwner) {
     	   owner = withOwner;
        }

        
        @Override
        public final void run() {
     	   if(owner.maskBitmap!=null && !owner.maskBitmap.isRecycled())
     	   {
     		   bk.b(33990);
     		   owner.maskTexture = DisposableUtil.loadTexture(owner.maskBitmap, owner.maskTexture, false);
     	   }
        }
    }

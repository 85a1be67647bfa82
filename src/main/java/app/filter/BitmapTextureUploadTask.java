/*
 * Runnable that sends the lookup filter's textureUnits[index] to bk.b, then hands bitmap to
 * DisposableUtil.loadTexture and stores the returned id in the filter's textureIds[index]; a null
 * or recycled bitmap is only logged and textureIds stays unchanged.
 */
package app.filter;

import android.graphics.Bitmap;

import com.lansosdk.box.LSOLog;
import com.lansosdk.box.bk;
import app.util.DisposableUtil;

    public final class BitmapTextureUploadTask implements Runnable {

        public LookupFilterBase filter;
        public Bitmap bitmap;
        public int index;
        
        public BitmapTextureUploadTask(LookupFilterBase lookupFilter, Bitmap bitmap, int index) {
           this.filter = lookupFilter;
           this.bitmap = bitmap;
           this.index = index;
        }
        
        
        @Override
        public final void run() {
        	if(bitmap!=null && !bitmap.isRecycled())
        	{
            bk.b(filter.textureUnits[index]);
            filter.textureIds[index] =DisposableUtil.loadTexture(bitmap, -1, false);
        	}
        	else{
        		LSOLog.w("ERROR, byteBuffer is null or isRecycled.");
        	}
           
           
        }
    }

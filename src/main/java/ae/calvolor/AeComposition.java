/*
 * Holds parsed composition data: layer, image and font maps, timing, size, and a per-frame cache
 * of weak references. Both the getter and the setter create the cache lazily while holding
 * cacheLock, so either can be called first and from any thread.
 */
package ae.calvolor;

import android.graphics.Rect;

import ae.calroto.model.Layer;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public final class AeComposition {

    public Object cacheLock = new Object();

    public androidx.collection.SparseArrayCompat frameCache;

    public Map layerMap;
    public Map imageMap;
    public androidx.collection.LongSparseArray layersById;
    public androidx.collection.SparseArrayCompat rootLayers;
    public Map fontMap;
    public List markers;

    public Rect bounds;
    public float frameRate;
    /**
     * 执行的总帧: endFrame - startFrame .
     */
    public float startFrame, endFrame;
    public int width, height;

    /**
     * Returns null when nothing is cached for the frame.
     */
    public final WeakReference getCachedFrame(int frame) {
        synchronized (cacheLock) {
            if (frameCache == null) {
                frameCache = new androidx.collection.SparseArrayCompat<>();
            }
            return (WeakReference) frameCache.get(frame, null);
        }
    }

    public final void cacheFrame(int frame, WeakReference bitmap) {
        synchronized (cacheLock) {
            if (frameCache == null) {
                frameCache = new androidx.collection.SparseArrayCompat<>();
            }
            frameCache.put(frame,bitmap);
        }
    }

    /**
     * Returns null for an unknown id; layersById must already be set.
     */
    public final Layer getLayerById(long id) {
        return (Layer) layersById.get(id, null);
    }

    /**
     * Divides the frame span by the frame rate and multiplies by 1000, truncated to a whole
     * number: frames 0 to 90 at 30 fps give 3000 ms.
     */
    public final float getDurationMs() {
        return (long) (getFrameSpan() / frameRate * 1000);
    }

    public final float getFrameSpan() {
        return (endFrame - startFrame);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LSOXAeComposition:\n");
        // markers must hold Layer objects; each is appended with a tab indent.
        for (Layer layer : (List<Layer>) markers) {
            sb.append(layer.toString("\t"));
        }
        return sb.toString();
    }

}

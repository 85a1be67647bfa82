/*
 * Stand-in for the LanSo video SDK's com.lansosdk.LanSongAe.AeDrawable (not served by a registry):
 * the drawable of one AE template JSON file: it keeps the composition set on it, the pictures put in for its image layers and the overridden texts (videos and a font provider put in are not drawn), and lists its image layers, text layers and image assets. Frame and progress changes made before the composition is set wait for it (FrameSeekTask, ProgressSeekTask). Its animator (0 to 1 over the duration) moves the frame through LayerUpdateListener.
 */
package com.lansosdk.LanSongAe;

import android.graphics.Bitmap;


import ae.calroto.model.Layer;
import ae.calvolor.FontProvider;
import ae.calvolor.FrameSeekTask;
import ae.calvolor.FrameTask;
import ae.calvolor.ImageInfo;
import ae.calvolor.ImageLayer;
import ae.calvolor.LayerUpdateListener;
import ae.calvolor.ProgressSeekTask;
import ae.calvolor.PropertyOverrides;
import ae.calvolor.TextLayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AeDrawable extends AeComposition {
    /** The texts put in for the text layers, by their original text. */
    public PropertyOverrides b;
    public final AeAnimator animator = new AeAnimator();
    public final List<FrameTask> pendingTasks = new ArrayList<>();

    public AeDrawable(String jsonPath) {
        animator.addUpdateListener(new LayerUpdateListener(this));
    }

    public void setComposition(ae.calvolor.AeComposition composition) {
        setModel(composition);
        animator.setDuration((long) composition.getDurationMs());
        for (FrameTask task : new ArrayList<>(pendingTasks)) {
            task.run();
        }
        pendingTasks.clear();
    }

    public ae.calvolor.AeComposition getComposition() { return info; }

    public static AeDrawable getCompositionLayer(AeDrawable drawable) {
        return drawable.info == null ? null : drawable;
    }

    public static AeAnimator getAnimator(AeDrawable drawable) { return drawable.animator; }

    public int getCompWidth() { return getWidth(); }

    public int getCompHeight() { return getHeight(); }

    public int getStartFrame() { return info == null ? 0 : (int) info.startFrame; }

    public float getFrameRate() { return info == null ? 0 : info.frameRate; }

    public int getRepeatCount() { return animator.getRepeatCount(); }

    public boolean isEnd() { return info == null || frame >= info.endFrame; }

    public void setFrame(int value) {
        if (info == null) {
            pendingTasks.add(new FrameSeekTask(this, value));
            return;
        }
        frame = Math.max(info.startFrame, Math.min(info.endFrame, value));
        invalidateSelf();
    }

    public void setProgress(float progress) {
        if (info == null) {
            pendingTasks.add(new ProgressSeekTask(this, progress));
            return;
        }
        frame = info.startFrame + progress * info.getFrameSpan();
        invalidateSelf();
    }

    /** The image layers, with the size of their image asset; imageId is the asset id. */
    public ArrayList getLayers() {
        ArrayList<ImageLayer> result = new ArrayList<>();
        for (Layer layer : allLayers()) {
            if (layer.type == 2 && layer.refId != null) {
                ImageInfo asset = (ImageInfo) info.imageMap.get(layer.refId);
                result.add(new ImageLayer(layer.layerId, layer.refId, asset == null ? 0 : asset.width, asset == null ? 0 : asset.height,
                        layer.refId, layer.inFrame, layer.outFrame, (long) (layer.inFrame / info.frameRate * 1000000L), info.frameRate));
            }
        }
        return result;
    }

    /** The text layers, with their original text. */
    public List getFontList() {
        List<TextLayer> result = new ArrayList<>();
        for (Layer layer : allLayers()) {
            if (layer.type == 5 && layer.text != null) {
                int[] c = layer.fillColor == null ? new int[3] : layer.fillColor;
                result.add(new TextLayer(layer.layerId, layer.refId, layer.text, layer.fontFamily, layer.tracking, 0, 0,
                        layer.lineHeight, layer.fontSize, 0, c[0], c[1], false));
            }
        }
        return result;
    }

    public Map getImageAssets() { return info == null ? null : info.imageMap; }

    /** Puts bitmap in for the image asset of that id (or file name); false when there is none. */
    public boolean addImage(String key, Bitmap bitmap) {
        if (info == null || key == null || bitmap == null) {
            return false;
        }
        for (Object value : info.imageMap.values()) {
            ImageInfo asset = (ImageInfo) value;
            if (key.equals(asset.refId) || key.equals(asset.imageFileName)) {
                images.put(asset.refId, bitmap);
                invalidateSelf();
                return true;
            }
        }
        return false;
    }

    /** The font provider that would give the text layers their typefaces (not drawn here). */
    public void a(FontProvider provider) {}

    /** A video put in for the image asset imageId (not drawn here). */
    public void a(String imageId, String videoPath, Object options) {}
}

/*
 * Stand-in for the LanSo video SDK's com.lansosdk.LanSongAe.AeComposition (not served by a registry):
 * an AE (Bodymovin JSON) composition as a Drawable: the composition model that ae.calvolor.parser.JsonParser reads, its current frame and the pictures put in for its image assets. Plain drawing: the pictures of the image layers shown at the current frame, over the bounds; the animation of shapes, masks and transforms is a renderer's part.
 */
package com.lansosdk.LanSongAe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.JsonReader;


import ae.calroto.model.Layer;
import ae.calvolor.LayerGroup;
import ae.calvolor.parser.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AeComposition extends Drawable {
    public ae.calvolor.AeComposition info;
    public float frame;
    public final Map<String, Bitmap> images = new HashMap<>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /** Reads the JSON file at path. */
    public static AeComposition fromFile(String path) throws IOException {
        AeComposition composition = new AeComposition();
        try (JsonReader reader = new JsonReader(new InputStreamReader(new FileInputStream(path)))) {
            composition.setModel(JsonParser.parse(reader));
        }
        return composition;
    }

    public void setModel(ae.calvolor.AeComposition model) {
        info = model;
        frame = model.startFrame;
        setBounds(0, 0, model.width, model.height);
        invalidateSelf();
    }

    public ae.calvolor.AeComposition getInfo() { return info; }

    public int getWidth() { return info == null ? 0 : info.width; }

    public int getHeight() { return info == null ? 0 : info.height; }

    public int getFrameCount() { return info == null ? 0 : (int) info.getFrameSpan(); }

    public long getDurationMs() { return info == null ? 0 : (long) info.getDurationMs(); }

    /** Moves to the index-th frame after the start frame. */
    public void seekToFrame(int index) {
        if (info != null) {
            frame = Math.min(info.endFrame, info.startFrame + Math.max(0, index));
            invalidateSelf();
        }
    }

    /** The layers of the composition and of its precompositions. */
    public List<Layer> allLayers() {
        List<Layer> layers = new ArrayList<>();
        if (info != null) {
            layers.addAll((List<Layer>) info.markers);
            for (Object group : info.layerMap.values()) {
                layers.addAll((List<Layer>) ((LayerGroup) group).layers);
            }
        }
        return layers;
    }

    @Override
    public void draw(Canvas canvas) {
        if (info == null || info.width <= 0 || info.height <= 0) {
            return;
        }
        Rect bounds = getBounds();
        float sx = (float) bounds.width() / info.width;
        float sy = (float) bounds.height() / info.height;
        for (Layer layer : allLayers()) {
            Bitmap bitmap = layer.type == 2 ? images.get(layer.refId) : null;
            if (bitmap == null || bitmap.isRecycled() || frame < layer.inFrame || frame >= layer.outFrame) {
                continue;
            }
            ae.calvolor.ImageInfo asset = (ae.calvolor.ImageInfo) info.imageMap.get(layer.refId);
            int w = asset != null && asset.width > 0 ? asset.width : info.width;
            int h = asset != null && asset.height > 0 ? asset.height : info.height;
            float left = bounds.left + (info.width - w) / 2f * sx;
            float top = bounds.top + (info.height - h) / 2f * sy;
            canvas.drawBitmap(bitmap, null, new android.graphics.RectF(left, top, left + w * sx, top + h * sy), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) { paint.setAlpha(alpha); }

    @Override
    public void setColorFilter(ColorFilter colorFilter) { paint.setColorFilter(colorFilter); }

    @Override
    public int getOpacity() { return PixelFormat.TRANSLUCENT; }

    @Override
    public int getIntrinsicWidth() { return getWidth(); }

    @Override
    public int getIntrinsicHeight() { return getHeight(); }
}

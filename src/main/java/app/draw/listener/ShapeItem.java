/*
 * Data holder for one drawn item: its path and paint, fill and stroke flags, and optional text,
 * bitmap, transform, clip and visibility fields.
 */
package app.draw.listener;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class ShapeItem {
    public Matrix matrix;
    
    public Paint paint;
    
    public RectF clipBounds;
    
    public RectF bounds;
    
    public boolean isHide;
    
    public boolean isText;
    
    public boolean isEraser;
    
    public Bitmap bitmap;
    
    public String text;
    
    public int color;
    
    public Path path;
    
    public boolean isFilled;
    
    public boolean isStroke;
    
    /**
     * Only path, paint and the two style flags are set here; other fields keep Java defaults
     * (null, false, 0) until assigned.
     */
    public ShapeItem(Path path, Paint paint, boolean isFilled, boolean isStroke) {
        this.paint = paint;
        this.path = path;
        this.isFilled = isFilled;
        this.isStroke = isStroke;
    }
    
}

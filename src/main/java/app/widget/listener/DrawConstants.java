/*
 * Static, mutable drawing settings. The DrawFlags switches decide what ImageTouchListener does on
 * a move, and the remaining values style pen, eraser and committed strokes.
 */
package app.widget.listener;

import android.graphics.BlurMaskFilter;
import android.graphics.Color;

/**
 * 功能描述：绘画相关参数配置
 */

public class DrawConstants {
    public static class DrawFlags {
        public static boolean moveMode = false;
        public static boolean penMode = false;
        public static boolean eraserMode = false;
        public static boolean scaleUniform = true;
        public static boolean rotateEnabled = false;
    }
    public static int strokeWidth = 16;
    public static int strokeColor = Color.RED;
    public static int eraserWidth = 4;
    public static BlurMaskFilter.Blur blurStyle = BlurMaskFilter.Blur.NORMAL;
    /**
     * Used as an alpha from 0 to 255 for committed strokes.
     */
    public static int TRANSPARENT = 15;

}

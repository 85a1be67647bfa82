/*
 * A RelativeLayout that, once bound to a ViewLayer, draws its children onto the canvas that layer
 * lends instead of the screen canvas, and draws normally when unbound. Construction switches the
 * view to software layer rendering and creates a RedrawHandler, sending it an empty message
 * straight away. Binding, unbinding and the bound draw path share one lock. Binding also sets a
 * pending flag so the next bound draw requests a relayout.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * ViewLayerRelativeLayout, RelativeLayout的一个子view,使用者直接在xml文件中引用即可.
 * 
 * 使用步骤: 1/在xml文件中引用该layout; 2/使用{@link #bindViewLayer}绑定一个ViewLayer, 并使用{@link #unBindViewLayer}解绑;
 * 3/如需获取此view的图片,可使用 {@link #toggleSnatShot}
 */
public class ViewLayerRelativeLayout extends RelativeLayout {

    /**
     * Checked once without the lock in draw and again inside it, because another thread may unbind
     * in between.
     */
    public ViewLayer viewLayer = null;

    public final Object lock = new Object();

    /**
     * Set by bindViewLayer and cleared by the first bound draw that follows, which then calls
     * requestLayout.
     */
    public boolean layoutPending = false;

    public Handler handler=null;

    public ViewLayerRelativeLayout(Context context) {
        super(context);
        init();
    }

    public ViewLayerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewLayerRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 返回该layout的刷新handler.
     */
    public static Handler handlerOf(ViewLayerRelativeLayout layout) {
        return layout.handler;
    }

    /**
     * 使用软件层绘制, 并启动刷新handler.
     */
    private void init(){
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        handler=new RedrawHandler(this);
        handler.sendEmptyMessage(0);

    }

    /**
     * 绑定一个ViewLayer, 之后此view的内容会画到该层上.
     * @param layer
     */
    public void bindViewLayer(ViewLayer layer) {
        synchronized (lock) {
            viewLayer = layer;
            layoutPending=true;
        }
    }
    @Override
    public void draw(Canvas canvas) {
        if (viewLayer != null) {
            synchronized (lock) {

                // 已绑定时, 画到ViewLayer提供的画布上
                Canvas can = viewLayer != null ? viewLayer.lockCanvas() : null;
                if (can != null) {
                    super.draw(can);
                }
                if (viewLayer != null) {
                    viewLayer.unlockCanvas();
                }

                if(layoutPending){
                    requestLayout();
                    layoutPending=false;
                }
            }
        }else {
            super.draw(canvas);
        }
    }
    /**
     * 对此view快照,并生成bitmap返回给用户.
     * 
     * @return Bitmap 此view相关的图片
     */
    public Bitmap toggleSnatShot() {

        // Before layout, width or height is 0, and Bitmap.createBitmap throws on that; super.draw
        // skips the override, so the snapshot ignores any binding.
        int width = getWidth();
        int height = getHeight();
        Bitmap b = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        Canvas c = new Canvas(b);
        super.draw(c);

        return b;
    }

    /**
     * 解绑之前绑定的ViewLayer.
     */
    public void unBindViewLayer() {
        synchronized (lock) {
            // layoutPending is left as it is, so a stale flag is still honoured after a later
            // rebind.
            viewLayer = null;
        }
    }


}

/*
 * Wraps an ImageView for animated WebP. display hands the url, the corner radius and a
 * WebpLoadListener to ImageShow, while start and stop act on the loaded drawable only when it is
 * Animatable, so calls made before loading or on a still image do nothing.
 */
package com.rendatia.android.livephoto.ui.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.syvitia.imageshow.ImageShow;

import app.widget.listener.WebpLoadListener;

/**
 * One animated WebP preview, laid over a grid item by WebpGridLayoutManager: display loads the
 * url with rounded corners (hidden until it arrives), start and stop run or pause the animation.
 */
public class WebpPlayerView extends AppCompatImageView {
    public final String TAG = "WebpPlayerView";

    public WebpPlayerView(Context context) {
        this(context, null);
    }

    public WebpPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        // Fills its parent by default, as long as the parent keeps these layout params.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static String getTagName(WebpPlayerView view) {
        return view.TAG;
    }

    public void display(String url, int radius) {
        setAlpha(0f);
        ImageShow.getInstance().displayWebpByRound(getContext(), url, this, radius,
                new WebpLoadListener(this, url));
    }

    public void start() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public void stop() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }
}

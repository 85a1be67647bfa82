/*
 * Implements Glide's bitmap RequestListener with empty callbacks so subclasses can override only
 * what they need; onPreStart is an extra hook that Glide itself does not call.
 */
package com.syvitia.imageshow;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class RequestSimpleListener implements RequestListener<Bitmap> {

    public void onPreStart(){

    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false lets Glide continue its normal handling and notify the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}

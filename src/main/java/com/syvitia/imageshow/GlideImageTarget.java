/*
 * Keeps Glide's current request for an ImageView under the view's keyed tag glide_only_tag instead
 * of its plain tag, and shows a loaded Bitmap or Drawable in that view.
 */
package com.syvitia.imageshow;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * target 实现
 */
public class GlideImageTarget<T> extends ImageViewTarget<T> {

    public GlideImageTarget(ImageView view) {
        super(view);
    }

    @Override
    public Request getRequest() {
        // With no Request stored under that key, falls back to the superclass lookup.
        final Object tag = view.getTag(R.id.glide_only_tag);
        if (tag != null && (tag instanceof Request)) {
            return (Request) tag;
        }
        return super.getRequest();
    }

    @Override
    public void setRequest(Request request) {
        view.setTag(R.id.glide_only_tag, request);
    }

    @Override
    public void setResource(T resource) {
        // Resources of any other type are ignored, leaving the current image in place.
        if (resource instanceof Bitmap) {
            view.setImageBitmap((Bitmap) resource);
        } else if (resource instanceof Drawable) {
            view.setImageDrawable((Drawable) resource);
        }
    }
}

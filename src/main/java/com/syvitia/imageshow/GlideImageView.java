/*
 * ImageView subclass with an extra tag slot: setMyTag stores its value under the keyed tag
 * glide_def_tag, so the view's plain tag stays free for other uses.
 */
package com.syvitia.imageshow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class GlideImageView extends ImageView {
    public GlideImageView(Context context) {
        super(context);
    }

    /**
     * Reads through TagUtil rather than calling getTag with glide_def_tag itself.
     */
    public Object getMyTag() {
        return TagUtil.getMyTag(this);
    }

    public void setMyTag(Object tag) {
        setTag(R.id.glide_def_tag, tag);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}

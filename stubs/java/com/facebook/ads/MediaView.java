// Stand-in for Facebook Audience Network's media view: an empty frame (no ad media is ever served).
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}

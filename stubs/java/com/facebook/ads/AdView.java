// Stand-in for Facebook Audience Network's banner view: an empty frame (no ad is ever served).
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }
}

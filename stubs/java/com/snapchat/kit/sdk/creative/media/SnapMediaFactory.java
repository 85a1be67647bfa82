// Stand-in for Snap Kit's Creative Kit media factory.
package com.snapchat.kit.sdk.creative.media;

import android.content.Context;

public class SnapMediaFactory {

    public SnapMediaFactory(Context context) {
    }
}

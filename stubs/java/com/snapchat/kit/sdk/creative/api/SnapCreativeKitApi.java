// Stand-in for Snap Kit's Creative Kit API (Snapchat is not installed here).
package com.snapchat.kit.sdk.creative.api;

import android.content.Context;

public class SnapCreativeKitApi {

    public SnapCreativeKitApi(Context context) {
    }
}

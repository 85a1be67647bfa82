// Stand-in for Google Mobile Ads' native-ad base: its image asset.
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class NativeAd {

    public abstract static class Image {

        public abstract Uri getUri();
    }
}

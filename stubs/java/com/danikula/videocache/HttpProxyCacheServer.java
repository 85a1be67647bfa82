// Stand-in for danikula's video cache proxy. The app builds one and never asks it for a URL, so it holds
// nothing.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }
}

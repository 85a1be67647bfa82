// Stand-in for danikula's video cache proxy. The app builds one and never asks it for a URL, so it keeps
// only where its cache would live.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;

public class HttpProxyCacheServer {

    private final File cacheRoot;

    public HttpProxyCacheServer(Context context) {
        this.cacheRoot = new File(context.getCacheDir(), "video-cache");
    }
}

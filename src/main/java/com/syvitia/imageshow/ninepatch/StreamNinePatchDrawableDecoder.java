/*
 * Glide decoder from InputStream to NinePatchDrawable that passes the stream, size and options
 * straight to a shared NinePatchDownsampler. The downsampler's handles always returns true, so
 * this decoder claims every stream, and a null decode result marks an image that is not a
 * nine-patch.
 */
package com.syvitia.imageshow.ninepatch;

import android.graphics.drawable.NinePatchDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.InputStream;

public class StreamNinePatchDrawableDecoder implements ResourceDecoder<InputStream, NinePatchDrawable> {

    public final NinePatchDownsampler downsampler;

    public StreamNinePatchDrawableDecoder(NinePatchDownsampler downsampler){
        this.downsampler = downsampler;
    }

    @Override
    public Resource<NinePatchDrawable> decode(InputStream source,int width,int height, Options options) throws IOException {
        return downsampler.decode(source,width,height,options);
    }

    @Override
    public boolean handles(InputStream source,Options options) throws IOException {
        return downsampler.handles(source);
    }
}

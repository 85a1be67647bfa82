/*
 * Glide decoder from ByteBuffer to NinePatchDrawable. It wraps the buffer in an InputStream and
 * hands it to a shared NinePatchDownsampler, which does the decoding and the nine-patch chunk
 * check. handles also defers to the downsampler, which accepts every buffer.
 */
package com.syvitia.imageshow.ninepatch;

import android.graphics.drawable.NinePatchDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteBufferNinePatchDrawableDecoder implements ResourceDecoder<ByteBuffer, NinePatchDrawable> {

    public final NinePatchDownsampler downsampler;

    public ByteBufferNinePatchDrawableDecoder(NinePatchDownsampler downsampler){
        this.downsampler = downsampler;
    }

    @Override
    public Resource<NinePatchDrawable> decode(ByteBuffer source,int width,int height, Options options) throws IOException {
        final InputStream is = ByteBufferUtil.toStream(source);
        // A null result means the data did not decode or was not a nine-patch image.
        return downsampler.decode(is,width,height,options);
    }

    @Override
    public boolean handles(ByteBuffer source,Options options) throws IOException {
        return downsampler.handles(source);
    }
}

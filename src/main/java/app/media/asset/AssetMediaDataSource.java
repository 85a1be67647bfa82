/*
 * Supplies a resource or asset to the player's IMediaDataSource interface by copying the whole
 * descriptor into memory. getSize must run before readAt, because only getSize fills bytes. close
 * releases the descriptor and the copy, after which neither read method can be used.
 */
package app.media.asset;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.syvitia.im.core.AppCore;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class AssetMediaDataSource implements IMediaDataSource {
    public AssetFileDescriptor mDescriptor;

    /**
     * Full copy of the descriptor's contents; it stays null until getSize runs.
     */
    public byte[] bytes;

    public AssetMediaDataSource(AssetFileDescriptor descriptor) {
        mDescriptor = descriptor;
    }

    public static Uri getResourceUri(int resId) {
        Context context = AppCore.getInstance().getAppContext();
        Uri uri = Uri.parse(new StringBuilder().append(ContentResolver.SCHEME_ANDROID_RESOURCE).append("://").append(context.getPackageName()).append("/").append(resId).toString());
        return uri;
    }

    /**
     * Returns null when the resolver cannot open the URI, so callers must check the result.
     */
    public static AssetMediaDataSource create(Context context, Uri uri) {
        try {
            AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
            return new AssetMediaDataSource(descriptor);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void close() throws IOException {
        if (null != mDescriptor) {
            mDescriptor.close();
        }
        mDescriptor = null;
        bytes = null;
    }

    /**
     * Reports the descriptor's declared length, not bytes.length. The data is loaded only once, in
     * 1024-byte chunks: 2500 bytes are read as 1024, 1024 and 452.
     */
    @Override
    public long getSize() throws IOException {
        long length = mDescriptor.getLength();
        if (null == bytes) {
            InputStream inputStream = mDescriptor.createInputStream();
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buff = new byte[1024];
                int i = 0;
                while ((i = inputStream.read(buff)) != -1) {
                    bos.write(buff, 0, i);
                }
                bytes = bos.toByteArray();
            } finally {
                inputStream.close();
            }
        }
        return length;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        // A position at or past the end returns -1 to signal end of data.
        if (position >= bytes.length) {
            return -1;
        }
        // clamp the copy length near the end of the data
        if (position + size >= bytes.length) {
            size = (int) (bytes.length - position);
            size = size > buffer.length ? buffer.length : size;
        }
        System.arraycopy(bytes, (int) position, buffer, offset, size);
        return size;
    }
}

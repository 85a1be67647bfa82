/*
 * Adds up the delay value of every frame in a GIF file. The file is memory-mapped read-only, or
 * read into a heap buffer of the same size if opening or mapping throws. Either buffer is set to
 * little-endian and handed to GifHeaderParser, and the frame list it parses supplies the delays.
 * The parser is cleared and the file handles are closed only after the sum is taken.
 */
package com.bumptech.glide.gifdecoder;

import app.common.CommonUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;

public class GifUtil {
    public static long getGIFDuration(final String filePath) {
        FileChannel channel = null;
        RandomAccessFile accessFile = null;
        ByteBuffer buf = null;
        long totalFileSize = CommonUtil.getFileSize(filePath);

        try {
            accessFile = new RandomAccessFile(filePath, "r");
            channel = accessFile.getChannel();
            buf = channel.map(FileChannel.MapMode.READ_ONLY, 0, totalFileSize);
            // GIF stores its multi-byte fields little-endian, so the byte order must be set before
            // the parser reads any of them.
            buf.order(ByteOrder.LITTLE_ENDIAN);
        } catch (IOException e) {
            e.printStackTrace();
            CommonUtil.close(channel);
            CommonUtil.close(accessFile);
        }

        // buf is still null only when the file could not be opened or mapped; in that case the
        // whole file size is allocated on the heap, with the size cast to int.
        if (buf == null) {
            buf = ByteBuffer.allocate((int) totalFileSize).order(ByteOrder.LITTLE_ENDIAN);
            read(filePath, buf);
        }

        final GifHeaderParser headerParser = new GifHeaderParser();
        headerParser.setData(buf);
        final GifHeader gifHeader = headerParser.parseHeader();
        int times = 0;
        for (GifFrame gifFrame : gifHeader.frames) {
            times += gifFrame.delay;
        }
        headerParser.clear();
        CommonUtil.close(channel);
        CommonUtil.close(accessFile);
        return times;
    }

    /**
     * Fills byteBuffer from its current position with one channel read. An IOException is printed
     * and not rethrown, and both handles are closed in finally whether or not the read succeeded.
     */
    public static void read(String path, ByteBuffer byteBuffer) {
        FileInputStream inputStream = null;
        FileChannel channel = null;
        try {
            inputStream = new FileInputStream(path);
            channel = inputStream.getChannel();
            channel.read(byteBuffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CommonUtil.close(channel);
            CommonUtil.close(inputStream);
        }
    }

}

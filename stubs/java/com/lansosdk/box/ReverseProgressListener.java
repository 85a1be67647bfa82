/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.ReverseProgressListener (not served by a registry):
 * the audio helper of the concat render: it writes silence of a duration as a WAV file in the temporary folder.
 */
package com.lansosdk.box;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;


public class ReverseProgressListener {
    /** A 44.1 kHz 16-bit mono WAV file of seconds of silence; null when it cannot be written. */
    public static String createAudioFile(float seconds) {
        String path = FileUtil.newTempFilePath("wav");
        int dataBytes = (int) (Math.max(0f, seconds) * 44100) * 2;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + dataBytes).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(44100).putInt(44100 * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(dataBytes);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(header.array());
            out.write(new byte[dataBytes]);
            return path;
        } catch (Exception e) {
            LSOLog.e("cannot write " + path, e);
            return null;
        }
    }
}

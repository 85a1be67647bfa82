/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.BoxEncoder (not served by a registry):
 * the AAC encoder of MicRecorder. Plain: it keeps the raw 16-bit samples it is given in its output file.
 */
package com.lansosdk.box;

import java.io.FileOutputStream;
import java.io.IOException;


public class BoxEncoder {
    public FileOutputStream out;

    public void prepare(String path, int channels, int sampleRate, int bitrate) {
        try {
            out = new FileOutputStream(path);
        } catch (IOException e) {
            LSOLog.e("cannot open " + path, e);
        }
    }

    public void encode(byte[] samples) {
        try {
            if (out != null) out.write(samples);
        } catch (IOException e) {
            LSOLog.e("audio write error", e);
        }
    }

    public void release() {
        try {
            if (out != null) out.close();
        } catch (IOException ignored) {
        }
        out = null;
    }
}

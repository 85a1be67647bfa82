/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.ReadThread (not served by a registry):
 * the microphone thread of MicRecorder: it records 16-bit mono 44.1 kHz audio with android.media.AudioRecord while recording lasts, into the pcm file or the encoder's queue.
 */
package com.lansosdk.box;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;


import java.io.File;

public class ReadThread extends Thread {
    public final MicRecorder recorder;

    public ReadThread(MicRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        int size = Math.max(4096, AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
        AudioRecord record = null;
        try {
            record = MicRecorder.setAudioRecord(recorder, new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size));
            if (MicRecorder.isPcmMode(recorder)) {
                MicRecorder.openFile(recorder, new File(MicRecorder.getPcmPath(recorder)));
            }
            record.startRecording();
            while (MicRecorder.getRecordingFlag(recorder).get()) {
                byte[] buf = new byte[size];
                int n = record.read(buf, 0, size);
                if (recorder.firstFrameTime == 0) recorder.firstFrameTime = System.nanoTime();
                if (n <= 0 || recorder.paused) continue;
                recorder.lastWriteTime = System.nanoTime();
                if (MicRecorder.isPcmMode(recorder)) {
                    MicRecorder.writeBytes(recorder, buf);
                } else {
                    MicRecorder.getDataQueue(recorder).offer(buf);
                }
            }
        } catch (Exception e) {
            LSOLog.e("mic record error", e);
        } finally {
            if (recorder.firstFrameTime == 0) recorder.firstFrameTime = System.nanoTime();
            if (record != null) record.release();
            if (MicRecorder.isPcmMode(recorder)) MicRecorder.closeStreams(recorder);
        }
    }
}

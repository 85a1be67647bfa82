/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.MicPermissionChecker (not served by a registry):
 * tries the microphone with android.media.AudioRecord and sets LanSoEditorBox's no-permission flag when it cannot record.
 */
package com.lansosdk.box;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;


public class MicPermissionChecker implements Runnable {
    @Override
    public void run() {
        AudioRecord record = null;
        try {
            int size = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 2048));
            record.startRecording();
            byte[] buf = new byte[Math.max(size, 2048)];
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING || record.read(buf, 0, buf.length) <= 0) {
                LanSoEditorBox.addNoAudioPermissionFlag();
            }
        } catch (Exception e) {
            LanSoEditorBox.addNoAudioPermissionFlag();
        } finally {
            if (record != null) record.release();
        }
    }
}
